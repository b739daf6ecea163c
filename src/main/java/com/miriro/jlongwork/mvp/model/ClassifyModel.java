/*
 * Fetches classify data for a type using the current token.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.ClassifyContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.ClassifyDataResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyModel implements ClassifyContract.Model {
    /**
     * observeOn comes before subscribeOn here. In RxJava, subscribeOn applies to the source
     * wherever it sits, so the request still runs on io and results arrive on the main thread.
     */
    @Override
    public Observable<ClassifyDataResp> getClassifyData(String type) {
        return RetrofitServiceManager.getInstance().getService().
                getClassifyData(JLongApp.getToken(), type)
                .observeOn(AndroidSchedulers.mainThread()).
                        subscribeOn(Schedulers.io());
    }
}
