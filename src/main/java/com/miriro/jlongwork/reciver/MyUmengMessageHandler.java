/*
 * Extends the push SDK's message handler. Notifications are logged and then built by the
 * superclass. Custom messages are parsed as JSON into a BaseData and opened over whichever
 * activity is currently in front.
 */
package com.miriro.jlongwork.reciver;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyActivityManager;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUmengMessageHandler extends UmengMessageHandler {
    /**
     * Logs the custom payload, then leaves building the notification to the superclass unchanged.
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        JLongLogs.e("getNotification --- "+msg.custom);
        for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
        }
        return super.getNotification(context, msg);
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        JLongLogs.e("dealWithCustomMessage --- "+msg.custom);
        // 在主线程中处理自定义消息
        Handler handler = new Handler(context.getMainLooper());
        // Posted to the main looper so that the screen is opened on the UI thread, whatever thread
        // the SDK calls this from.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(msg.custom);
                    BaseData data = new BaseData();
                    // optString yields an empty string for a missing key, so a payload like
                    // {"click_type":"1"} leaves the value and url fields empty.
                    data.setClick_type(json.optString("click_type"));
                    data.setClick_value(json.optString("click_value"));
                    data.setYouhuiurl(json.optString("youhuiurl"));
                    Activity currentActivity = MyActivityManager.getInstance().getCurrentActivity();
                    // When no activity is in front, the message is dropped, not queued.
                    if (currentActivity == null) {
                        return;
                    }
                    OpenActHelper.getInstance(currentActivity).openAct(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
