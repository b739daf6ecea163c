/*
 * Updates the user's profile by uploading an avatar image and setting the header, nickname and
 * sex. Each call subscribes on io and delivers on the main thread. The three setters send their
 * value first and the token second.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.PersonalContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UploadImgResp;

import java.util.List;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PersonalModel implements PersonalContract.Model {
    @Override
    public Observable<UploadImgResp> uploadImg(List<MultipartBody.Part> part) {
        // The upload carries only the multipart parts, with no token.
        return RetrofitServiceManager.getInstance().getService().uploadMemberIcon(part)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> updateHeader(String icon) {
        // The icon string is sent as given, and this call does not upload anything itself.
        return RetrofitServiceManager.getInstance().getService().setUserHeader(icon,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> updateNickName(String nickName) {
        return RetrofitServiceManager.getInstance().getService().setUserNick(nickName,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<PostResp> updateSex(String sex) {
        return RetrofitServiceManager.getInstance().getService().setUserSex(sex,JLongApp.getToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
