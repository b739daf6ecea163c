/*
 * Wraps the three requests of the login flow: asking for a code, checking a code, and reading the
 * user info. None of them reads JLongApp's stored token, because the caller supplies the
 * timestamp, signature and token. Each request subscribes on io and delivers on the main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.mvp.contract.LoginContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.LoginResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<PostResp> getCode(long timestamp, String signature, String phoneNumber) {
        return RetrofitServiceManager.getInstance().getService().getCode(timestamp, signature, phoneNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<LoginResp> testCode(long timestamp, String phone, String code) {
        return RetrofitServiceManager.getInstance().getService().testCode(timestamp, phone, code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<UserInfoResp> getUserInfo(String token) {
        // The token is taken as a parameter instead of from JLongApp.getToken(), so the caller
        // chooses which token is sent.
        return RetrofitServiceManager.getInstance().getService().getUserInfo(token)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
