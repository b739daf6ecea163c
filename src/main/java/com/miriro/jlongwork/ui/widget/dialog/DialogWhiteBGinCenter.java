/*
 * Builds a centered dialog with a title, a message and up to two text buttons, each button shown
 * only when its text is non-empty. The private constructor runs initDialog at once, which inflates
 * the layout, wires the buttons, creates the Dialog and attaches the Builder's dismiss listener.
 * showDialog and dismiss then act on that Dialog. A button click dismisses first and then calls
 * the caller's listener.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.JLongLogs;

/**
 * @describe : 白色背景带两个按钮的 弹窗
 */
public class DialogWhiteBGinCenter {


    /**
     * Read by initDialog, and also by the button listeners at click time.
     */
    private Builder builder;

    /**
     * Exceptions from initDialog are printed and swallowed. This instance's dialog may then be
     * null.
     */
    private DialogWhiteBGinCenter(Builder builder, boolean isCancelable) {
        this.builder = builder;
        try {
            initDialog(isCancelable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 默认可取消，弹窗保存在本实例的字段中
    private DialogWhiteBGinCenter(Builder builder) {
        this(builder, true);
    }

    public static class Builder {
        private String title;
        private String message;

        private String strButton01;
        private View.OnClickListener lir_button01;
        private String strButton02;
        private View.OnClickListener lir_button02;

        private DialogInterface.OnDismissListener dismissListener;

        /**
         * Used for string resources, for inflation and as the Dialog context, so it must be
         * non-null before any int setter or build.
         */
        private Context mContext = null;

        public Builder(Context context) {
            this.mContext = context;
        }


        public Builder setTitle(int title) {
            return setTitle(mContext.getResources().getString(title));
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentText(int message) {
            return setContentText(mContext.getResources().getString(message));
        }

        public Builder setContentText(String message) {
            this.message = message;
            return this;
        }

        public Builder setButton1Text(int strButton01, View.OnClickListener listener) {
            return setButton1Text(mContext.getResources().getString(strButton01), listener);
        }

        public Builder setButton1Text(String strButton01, View.OnClickListener listener) {
            this.strButton01 = strButton01;
            this.lir_button01 = listener;
            return this;
        }

        public Builder setButton2Text(int strButton02, View.OnClickListener listener) {
            return setButton2Text(mContext.getResources().getString(strButton02), listener);
        }

        public Builder setButton2Text(String strButton02, View.OnClickListener listener) {
            this.strButton02 = strButton02;
            this.lir_button02 = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        /**
         * build and showDialog() always make the dialog cancelable; only showDialog(boolean)
         * passes a flag through. The returned instance keeps its own dialog, which its dismiss
         * and showDialog act on.
         */
        public DialogWhiteBGinCenter build() {
            DialogWhiteBGinCenter dialog = new DialogWhiteBGinCenter(this);
            return dialog;
        }

        public void showDialog() {
            DialogWhiteBGinCenter dialog = new DialogWhiteBGinCenter(this);
            dialog.showDialog();
        }

        public void showDialog(boolean isCancelable) {
            DialogWhiteBGinCenter dialog = new DialogWhiteBGinCenter(this,isCancelable);
            dialog.showDialog();
        }

    }

    /**
     * Held by this instance; dismiss and showDialog act on it.
     */
    private Dialog dialog;

    /**
     * Because of the isShowing check, a repeated call, or a call after the user has already closed
     * the dialog, does nothing.
     */
    public void dismiss() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * An exception from show is reported through JLongLogs.uploadError and does not reach the
     * caller.
     */
    public void showDialog() {
        try {
            if (dialog != null) dialog.show();
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }
    }

    /**
     * Callers can attach this to their own views to close this dialog.
     */
    public View.OnClickListener dismissClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    private void initDialog(boolean isCancelable) throws Exception {
        View layout = LayoutInflater.from(builder.mContext).inflate(R.layout.dialog_white_bg_in_center, null);
        TextView tv_dialog_title = layout.findViewById(R.id.tv_dialog_title);
        TextView tv_dialog_content = layout.findViewById(R.id.tv_dialog_content);
        TextView tv_dialog_button1 = layout.findViewById(R.id.tv_dialog_button1);
        TextView tv_dialog_button2 = layout.findViewById(R.id.tv_dialog_button2);
        View line_dialog_control = layout.findViewById(R.id.line_dialog_control);

        // Title and message are set with no emptiness check, unlike the buttons, so a missing
        // value shows as empty text while the view stays in the layout.
        tv_dialog_title.setText(builder.title);
        tv_dialog_content.setText(builder.message);

        // Both button branches set the shared divider and the second branch runs last, so the
        // divider follows button 2 alone. With button 1 "OK" and button 2 empty it ends GONE; with
        // only button 2 set it ends VISIBLE.
        if (TextUtils.isEmpty(builder.strButton01)) {
            line_dialog_control.setVisibility(View.GONE);
            tv_dialog_button1.setVisibility(View.GONE);
        } else {
            line_dialog_control.setVisibility(View.VISIBLE);
            tv_dialog_button1.setVisibility(View.VISIBLE);
            tv_dialog_button1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (builder.lir_button01 != null) builder.lir_button01.onClick(v);
                }
            });
            tv_dialog_button1.setText(builder.strButton01);
        }

        if (TextUtils.isEmpty(builder.strButton02)) {
            line_dialog_control.setVisibility(View.GONE);
            tv_dialog_button2.setVisibility(View.GONE);
        } else {
            line_dialog_control.setVisibility(View.VISIBLE);
            tv_dialog_button2.setVisibility(View.VISIBLE);
            tv_dialog_button2.setText(builder.strButton02);
            tv_dialog_button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                    if (builder.lir_button02 != null) builder.lir_button02.onClick(v);

                }
            });
        }

        dialog = new Dialog(builder.mContext, R.style.myDialog2);
        // requestWindowFeature must come before setContentView, because Android throws if a
        // feature is requested after content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches and the back key follow the same flag, so a non-cancelable dialog closes
        // only through its buttons or dismissClick.
        dialog.setCanceledOnTouchOutside(isCancelable);
        dialog.setCancelable(isCancelable);
        if (!isCancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    //侦听按键事件，当按下返回键或搜索键时，屏蔽其功能
                    if ((keyCode == KeyEvent.KEYCODE_SEARCH) || (keyCode == KeyEvent.KEYCODE_BACK)) {
                        return true;
                    }
                    return false;
                }
            });
        }

        dialog.setContentView(layout);

        // A null listener clears it. The Builder's listener also fires after each button click,
        // because those clicks call dismiss first.
        dialog.setOnDismissListener(builder.dismissListener);
    }


}
