// Stand-in for the customer-service chat SDK (Hyphenate kefu): message digest for previews and notifications.
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;

import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;

public class CommonUtils {
    /** The text of a text message, else a bracketed word for the type (the stand-in has no string resources). */
    public static String getMessageDigest(Message message, Context context) {
        switch (message.getType()) {
            case TXT:
                return String.valueOf(((EMTextMessageBody) message.body()).getMessage());
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case VIDEO:
                return "[视频]";
            case FILE:
                return "[文件]";
            case LOCATION:
                return "[位置]";
            default:
                return "";
        }
    }
}
