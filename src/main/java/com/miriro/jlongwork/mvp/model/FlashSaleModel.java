/*
 * Fetches the flash-sale time slots and the items in one chosen slot, both through the shared
 * service with io subscription and main-thread delivery.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.entity.FlashSaleTime;
import com.miriro.jlongwork.mvp.contract.FlashSaleContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.FlashSaleResp;
import com.miriro.jlongwork.net.resp.TimeListResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FlashSaleModel implements FlashSaleContract.Model {
    @Override
    public Observable<FlashSaleResp> getResultList(FlashSaleTime simpleTime, int page) {
        // The slot is unpacked into getA_sub(), start time and end time when this method runs, so
        // a null simpleTime throws NullPointerException before any request is built.
        return RetrofitServiceManager.getInstance().getService().getFlashSale(JLongApp.getToken(),simpleTime.getA_sub(),simpleTime.getStartTime(),simpleTime.getEndTime(),page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<TimeListResp> getTimeList() {
        return RetrofitServiceManager.getInstance().getService().getTimeList(JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
