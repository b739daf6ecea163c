/*
 * Shows a modal loading dialog with a spinning image and optional text that closes itself after a
 * timeout. The constructor inflates the layout, starts the animation and builds a Dialog owned by
 * the activity; one flag decides whether back or an outside touch can cancel it. Every show
 * overload ends in show(text, time), which fills the text, schedules message 1, restarts the
 * animation and shows the dialog. The handler turns that message into dismiss, which also removes
 * any pending timeout.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.JLongLogs;

/**
 * apk dialog --> show progress ...
 */
public class ProgressDialog {


    /**
     * Timeout in milliseconds, used when show receives -1.
     */
    private static final long DEFAULT_SHOW_TIME = 8000;
    private Dialog dialog;

    private ImageView iv_progress;
    private TextView tv_text;
    private Animation progressAnimation;

    /**
     * Bound to the looper of the constructing thread, so the timeout is delivered there; message 1
     * is the only one handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                dismiss();
            }
        }
    };

    public ProgressDialog(boolean isCanCancel, Activity activity) {
        initDialog(isCanCancel, activity);
    }

    /**
     * 初始化Dialog
     * addr: isCanCancel, activity
     */
    private void initDialog(final boolean isCanCancel, Activity activity) {


        View rootView = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);

        LinearLayout ll_progress = rootView.findViewById(R.id.dialog_ll_progress);
        iv_progress = rootView.findViewById(R.id.dialog_iv_progress);
        tv_text = rootView.findViewById(R.id.dialog_tv_text);
        progressAnimation = AnimationUtils.loadAnimation(activity, R.anim.progress_loading);
        iv_progress.startAnimation(progressAnimation);

        dialog = new Dialog(activity, R.style.Progress_dialog);
        dialog.setCancelable(isCanCancel);
        dialog.setCanceledOnTouchOutside(isCanCancel);
        dialog.setContentView(ll_progress, new LinearLayout.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
        dialog.setOwnerActivity(activity);
    }

    /**
     * 展示dialog
     * addr: text, time
     */
    public void show(String text, long time) {
        // A call while the dialog is visible does nothing, so neither the text nor the timer
        // changes.
        if (dialog != null && !dialog.isShowing()) {

            if (TextUtils.isEmpty(text)) {
                tv_text.setVisibility(View.GONE);
            } else {
                tv_text.setText(text);
                tv_text.setVisibility(View.VISIBLE);
            }

            // 到时自动关闭，-1 使用默认时长
            handler.removeMessages(1);
            // The removal just above drops a timer left by an earlier show, so it cannot close
            // this one early. Any value other than -1 is the delay in milliseconds; show("Saving",
            // 3000) closes after three seconds unless it is dismissed sooner.
            if (time == -1) {
                handler.sendEmptyMessageDelayed(1, DEFAULT_SHOW_TIME);
            } else {
                handler.sendEmptyMessageDelayed(1, time);
            }

            iv_progress.startAnimation(progressAnimation);

            dialog.show();
        }
    }

    public void show(String text) {
        show(text, -1);
    }

    public void show(long delayTime) {
        show("", delayTime);
    }


    /**
     * 展示dialog
     */
    public void show() {
        show("", -1);
    }

    /**
     * 影藏dialog
     * addr: dialog
     */
    public void dismiss() {

        try {
            Activity ownerActivity = dialog.getOwnerActivity();

            // Returns without dismissing when the owner activity is gone or finishing; any
            // exception here is reported through JLongLogs.uploadError instead of being thrown.
            if (ownerActivity == null || ownerActivity.isFinishing()) {
                return;
            }

            if (dialog != null && dialog.isShowing()) {
                handler.removeMessages(1);
                dialog.dismiss();

            }
        } catch (Exception e) {
            JLongLogs.uploadError(e);
        }

    }

    /**
     * 是否展示
     * addr: dialog
     *
     * @return return
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

}
