/*
 * Turns a tap on a push notification into navigation. Every click callback funnels into dealMsg.
 * dealMsg copies three known keys from the message extras into a BaseData and opens it through
 * OpenActHelper with the extra flag set to true.
 */
package com.miriro.jlongwork.reciver;

import android.app.Activity;
import android.content.Context;

import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyActivityManager;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MyUmengNotificationClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        dealMsg(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
        dealMsg(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
        dealMsg(context, msg);
    }

    /**
     * Unlike the three callbacks above, this one does not call the superclass, so only dealMsg
     * handles a custom action.
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        dealMsg(context, msg);
    }

    private void dealMsg(Context context, UMessage msg) {
        JLongLogs.e("UmengNotificationClick --- " + msg.custom);

        BaseData data = new BaseData();
        // Unrecognised keys are only logged. Keys that never appear leave the matching BaseData
        // field as it was after construction.
        for (String key : msg.extra.keySet()) {
            String value = msg.extra.get(key);
            JLongLogs.e("--keySet--key : " + key + ", value : " + value);
            if ("click_type".equals(key)) {
                data.setClick_type(value);
            }
            if ("click_value".equals(key)) {
                data.setClick_value(value);
            }
            if ("youhuiurl".equals(key)) {
                data.setYouhuiurl(value);
            }
        }
        // Prefers the activity currently in front; when none is tracked, the plain context passed
        // in is used instead.
        Activity act = MyActivityManager.getInstance().getCurrentActivity();
        if (act != null) {
            OpenActHelper.getInstance(act).openAct(data, true);
        } else {
            OpenActHelper.getInstance(context).openAct(data, true);
        }
    }
}
