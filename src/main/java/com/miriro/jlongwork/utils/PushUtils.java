/*
 * Registers and removes a user id as a Umeng push alias. The public methods delegate to the
 * private Umeng methods, which call PushAgent with the uid and one fixed alias type. The SDK
 * answers asynchronously and the result is only logged, so callers get no success signal.
 */
package com.miriro.jlongwork.utils;

import android.content.Context;

import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

/**
 * Umeng
 * */
public class PushUtils {

    public static void deleteAlias(Context context, String uid) {
        delUmengAlias(context, uid);
    }

    public static void setAlias(Context context, String uid) {
        setUmengAlias(context, uid);
    }

    private static void delUmengAlias(Context context, String uid) {
        JLongLogs.e("----deleteAlias----" + uid);
        // Uses the same type literal as setUmengAlias, so the delete targets the alias registered
        // there; changing one without the other would leave the old alias bound.
        PushAgent.getInstance(context).deleteAlias(uid, "91ks", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                JLongLogs.e("--deleteAlias--" + b +", message : "+s );
            }
        });
    }

    private static void setUmengAlias(Context context, String uid) {
        PushAgent.getInstance(context).setAlias(uid, "91ks", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                JLongLogs.e("--setAlias--" + b +", message : "+s );
            }
        });
    }

    //-----------
    // 其它厂商推送通道，暂为空实现
    private static void delOppoAlias(Context context, String uid) {
    }

    private static void delVivoAlias(Context context, String uid) {
    }

    private static void setOppoAlias(Context context, String uid) {
    }

    private static void setVivoAlias(Context context, String uid) {
    }
}
