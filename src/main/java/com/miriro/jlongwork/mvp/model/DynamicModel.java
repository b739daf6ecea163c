/*
 * Wraps the discover and video feed requests, plus the like state of a status reply. Every method
 * adds the current login token, subscribes on io and observes on the Android main thread, so
 * callers get results on the UI thread without scheduling anything themselves.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.net.resp.DiscoverAdResp;
import com.miriro.jlongwork.net.resp.DiscoverResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.VideoListResp;
import com.miriro.jlongwork.utils.MyUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DynamicModel implements DynamicContract.Model {

    @Override
    public Observable<DiscoverAdResp> getDiscoverAd() {
        return RetrofitServiceManager.getInstance().getService().
                getDiscoverAd(JLongApp.getToken()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    /**
     * getDiscoverList, getDataList and getDiscoverV5List all take a page number but call three
     * different service methods; getDataList calls getNewDiscoverList.
     */
    @Override
    public Observable<DiscoverResp> getDiscoverList(int page) {
        return RetrofitServiceManager.getInstance().getService().
                getDiscoverList(JLongApp.getToken(), page).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    @Override
    public Observable<GoodsResp> getDiscoverV5List(int page) {
        // getDiscoverV5List is the only call here that also sends the device IMEI from MyUtils,
        // and it reads the IMEI once per request.
        String imei = MyUtils.getIMEI();
        return RetrofitServiceManager.getInstance().getService().
                getDiscoverV5List(JLongApp.getToken(), page, imei).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    @Override
    public Observable<VideoListResp> getDataList(int page) {
        return RetrofitServiceManager.getInstance().getService().
                getNewDiscoverList(JLongApp.getToken(), page).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    @Override
    public Observable<DisDetailsResp> getDisDetails(String id) {
        return RetrofitServiceManager.getInstance().getService().
                getDisDetails(JLongApp.getToken(), id).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    /**
     * The click value is sent as given with the reply id.
     */
    @Override
    public Observable<PostResp> setStatusLike(String statusReplyId, int click) {
        return RetrofitServiceManager.getInstance().getService().
                setStatusLike(JLongApp.getToken(), statusReplyId,
                        click).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }

    /**
     * This uses the same reply id as setStatusLike but takes no click value.
     */
    @Override
    public Observable<PostResp> getStatusLike(String statusReplyId) {
        return RetrofitServiceManager.getInstance().getService().
                getStatusLike(JLongApp.getToken(), statusReplyId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread());
    }
}
