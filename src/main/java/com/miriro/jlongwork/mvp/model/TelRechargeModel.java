/*
 * Fetches the phone-recharge amount list with the current token, subscribing on io and delivering
 * results on the Android main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.TelRechargeContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.TelMoneyResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TelRechargeModel implements TelRechargeContract.Model {

    @Override
    public Observable<TelMoneyResp> getTelMoneyList() {
        return RetrofitServiceManager.getInstance().getService().getTelMoneyList(JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
