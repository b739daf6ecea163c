/*
 * Feeds the profile screen with user info, the menu and an app update check, each sent with the
 * current token, subscribed on io and delivered on the main thread.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.MineMenuResp;
import com.miriro.jlongwork.net.resp.UpdateInfoResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;
import com.miriro.jlongwork.utils.MyUtils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MineModel implements MineContract.Model {
    @Override
    public Observable<UserInfoResp> requestUserInfo() {
        return RetrofitServiceManager.getInstance().getService().getUserInfo(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<UpdateInfoResp> checkUpdate() {
        // The version name comes from MyUtils.getVersion on the app context when this method is
        // called, and it is sent after the token.
        String versionName = MyUtils.getVersion(JLongApp.getContext());
        return RetrofitServiceManager.getInstance().getService().checkAPPVersion(JLongApp.getToken(), versionName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MineMenuResp> getMenuData() {
        return RetrofitServiceManager.getInstance().getService().getMineMenu(JLongApp.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
