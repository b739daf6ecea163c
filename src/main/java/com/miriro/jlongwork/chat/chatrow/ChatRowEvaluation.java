package com.miriro.jlongwork.chat.chatrow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.ui.activity.SatisfactionActivity;
import com.miriro.jlongwork.ui.fragment.ChatFragment;

/**
 * The agent's invitation to rate the service (ext {"msgtype":{"evaluation":{...}}}): the invite
 * text and a button that opens SatisfactionActivity on this message, for result
 * (ChatFragment.REQUEST_CODE_EVAL) so the chat refreshes after the rating is sent.
 */
public class ChatRowEvaluation extends ChatRow {

    private TextView tvText;
    private TextView btnEval;

    public ChatRowEvaluation(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int dp = DensityUtil.dip2px(context, 1);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        tvText = new TextView(context);
        tvText.setTextColor(Color.BLACK);
        tvText.setTextSize(15);
        btnEval = new TextView(context);
        btnEval.setText("立即评价");
        btnEval.setTextColor(Color.WHITE);
        btnEval.setTextSize(14);
        btnEval.setGravity(Gravity.CENTER);
        btnEval.setBackgroundColor(0xFF3F8FE4);
        btnEval.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = 8 * dp;
        column.addView(tvText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(btnEval, btnParams);
        bubbleLayout.addView(column);
        btnEval.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSatisfaction();
            }
        });
    }

    @Override
    protected void onSetUpView() {
        String text = ChatRowExt.getText(message);
        tvText.setText(TextUtils.isEmpty(text) ? "请对我的服务做出评价" : text);
    }

    @Override
    protected void onBubbleClick() {
        openSatisfaction();
    }

    private void openSatisfaction() {
        Intent intent = new Intent(context, SatisfactionActivity.class);
        intent.putExtra(SatisfactionActivity.EXTRA_MSG_ID, message.messageId());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, ChatFragment.REQUEST_CODE_EVAL);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
