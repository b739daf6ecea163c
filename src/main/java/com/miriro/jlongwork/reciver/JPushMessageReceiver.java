/*
 * Receives JPush broadcasts and branches on the intent action. Registration and custom-message
 * actions are only logged. A received notification has its title, alert and extras logged. An
 * opened notification has its JSON extras parsed into BaseData and handed to OpenActHelper to open
 * a screen. Intents that carry no extras bundle are dropped before any branch runs.
 */
package com.miriro.jlongwork.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Every branch reads the extras bundle, so an intent without extras is ignored, even for
        // the registration action.
        if(bundle == null) return;
        JLongLogs.e("onReceive - " + intent.getAction() + ", extras: " + bundle.getString("cn.jpush.android.EXTRA"));
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            JLongLogs.d("JPush用户注册成功");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            JLongLogs.d("接受到推送下来的自定义消息");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            JLongLogs.d("接受到推送下来的通知");
            receivingNotification(context,bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            JLongLogs.d("用户点击打开了通知");
            openNotification(context,bundle);
        } else {
            JLongLogs.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Only logs the notification fields; the context argument is not used.
     */
    private void receivingNotification(Context context, Bundle bundle){
        JLongLogs.e(" title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        JLongLogs.e("message : " + bundle.getString("cn.jpush.android.ALERT"));
        JLongLogs.e("extras : " + bundle.getString("cn.jpush.android.EXTRA"));
    }

    private void openNotification(Context context, Bundle bundle){
        try {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // Gson returns null for a null or empty extras string, so baseData may be null when it
            // reaches openAct. Any parse or open failure is caught and uploaded instead of
            // escaping the receiver.
            BaseData baseData = new Gson().fromJson(extras,BaseData.class);
            OpenActHelper.getInstance(context).openAct(baseData,true);
        } catch (Exception e){
            JLongLogs.uploadError(e);
        }
    }
}
