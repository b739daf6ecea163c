/*
 * Wraps the favorites and viewing-history requests. Each method reshapes its arguments for the
 * service call, adds the current login token, runs the call on io and delivers results on the main
 * thread.
 */
package com.miriro.jlongwork.mvp.model;

import android.text.TextUtils;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.CheckCollectResp;
import com.miriro.jlongwork.net.resp.CollectResp;
import com.miriro.jlongwork.net.resp.PostResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectModel implements CollectContract.Model {

    @Override
    public Observable<CollectResp> getCollectionList(String type, int page) {
        // Here token is a list marker sent beside the login token, not the login token itself. For
        // example, my_viewlog becomes my_viewlog_v4 with marker my, and my_collection becomes
        // my_collect_v4 with marker my. Any other type is sent unchanged with an empty marker.
        String token;
        if ("my_viewlog".equals(type)) {
            type = "my_viewlog_v4";
            token = "my";
        } else if ("my_collection".equals(type)) {
            type = "my_collect_v4";
            token = "my";
        } else {
            token = "";
        }
        return RetrofitServiceManager.getInstance().getService().
                getCollectGoods(type, token, page, JLongApp.getToken()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> deleteCollection(String ids) {
        String type = "del";
        // An empty or null ids string switches the request type from del to delall.
        if (TextUtils.isEmpty(ids)) {
            type = "delall";
        }
        return RetrofitServiceManager.getInstance().getService().
                deleteCollection(type, ids, JLongApp.getToken()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> deleteLog(String ids) {
        String type = "del";
        // This makes the same del or delall choice as deleteCollection, but sends it to the log
        // endpoint.
        if (TextUtils.isEmpty(ids)) {
            type = "delall";
        }
        return RetrofitServiceManager.getInstance().getService().
                deleteLog(type, ids, JLongApp.getToken()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> collectGoods(String type, String v) {
        String itemId = "";
        String itemUrl = "";
        // A null type throws NullPointerException at this switch. A type of item sends v only as
        // the id, item_url sends it only as the URL, and any other type sends v as both.
        switch (type) {
            case "item":
                itemId = v;
                break;
            case "item_url":
                itemUrl = v;
                break;
            default:
                itemId = v;
                itemUrl = v;
                break;
        }
        // The service takes the URL first and the id last, with the token between them.
        return RetrofitServiceManager.getInstance().getService().
                collectGoods(itemUrl, JLongApp.getToken(), itemId).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<CheckCollectResp> checkCollect(String itemId, String itemUrl) {
        return RetrofitServiceManager.getInstance().getService().
                checkCollect(itemId, JLongApp.getToken(), itemUrl).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeOn(Schedulers.io());
    }

}
