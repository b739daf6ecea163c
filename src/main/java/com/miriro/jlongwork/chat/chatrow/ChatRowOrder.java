package com.miriro.jlongwork.chat.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.util.DensityUtil;

/**
 * An order card: ext {"msgtype":{"order":{"order_title","title","price","desc","img_url",
 * "item_url"}}}; the goods card of a track message, headed by the order title (e.g. the order
 * number). A tap opens item_url in the app's browser.
 */
public class ChatRowOrder extends ChatRowTrack {

    private TextView tvOrderTitle;

    public ChatRowOrder(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        super.onInflateView();
        tvOrderTitle = new TextView(context);
        tvOrderTitle.setTextColor(Color.DKGRAY);
        tvOrderTitle.setTextSize(12);
        tvOrderTitle.setPadding(0, 0, 0, 6 * DensityUtil.dip2px(context, 1));
        column.addView(tvOrderTitle, 0);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        String orderTitle = ChatRowExt.getData(message, kind()).optString("order_title");
        tvOrderTitle.setText(orderTitle);
        tvOrderTitle.setVisibility(TextUtils.isEmpty(orderTitle) ? GONE : VISIBLE);
    }

    @Override
    protected String kind() {
        return "order";
    }
}
