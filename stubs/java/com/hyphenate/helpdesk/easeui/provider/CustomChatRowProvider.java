// Stand-in for the customer-service chat SDK (Hyphenate kefu): the app's own chat rows for MessageList. getCustomChatRowType gives 0..count-1 for a custom row
// (anything else: MessageList's own row); getCustomChatRow may still return null, then MessageList's own row is used.
package com.hyphenate.helpdesk.easeui.provider;

import android.widget.BaseAdapter;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;

public interface CustomChatRowProvider {
    int getCustomChatRowTypeCount();

    int getCustomChatRowType(Message message);

    ChatRow getCustomChatRow(Message message, int position, BaseAdapter adapter);
}
