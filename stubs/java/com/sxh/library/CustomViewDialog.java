// Stand-in for CustomViewDialog (com.sxh.library): a dialog on a white rounded card with a title,
// the caller's view, and one or two filled buttons side by side (the second, when set, on the
// left). Buttons run their listeners and leave dismissing to them.
package com.sxh.library;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CustomViewDialog extends Dialog {

    private CustomViewDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * density);
        root.setBackground(card);
        root.setPadding(pad, pad, pad, pad);

        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextColor(builder.titleColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, 0, 0, pad);
            root.addView(title);
        }
        if (builder.customView != null) {
            if (builder.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            root.addView(builder.customView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        if (builder.sureText2 != null) {
            buttons.addView(button(context, builder.sureText2, builder.sureColor2, builder.sureBg2, builder.sureListener2));
        }
        if (builder.sureText != null) {
            buttons.addView(button(context, builder.sureText, builder.sureColor, builder.sureBg, builder.sureListener));
        }
        if (buttons.getChildCount() > 0) root.addView(buttons);

        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(Math.round(context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (builder.dismissListener != null) setOnDismissListener(builder.dismissListener);
    }

    private static TextView button(Context context, String text, int textColor, int bg, View.OnClickListener listener) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(textColor);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bg);
        shape.setCornerRadius(4 * density);
        button.setBackground(shape);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Math.round(40 * density), 1f);
        int margin = Math.round(6 * density);
        lp.setMargins(margin, 0, margin, 0);
        button.setLayoutParams(lp);
        return button;
    }

    public static class Builder {
        private final Context context;
        private View customView;
        private String title;
        private int titleColor = Color.BLACK;
        private DialogInterface.OnDismissListener dismissListener;
        private String sureText;
        private int sureColor = Color.WHITE;
        private int sureBg = Color.GRAY;
        private View.OnClickListener sureListener;
        private String sureText2;
        private int sureColor2 = Color.WHITE;
        private int sureBg2 = Color.GRAY;
        private View.OnClickListener sureListener2;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public Builder setTitleAndColor(String title, int color) {
            this.title = title;
            this.titleColor = color;
            return this;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public Builder setSureBtnBg(int color) {
            this.sureBg = color;
            return this;
        }

        public Builder setSureBtn(String text, int textColor, View.OnClickListener listener) {
            this.sureText = text;
            this.sureColor = textColor;
            this.sureListener = listener;
            return this;
        }

        public Builder setSureBtnBg2(int color) {
            this.sureBg2 = color;
            return this;
        }

        public Builder setSureBtn2(String text, int textColor, View.OnClickListener listener) {
            this.sureText2 = text;
            this.sureColor2 = textColor;
            this.sureListener2 = listener;
            return this;
        }

        public CustomViewDialog build() {
            return new CustomViewDialog(this);
        }
    }
}
