// Stand-in for AlibcLogin of the Alibaba Baichuan trade SDK (com.alibaba.baichuan.trade.biz.login):
// Taobao sign-in without Taobao. showLogin signs in at once with a session the stand-in makes (a
// fresh open id and access token), logout forgets it; both answer on the main thread. The session
// lives as long as the process.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

import java.util.UUID;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isLogin() {
        return session != null;
    }

    public synchronized Session getSession() {
        return session;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final Session made;
        synchronized (this) {
            if (session == null) {
                Session s = new Session();
                s.openId = UUID.randomUUID().toString().replace("-", "");
                s.nick = "tb_" + s.openId.substring(0, 8);
                s.topAccessToken = UUID.randomUUID().toString().replace("-", "");
                session = s;
            }
            made = session;
        }
        main.post(() -> callback.onSuccess(0, made.openId, made.nick));
    }

    public void logout(final AlibcLoginCallback callback) {
        synchronized (this) {
            session = null;
        }
        main.post(() -> callback.onSuccess(0, null, null));
    }
}
