/*
 * Wraps the feedback endpoints of the shared Retrofit service as Observables for the presenter
 * layer. Each method gets the RetrofitServiceManager singleton, calls one service method, and sets
 * the request to subscribe on the io scheduler and deliver results on the Android main thread. In
 * RxJava the position of subscribeOn in the chain does not change where the subscription runs, so
 * this observeOn-first order behaves the same as the reverse. The token, where one is sent, is
 * read from JLongApp.getToken() at the moment the method is called.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.FeedbackDetailsResp;
import com.miriro.jlongwork.net.resp.FeedbackResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackModel implements FeedbackContract.Model {

    @Override
    public Observable<UploadImgResp> uploadImg(List<MultipartBody.Part> parts) {
        // Only the multipart parts are sent; unlike the other calls in this class, no token is
        // added.
        return RetrofitServiceManager.getInstance().getService().uploadFeedbackImg(parts)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> createdFeedback(String content, String imgs, String topId) {
        // The token goes first, then content, imgs and topId in that order, exactly as given.
        return RetrofitServiceManager.getInstance().getService().createdFeedback(JLongApp.getToken(),content,imgs,topId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<FeedbackResp> getFeedbackList(int page) {
        return RetrofitServiceManager.getInstance().getService().getFeedbackList(JLongApp.getToken(),page)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> getUnReadMun() {
        return RetrofitServiceManager.getInstance().getService().getUnReadMun(JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<FeedbackDetailsResp> getItemDetails(String feedId) {
        return RetrofitServiceManager.getInstance().getService().getFeedbackDetails(JLongApp.getToken(),feedId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
