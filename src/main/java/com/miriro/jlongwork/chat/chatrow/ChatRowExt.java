package com.miriro.jlongwork.chat.chatrow;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;

import org.json.JSONObject;

/**
 * What the special chat rows share: a special message carries its data in the ext attribute
 * "msgtype" as {"<kind>":{...}} (kind: track, order, form, evaluation).
 */
class ChatRowExt {

    /**
     * The data object of kind, empty when the message has none.
     */
    static JSONObject getData(Message message, String kind) {
        try {
            JSONObject data = message.getJSONObjectAttribute("msgtype").optJSONObject(kind);
            if (data != null) {
                return data;
            }
        } catch (Exception e) {
            // no msgtype attribute
        }
        return new JSONObject();
    }

    static String getText(Message message) {
        if (message.body() instanceof EMTextMessageBody) {
            String text = ((EMTextMessageBody) message.body()).getMessage();
            return text == null ? "" : text;
        }
        return "";
    }

    /**
     * Opens url in the app's browser; nothing for an empty url.
     */
    static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, JLongBrowserActivity.class);
        intent.putExtra(JLongBrowserActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }
}
