/*
 * Lists notifications page by page, deletes one by id and fetches a count, all through the shared
 * service with the current token, subscribing on io and delivering on the main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.NotifyContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.NotifyListResp;
import com.miriro.jlongwork.net.resp.PostResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NotifyModel implements NotifyContract.Model {
    @Override
    public Observable<NotifyListResp> getNotifyList(int page) {
        return RetrofitServiceManager.getInstance().getService().getNotify(JLongApp.getToken(), page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> deleteNotify(String notify_id) {
        // Here the id comes before the token, unlike getNotify, where the token comes first.
        return RetrofitServiceManager.getInstance().getService().deleteNotify(notify_id,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> getNotifyNum() {
        // The count arrives as a generic PostResp, not a dedicated response type.
        return RetrofitServiceManager.getInstance().getService().getNotifyNum(JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
