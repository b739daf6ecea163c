package com.miriro.jlongwork.ui.widget.sp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Draws a piece of text as a small tag: white text on a red rounded label.
 */
public class HashtagsSpanRenderer implements AwesomeTextHandler.ViewSpanRenderer {

    private static final int TAG_COLOR = 0xffff4a4a;

    public HashtagsSpanRenderer() {
    }

    @Override
    public View getView(String text, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView tag = new TextView(context);
        tag.setText(text);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tag.setGravity(Gravity.CENTER);
        tag.setIncludeFontPadding(false);
        tag.setPadding((int) (5 * density), (int) (2 * density), (int) (5 * density), (int) (2 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(TAG_COLOR);
        background.setCornerRadius(3 * density);
        tag.setBackground(background);
        return tag;
    }
}
