/*
 * Supplies the classify-goods screen's two server calls. Each builds a Retrofit call with the
 * current login token, subscribes it on the io scheduler and delivers results on the Android main
 * thread, so subscribers can touch views directly.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.ClassifyGoodsContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.IconObjectResp;
import com.miriro.jlongwork.net.resp.SearchGoodsResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassifyGoodsModel implements ClassifyGoodsContract.Model {

    @Override
    public Observable<SearchGoodsResp> getClassifyList(int page, String catList, String sort) {
        // page, catList and sort are passed through unchanged after the token.
        return RetrofitServiceManager.getInstance().getService().
                getClassifyList(JLongApp.getToken(), page, catList, sort)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                        .mainThread());
    }

    /**
     * The subtype id passes straight through after the token. The token is read again on each
     * call, so a later login changes later requests.
     */
    @Override
    public Observable<IconObjectResp> getSubTypeList(String id) {
        return RetrofitServiceManager.getInstance().getService().
                getSubTypeList(JLongApp.getToken(), id)
                .subscribeOn(Schedulers.io()).observeOn
                        (AndroidSchedulers.mainThread());
    }

}
