// Stand-in for the customer-service chat SDK (Hyphenate kefu): base of a row of MessageList, built in code.
// The base lays out the avatar, the nick (received messages, when MessageList shows nicks), the send status
// ("…" sending, "!" failed: tap to resend) and the bubble. A subclass fills the bubble:
//  - onInflateView(): once, from the constructor; add the row's content views to bubbleLayout.
//  - onSetUpView(): each time the row shows a message (fields message / position are set); fill the views.
//  - onBubbleClick(): a tap on the bubble that the list's MessageListItemClickListener.onBubbleClick left unhandled.
// MessageList calls setUpView for each message it binds to the row. Nick and avatar come from UIProvider's
// UserProfileProvider.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.widget.MessageList;
import com.hyphenate.util.DensityUtil;

public abstract class ChatRow extends LinearLayout {
    protected final Context context;
    protected final LayoutInflater inflater;
    protected final BaseAdapter adapter;
    protected Message message;
    protected int position;
    /** The bubble; onInflateView adds the row's content to it. */
    protected final FrameLayout bubbleLayout;
    protected MessageList.MessageListItemClickListener itemClickListener;
    private final ImageView avatarView;
    private final TextView nickView;
    private final TextView statusView;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        boolean send = message.direct() == Message.Direct.SEND;
        int dp6 = DensityUtil.dip2px(context, 6);
        setOrientation(HORIZONTAL);
        setGravity(send ? Gravity.END : Gravity.START);
        setPadding(2 * dp6, dp6, 2 * dp6, dp6);

        int avatarSize = DensityUtil.dip2px(context, 40);
        avatarView = new ImageView(context);
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        nickView = new TextView(context);
        nickView.setTextSize(12);
        nickView.setTextColor(Color.GRAY);
        statusView = new TextView(context);
        statusView.setPadding(dp6, 0, dp6, 0);
        bubbleLayout = new FrameLayout(context);
        bubbleLayout.setPadding(2 * dp6, dp6 + dp6 / 2, 2 * dp6, dp6 + dp6 / 2);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp6);
        bubble.setColor(send ? 0xFFB2E281 : 0xFFFFFFFF);
        bubbleLayout.setBackground(bubble);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setPadding(dp6, 0, dp6, 0);
        column.addView(nickView);
        LinearLayout bubbleLine = new LinearLayout(context);
        bubbleLine.setGravity(Gravity.CENTER_VERTICAL);
        if (send) {
            bubbleLine.addView(statusView);
        }
        bubbleLine.addView(bubbleLayout);
        column.addView(bubbleLine);
        LayoutParams columnParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        if (send) {
            column.setGravity(Gravity.END);
            addView(column, columnParams);
            addView(avatarView, avatarSize, avatarSize);
        } else {
            addView(avatarView, avatarSize, avatarSize);
            addView(column, columnParams);
        }
        onInflateView();
    }

    protected abstract void onInflateView();

    protected abstract void onSetUpView();

    protected void onBubbleClick() {
    }

    public void setUpView(Message message, int position, MessageList.MessageListItemClickListener listener,
                          boolean showUserNick) {
        this.message = message;
        this.position = position;
        this.itemClickListener = listener;
        nickView.setVisibility(showUserNick && message.direct() == Message.Direct.RECEIVE ? VISIBLE : GONE);
        nickView.setText(message.from());
        UIProvider.UserProfileProvider profiles = UIProvider.getInstance().getUserProfileProvider();
        if (profiles != null) {
            profiles.setNickAndAvatar(context, message, avatarView, nickView);
        }
        Message.Status status = message.status();
        statusView.setVisibility(status == Message.Status.INPROGRESS || status == Message.Status.FAIL ? VISIBLE : GONE);
        statusView.setText(status == Message.Status.FAIL ? "!" : "…");
        statusView.setTextColor(status == Message.Status.FAIL ? Color.RED : Color.GRAY);
        statusView.setOnClickListener(v -> {
            if (itemClickListener != null && this.message.status() == Message.Status.FAIL) {
                itemClickListener.onResendClick(this.message);
            }
        });
        bubbleLayout.setOnClickListener(v -> {
            if (itemClickListener == null || !itemClickListener.onBubbleClick(this.message)) {
                onBubbleClick();
            }
        });
        bubbleLayout.setOnLongClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onBubbleLongClick(this.message, v);
            }
            return true;
        });
        avatarView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onUserAvatarClick(this.message.from());
            }
        });
        onSetUpView();
    }
}
