package com.miriro.jlongwork.chat;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.miriro.jlongwork.chat.chatrow.ChatRowEvaluation;
import com.miriro.jlongwork.chat.chatrow.ChatRowForm;
import com.miriro.jlongwork.chat.chatrow.ChatRowOrder;
import com.miriro.jlongwork.chat.chatrow.ChatRowTrack;

public class DemoCustomChatRowProvider implements CustomChatRowProvider {

    private static final int REQUEST_CODE_SHORTCUT = 12;

    public static final int MESSAGE_TYPE_SENT_MAP = 1;
    public static final int MESSAGE_TYPE_RECV_MAP = 2;
    public static final int MESSAGE_TYPE_SENT_ORDER = 3;
    public static final int MESSAGE_TYPE_RECV_ORDER = 4;
    public static final int MESSAGE_TYPE_SENT_EVAL = 5;
    public static final int MESSAGE_TYPE_RECV_EVAL = 6;
    public static final int MESSAGE_TYPE_SENT_TRACK = 7;
    public static final int MESSAGE_TYPE_RECV_TRACK = 8;
    public static final int MESSAGE_TYPE_SENT_FORM = 9;
    public static final int MESSAGE_TYPE_RECV_FORM = 10;
    public static final int MESSAGE_TYPE_COUNT = 11;

    private Context mContext;

    public DemoCustomChatRowProvider(Context context) {
        mContext = context;
    }

    @Override
    public int getCustomChatRowTypeCount() {
        //自定义消息类型
        int count = MESSAGE_TYPE_COUNT;
        return count;
    }

    @Override
    public int getCustomChatRowType(Message message) {
        if (message.getType() == Message.Type.LOCATION) {
            return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_MAP : MESSAGE_TYPE_SENT_MAP;
        } else if (message.getType() == Message.Type.TXT) {
            switch (MessageHelper.getMessageExtType(message)) {
                case FormMsg:
                    return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_FORM : MESSAGE_TYPE_SENT_FORM;
                case OrderMsg:
                    return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_ORDER : MESSAGE_TYPE_SENT_ORDER;
                case TrackMsg:
                    return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_TRACK : MESSAGE_TYPE_SENT_TRACK;
                case EvaluationMsg:
                    return message.direct() == Message.Direct.RECEIVE ? MESSAGE_TYPE_RECV_EVAL : MESSAGE_TYPE_SENT_EVAL;
                default:
            }
        }
        return -1;
    }

    @Override
    public ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter) {
        if (message.getType() == Message.Type.TXT) {
            switch (MessageHelper.getMessageExtType(message)) {
                case FormMsg:
                    return new ChatRowForm(mContext, message, position, adapter);
                case OrderMsg:
                    return new ChatRowOrder(mContext, message, position, adapter);
                case TrackMsg:
                    return new ChatRowTrack(mContext, message, position, adapter);
                case EvaluationMsg:
                    return new ChatRowEvaluation(mContext, message, position, adapter);
                default:
            }
        }
        return null;
    }
}
