// Stand-in for the customer-service chat SDK (Hyphenate kefu): the message list view, a FrameLayout holding a
// ListView over one conversation's messages. Rows are the CustomChatRowProvider's own where it gives one, else a
// plain row: a text bubble (text, or a bracketed word for voice/video/file; a tap on text holding a link reports
// the link through onURLClick, a tap on voice plays it) or an image bubble (local file, else remote URL).
// The list shows the conversation as of the last refresh. Scrolling to the top asks the LoadMoreCallback.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.SmileUtils;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.util.DensityUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class MessageList extends FrameLayout {
    public interface MessageListItemClickListener {
        void onResendClick(Message message);

        boolean onBubbleClick(Message message);

        void onBubbleLongClick(Message message, View view);

        void onUserAvatarClick(String username);

        void onURLClick(String url);
    }

    public interface LoadMoreCallback {
        void loadUp();
    }

    /** View types of the plain rows; the provider's custom types follow them. */
    private static final int PLAIN_SEND = 0;
    private static final int PLAIN_RECEIVE = 1;

    private final ListView listView;
    private final Adapter adapter = new Adapter();
    private Conversation conversation;
    private CustomChatRowProvider rowProvider;
    private List<Message> messages = new ArrayList<>();
    private boolean showUserNick;
    private boolean moreData = true;
    private MessageListItemClickListener itemClickListener;
    private LoadMoreCallback loadMoreCallback;

    public MessageList(Context context) {
        this(context, null);
    }

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && view.getFirstVisiblePosition() == 0 && moreData
                        && loadMoreCallback != null) {
                    loadMoreCallback.loadUp();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the conversation with that id, using the provider's rows where it has them. */
    public void init(String toChatUsername, CustomChatRowProvider provider) {
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        rowProvider = provider;
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void refresh() {
        if (conversation != null) {
            messages = conversation.getAllMessages();
            adapter.notifyDataSetChanged();
        }
    }

    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    public Message getItem(int position) {
        return messages.get(position);
    }

    public ListView getListView() {
        return listView;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public void setLoadMoreCallback(LoadMoreCallback callback) {
        loadMoreCallback = callback;
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    private class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Message getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2 + (rowProvider != null ? rowProvider.getCustomChatRowTypeCount() : 0);
        }

        @Override
        public int getItemViewType(int position) {
            Message message = messages.get(position);
            int custom = rowProvider != null ? rowProvider.getCustomChatRowType(message) : -1;
            if (custom >= 0 && custom < rowProvider.getCustomChatRowTypeCount()) {
                return 2 + custom;
            }
            return message.direct() == Message.Direct.SEND ? PLAIN_SEND : PLAIN_RECEIVE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Message message = messages.get(position);
            ChatRow row = convertView instanceof ChatRow ? (ChatRow) convertView : null;
            if (row == null && getItemViewType(position) >= 2) {
                row = rowProvider.getCustomChatRow(message, position, this);
            }
            if (row == null) {
                row = new PlainRow(getContext(), message, position, this);
            }
            row.setUpView(message, position, itemClickListener, showUserNick);
            return row;
        }
    }

    private static class PlainRow extends ChatRow {
        private TextView textView;
        private ImageView imageView;

        PlainRow(Context context, Message message, int position, BaseAdapter adapter) {
            super(context, message, position, adapter);
        }

        @Override
        protected void onInflateView() {
            textView = new TextView(context);
            textView.setTextColor(Color.BLACK);
            textView.setTextSize(15);
            imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            imageView.setMaxWidth(DensityUtil.dip2px(context, 150));
            imageView.setMaxHeight(DensityUtil.dip2px(context, 150));
            bubbleLayout.addView(textView);
            bubbleLayout.addView(imageView);
        }

        @Override
        protected void onSetUpView() {
            boolean image = message.getType() == Message.Type.IMAGE;
            textView.setVisibility(image ? GONE : VISIBLE);
            imageView.setVisibility(image ? VISIBLE : GONE);
            if (image) {
                EMImageMessageBody body = (EMImageMessageBody) message.body();
                String local = body.getLocalUrl();
                Object source = local != null && new File(local).exists() ? new File(local) : body.getRemoteUrl();
                Glide.with(context).load(source).into(imageView);
            } else {
                textView.setText(SmileUtils.getSmiledText(context, CommonUtils.getMessageDigest(message, context)));
            }
        }

        @Override
        protected void onBubbleClick() {
            if (message.getType() == Message.Type.VOICE) {
                EMFileMessageBody body = (EMFileMessageBody) message.body();
                MediaManager.playSound(body.getLocalUrl() != null ? body.getLocalUrl() : body.getRemoteUrl());
            } else if (message.getType() == Message.Type.TXT && itemClickListener != null) {
                Matcher url = Patterns.WEB_URL.matcher(textView.getText());
                if (url.find()) {
                    itemClickListener.onURLClick(url.group());
                }
            }
        }
    }
}
