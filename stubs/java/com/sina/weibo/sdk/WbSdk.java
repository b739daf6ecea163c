// Stand-in for WbSdk of the Weibo SDK 4.x (com.sina.weibo.sdk): keeps the registration; shares go
// to the Weibo app by intent (WbShareHandler), so there is nothing else to set up.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }
}
