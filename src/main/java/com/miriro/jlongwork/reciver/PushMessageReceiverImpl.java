/*
 * Receives the vendor push callbacks for notification clicks and registration ids and only writes
 * them to the log.
 */
package com.miriro.jlongwork.reciver;

import android.content.Context;

import com.miriro.jlongwork.utils.JLongLogs;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
    public static final String TAG = PushMessageReceiverImpl.class.getSimpleName();

    /**
     * Builds a log line from the message id and the skip content; a null params map is tolerated.
     */
    @Override
    public void onNotificationMessageClicked(final Context context, final UPSNotificationMessage msg) {
        String customContentString = msg.getSkipContent();
        Map<String, String> params = msg.getParams();
        if (params != null) {
            String type = params.get("type");
        }
        String content = "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContentString;
        JLongLogs.e("PushMessageReceiverImpl  "+content);
    }

    @Override
    public void onReceiveRegId(final Context context, final String id) {
        // The registration id is logged here and not stored.
        String content = "onReceiveRegId regqId = " + id;
        JLongLogs.e("PushMessageReceiverImpl  "+content);
    }
}
