package com.miriro.jlongwork.chat.chatrow;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.widget.chatrow.ChatRow;
import com.hyphenate.util.DensityUtil;

import org.json.JSONObject;

/**
 * A goods card (track message): ext {"msgtype":{"track":{"title","price","desc","img_url",
 * "item_url"}}}. A tap opens item_url in the app's browser.
 */
public class ChatRowTrack extends ChatRow {

    /** The card's column: the order row puts its order title above the goods. */
    protected LinearLayout column;
    private ImageView ivGoods;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvDesc;

    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        int dp = DensityUtil.dip2px(context, 1);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.HORIZONTAL);
        card.setGravity(Gravity.CENTER_VERTICAL);

        ivGoods = new ImageView(context);
        ivGoods.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(ivGoods, new LinearLayout.LayoutParams(64 * dp, 64 * dp));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(8 * dp, 0, 0, 0);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(14);
        tvTitle.setMaxLines(2);
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvDesc = new TextView(context);
        tvDesc.setTextColor(Color.GRAY);
        tvDesc.setTextSize(12);
        tvDesc.setMaxLines(1);
        tvDesc.setEllipsize(TextUtils.TruncateAt.END);
        tvPrice = new TextView(context);
        tvPrice.setTextColor(Color.RED);
        tvPrice.setTextSize(14);
        texts.addView(tvTitle);
        texts.addView(tvDesc);
        texts.addView(tvPrice);
        card.addView(texts, new LinearLayout.LayoutParams(180 * dp, LinearLayout.LayoutParams.WRAP_CONTENT));
        column.addView(card);

        bubbleLayout.addView(column);
    }

    @Override
    protected void onSetUpView() {
        JSONObject data = ChatRowExt.getData(message, kind());
        tvTitle.setText(data.optString("title"));
        tvDesc.setText(data.optString("desc"));
        tvPrice.setText(data.optString("price"));
        String img = data.optString("img_url");
        if (TextUtils.isEmpty(img)) {
            ivGoods.setImageDrawable(null);
        } else {
            Glide.with(context).load(img).into(ivGoods);
        }
    }

    @Override
    protected void onBubbleClick() {
        ChatRowExt.openUrl(context, ChatRowExt.getData(message, kind()).optString("item_url"));
    }

    /** The msgtype key of the card's data. */
    protected String kind() {
        return "track";
    }
}
