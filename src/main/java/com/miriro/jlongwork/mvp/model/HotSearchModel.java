/*
 * Provides the two search-screen lists: the hot keyword list, sent with the token, and keyword
 * suggestions for typed text. Each is subscribed on io and delivered on the main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.HotSearchContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.IntelligentKeyResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HotSearchModel implements HotSearchContract.Model{

    @Override
    public Observable<IconObjectResp> getHData() {
        return RetrofitServiceManager.getInstance().getService().getHotSearchKeys(JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<IntelligentKeyResp> getIData(String keyword) {
        // The suggestion call sends only the keyword, with no token.
        return RetrofitServiceManager.getInstance().getService().getKeyList(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
