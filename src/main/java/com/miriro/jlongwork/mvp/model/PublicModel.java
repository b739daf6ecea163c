/*
 * Handles app-wide requests: checking the stored token, fetching share content, and sending
 * clipboard text to the custom service. Each request subscribes on io and delivers on the main
 * thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.ShareContentResp;
import com.miriro.jlongwork.net.resp.TklClipboardResp;
import com.miriro.jlongwork.net.resp.TokenResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PublicModel extends BaseModel implements PublicContract.Model {

    @Override
    public Observable<TokenResp> checkToken() {
        // The token check also sends the values returned by the inherited getTime() and getJm(),
        // taken when this method is called rather than at subscription.
        return RetrofitServiceManager.getInstance().getService().checkToken(JLongApp.getToken(),getTime(),getJm())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ShareContentResp> getShareContent() {
        return RetrofitServiceManager.getInstance().getService().getShareContent(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<TklClipboardResp> tklClipboard(String text) {
        // Only the text is sent; no token is attached.
        return RetrofitServiceManager.getInstance().getCustomService().tklClipboard(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
