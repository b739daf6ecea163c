/*
 * Requests group recommendations with the token, lastId and startId passed through unchanged,
 * subscribing on io and delivering on the main thread.
 */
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
    public Observable<GroupRecResp> getGroupRecList(String lastId, String startId) {
        // The token is read when this method is called.
        return RetrofitServiceManager.getInstance().getService().getGroupRecList(JLongApp.getToken(),lastId,startId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
