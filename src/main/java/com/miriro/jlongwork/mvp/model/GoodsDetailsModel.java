/*
 * Loads goods details and recommendations, fetches an MS item, reports corrections and joins an MS
 * activity. The regular calls go through getService() and the MS ones through getCustomService()
 * of the same RetrofitServiceManager singleton, each subscribing on io and delivering on the main
 * thread. The two type-keyed calls turn one goodsId into the item_url and msid pair that the
 * service expects.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.GoodsDetailsContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.GoodsDetailsResp;
import com.miriro.jlongwork.net.resp.GoodsResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.utils.MD5;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoodsDetailsModel extends BaseModel implements GoodsDetailsContract.Model {

    @Override
    public Observable<GoodsDetailsResp> getGoodsDetails(String type,String goodsId) {
        // Only "item" and "item_url" pick a single field; any other type sends goodsId as both
        // item_url and msid.
        String itemUrl = "", msid = "";
        // A null type throws NullPointerException here, because a Java switch on a String calls
        // hashCode on it.
        switch (type) {
            // "item" sends goodsId only as msid and leaves item_url empty; "item_url" sends it
            // only as item_url.
            case "item":
                msid = goodsId;
                break;
            case "item_url":
                itemUrl = goodsId;
                break;
            default:
                itemUrl = goodsId;
                msid = goodsId;
                break;
        }
        return RetrofitServiceManager.getInstance().getService().getGoodsDetails2(itemUrl,JLongApp.getToken(),msid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<GoodsDetailsResp> getGoodsMSDetails(String type,String goodsId) {
        // The MS item is requested with goodsId and then the token, through the custom service
        // rather than the regular one.
        return RetrofitServiceManager.getInstance().getCustomService().getMSItem(goodsId,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GoodsResp> getTuiJian(String type,String goodsId) {
        // Uses the same type-to-item_url/msid mapping as getGoodsDetails.
        String itemUrl = "", msid = "";
        switch (type) {
            case "item":
                msid = goodsId;
                break;
            case "item_url":
                itemUrl = goodsId;
                break;
            default:
                itemUrl = goodsId;
                msid = goodsId;
                break;
        }
        return RetrofitServiceManager.getInstance().getService().getTuiJian(itemUrl,JLongApp.getToken(),msid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> correctGoods(String itemId, int type) {
        // Arguments are sent as itemId, type and then the token, so the token comes last here.
        return RetrofitServiceManager.getInstance().getService().correctGoods(itemId,type,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
    @SuppressWarnings("ConstantConditions")
    @Override
    public Observable<PostResp> partMSActivity(String activityId, String itemId) {
        // Seconds since the epoch: 12345678 ms becomes 12345, and the same value is sent as the
        // string "12345" next to the signature.
        long timestamp = System.currentTimeMillis() / 1000;
        String token = JLongApp.getToken();
        // MD5.md5_token signs the timestamp and token with a key read from string resources. Both
        // are computed when this method is called, so resubscribing to the returned Observable
        // resends the same timestamp and signature.
        String signature = MD5.md5_token(timestamp, token, JLongApp.getContext().getString(R.string.md5_key_token));
        return RetrofitServiceManager.getInstance().getCustomService().partMSActivity(JLongApp.getToken(),activityId,itemId,timestamp+"",signature)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
