/*
 * Fetches the customer-service list with the current token, running the request on io and
 * delivering it on the main thread. The token is read each time getData runs.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.CustomSevContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.CustomSevResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CustomSevModel implements CustomSevContract.Model {

    @Override
    public Observable<CustomSevResp> getData() {
        return RetrofitServiceManager.getInstance().getService().getCustomSevList(JLongApp.getToken()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeOn( Schedulers.io());
    }
}
