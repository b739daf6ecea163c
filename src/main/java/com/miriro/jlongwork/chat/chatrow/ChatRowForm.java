package com.miriro.jlongwork.chat.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.util.DensityUtil;

import org.json.JSONObject;

/**
 * A form the agent asks the user to fill in: ext {"msgtype":{"form":{"topic","desc","url"}}}. The
 * topic (else the message text) heads the card; a tap opens the form's url in the app's browser.
 */
public class ChatRowForm extends ChatRow {

    private TextView tvTopic;
    private TextView tvDesc;
    private TextView tvAction;

    public ChatRowForm(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int dp = DensityUtil.dip2px(context, 1);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        tvTopic = new TextView(context);
        tvTopic.setTextColor(Color.BLACK);
        tvTopic.setTextSize(15);
        tvDesc = new TextView(context);
        tvDesc.setTextColor(Color.GRAY);
        tvDesc.setTextSize(13);
        tvAction = new TextView(context);
        tvAction.setTextColor(0xFF3F8FE4);
        tvAction.setTextSize(14);
        tvAction.setPadding(0, 6 * dp, 0, 0);
        tvAction.setText("点击填写表单");
        column.addView(tvTopic);
        column.addView(tvDesc);
        column.addView(tvAction);
        bubbleLayout.addView(column, new LinearLayout.LayoutParams(220 * dp, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onSetUpView() {
        JSONObject data = ChatRowExt.getData(message, "form");
        String topic = data.optString("topic");
        tvTopic.setText(TextUtils.isEmpty(topic) ? ChatRowExt.getText(message) : topic);
        String desc = data.optString("desc");
        tvDesc.setText(desc);
        tvDesc.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
        tvAction.setVisibility(TextUtils.isEmpty(data.optString("url")) ? GONE : VISIBLE);
    }

    @Override
    protected void onBubbleClick() {
        ChatRowExt.openUrl(context, ChatRowExt.getData(message, "form").optString("url"));
    }
}
