/*
 * Fetches one page of the event list with the current login token, running the request on io and
 * delivering the response on the Android main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.EventContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.EventListResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventModel implements EventContract.Model {
    @Override
    public Observable<EventListResp> getEventList(int page) {
        return RetrofitServiceManager.getInstance().getService().
                getEventList(JLongApp.getToken(), page).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }
}
