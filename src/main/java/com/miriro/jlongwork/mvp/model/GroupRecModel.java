package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.GroupRecContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.GroupRecResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GroupRecModel implements GroupRecContract.Model {

    @Override
    public Observable<GroupRecResp> getGroupRecList(String sort, String page) {
        // Page goes out as a String, unlike the int pages elsewhere. The token is read when this
        // method is called.
        return RetrofitServiceManager.getInstance().getService().getGroupRecList(JLongApp.getToken(),sort,page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
