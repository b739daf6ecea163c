/*
 * Declares the phone-code login roles. The Presenter requests a code and then checks it, and the
 * Model exposes the matching RxJava Observables plus a user-info request. The View hears whether
 * each step succeeded or failed.
 */
package com.miriro.jlongwork.mvp.contract;

import com.miriro.jlongwork.net.resp.LoginResp;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.net.resp.UserInfoResp;

import rx.Observable;

public interface LoginContract {
    interface View {
        //获取验证码成功
        void getCodeSuccess();

        //获取验证码失败
        void getCodeFailed(String msg);

        //登录失败
        void loginFailed(String msg);

        //登录成功
        void loginSuccess();
    }

    interface Presenter {
        void getCode(String phone);

        void testCode(String phone, String code);
    }

    interface Model {
        Observable<PostResp> getCode(long t, String phone, String jm);

        Observable<LoginResp> testCode(long t, String phone, String jm);

        Observable<UserInfoResp> getUserInfo(String token);
    }
}
