/*
 * On any broadcast it receives, whatever the action, creates an IWXAPI and registers the app id
 * from Constant.
 */
package com.miriro.jlongwork.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miriro.jlongwork.Constant;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatAppRegister extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(Constant.WECHAT_APP_ID);
    }
}
