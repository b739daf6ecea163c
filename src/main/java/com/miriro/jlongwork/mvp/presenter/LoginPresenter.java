/*
 * Runs phone-number login in two network steps. getCode asks for a verification code and signs the
 * request with a seconds timestamp and an MD5 value. testCode sends the number and code. Its "ok"
 * reply chains into getUserInfo with the returned token, which stores the token and user, posts
 * UPDATE_USER, starts chat login, then calls loginSuccess. A failure at either step ends in
 * loginFailed.
 */
package com.miriro.jlongwork.mvp.presenter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.LoginContract;
import com.miriro.jlongwork.mvp.model.LoginModel;
import com.miriro.jlongwork.net.resp.LoginResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;
import com.miriro.jlongwork.utils.MD5;

import rx.Subscriber;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private LoginContract.Model model;
    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view) {
        this.view = view;

        model = new LoginModel();
    }

    @Override
    public void getCode(String mobile) {
        // The time is in whole seconds. For example, 12_345_678 ms becomes 12_345. The same value
        // feeds both the hash and the request, so the two stay paired.
        long timestamp = System.currentTimeMillis() / 1000;
        // The hash combines the timestamp, the mobile number and the md5_key string resource.
        String md5 = MD5.md5_pwd(timestamp, mobile, JLongApp.getContext().getString(R.string.md5_key));
        addSubscription(model.getCode(timestamp, mobile, md5)
                .subscribe(new Subscriber<PostResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.getCodeFailed(JLongApp.getContext().getString(R.string.network_exception));
                    }

                    @Override
                    public void onNext(PostResp postResp) {
                        if (postResp.getSign().equals("ok")) {
                            view.getCodeSuccess();
                        } else {
                            // A refused code request shows the server's msg rather than a fixed
                            // text.
                            view.getCodeFailed(postResp.getMsg());
                        }
                    }
                }));
    }

    @Override
    public void testCode(String userName, String code) {
        // The code check sends a seconds timestamp but no hash.
        long currentTime = System.currentTimeMillis() / 1000;
        addSubscription(model.testCode(currentTime, userName, code).subscribe(new Subscriber<LoginResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                view.loginFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(LoginResp loginResp) {
                if (loginResp.getSign().equals("ok")) {
                    // Stores JLongApp.UM_DEVICE_TOKENS through putUmDeviceToken before user info
                    // is fetched, whether or not that later step succeeds.
                    JLongApp.putUmDeviceToken(JLongApp.UM_DEVICE_TOKENS);
                    // The token is not saved yet. JLongApp.setToken runs only after the user-info
                    // reply passes.
                    getUserInfo(loginResp.getToken());
                } else {
                    view.loginFailed(loginResp.getMsg());
                }
            }
        }));
    }

    private void getUserInfo(String token) {
        addSubscription(model.getUserInfo(token).subscribe(new Subscriber<UserInfoResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.loginFailed(JLongApp.getContext().getString(R.string.network_exception));
            }

            @Override
            public void onNext(UserInfoResp userInfoResp) {
                // Both an "ok" sign and a non-null body are needed. Otherwise the generic
                // login_fail string is shown, not the server message.
                if (userInfoResp.getSign().equals("ok") && userInfoResp.getBody() != null) {
                    // Token and user info are stored before UPDATE_USER is posted and before
                    // loginSuccess, so both run with the new user already saved.
                    JLongApp.setToken(token);
                    JLongApp.setUserInfo(userInfoResp.getBody());
                    LiveEventBus.get().with(LiveEventKeys.UPDATE_USER).postValue(new UpdateUserEvent(true));
                    // Chat login uses the body's hx_user and hx_password with a null third
                    // argument, and loginSuccess is called once loginChat returns.
                    ChatHelper.getInstance().loginChat(userInfoResp.getBody().getHx_user(), userInfoResp.getBody().getHx_password(), null);
                    view.loginSuccess();
                } else {
                    view.loginFailed(JLongApp.getContext().getString(R.string.login_fail));
                }
            }
        }));
    }
}
