/*
 * Shows a full-screen login dialog over an Activity, where the user requests a verification code
 * for a phone number and then logs in with it. Builder collects the owning Activity, an optional
 * dismiss listener and an optional success callback. build constructs the dialog, which inflates
 * the layout, binds views and creates a LoginPresenter; Builder.show also displays it. The
 * get-code and login clicks validate input, show a progress dialog and call the presenter, which
 * reports back through the LoginContract.View methods. A 60-second timer locks the get-code
 * button, and close, cancel and successful login each unsubscribe the presenter and cancel that
 * timer.
 */
package com.miriro.jlongwork.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.LoginContract;
import com.miriro.jlongwork.mvp.presenter.LoginPresenter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.SlidingLayout;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

public class LoginDialog implements LoginContract.View {

    /**
     * Holds the context and listeners for the dialog's whole lifetime; the span, timer and view
     * callbacks read builder.context when they run.
     */
    private Builder builder;
    private LoginPresenter presenter;

    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.rootView)
    SlidingLayout rootView;
    @BindView(R.id.rl_content)
    View rlContent;

    /**
     * Styles and handles the clickable tail of the protocol text set in initView: it draws in the
     * theme colour with an underline and, on tap, opens JLongBrowserActivity with EXTRA_URL set to
     * Constant.ARTICLE_URL followed by "9".
     */
    private ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ContextCompat.getColor(builder.context, R.color.theme_color));
            ds.setUnderlineText(true);
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(builder.context, JLongBrowserActivity.class);
            intent.putExtra("EXTRA_URL", Constant.ARTICLE_URL + "9");
            builder.context.startActivity(intent);
        }
    };

    private Dialog dialog;

    private LoginDialog(Builder builder) {
        this.builder = builder;
        // Field initializers such as countDownTimer and clickableSpan have already run by this
        // point, so createDialog and the listeners it installs can rely on them.
        createDialog();
    }

    private void createDialog() {
        @SuppressLint("InflateParams")
        View contentView = LayoutInflater.from(builder.context).inflate(R.layout.activity_login, null);
        // Binding must come before initView, which reads the injected views.
        ButterKnife.bind(this, contentView);
        initView();
        dialog = new Dialog(builder.context, R.style.activity_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside are ignored but the back key cancels; cancelling runs the listener below
        // and then dismisses the dialog, so the Builder's dismiss listener also fires.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                // presenter is assigned at the end of createDialog, before the dialog can be shown
                // or cancelled, so it is non-null here.
                presenter.unSubscribe();
                countDownTimer.cancel();
            }
        });

        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            // Stretches the window to fill the screen; getWindow can return null, hence the check.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        dialog.setOnDismissListener(builder.dismissListener);
        dialog.setOwnerActivity(builder.context);
        // Created last; nothing earlier in createDialog touches presenter, and the callbacks that
        // use it can fire only after the dialog is shown.
        presenter = new LoginPresenter(this);
    }

    private void initView() {
        tvTitle.setText(builder.context.getString(R.string.login));
        tvMore.setVisibility(View.INVISIBLE);
        Bitmap bitmap = BitmapFactory.decodeResource(builder.context.getResources(), R.mipmap.ic_check_selected);
        AlignCenterImageSpan imgSpan = new AlignCenterImageSpan(builder.context, bitmap);
        // The leading "*" is a placeholder character that the image span covers, and the space
        // separates it from the protocol text.
        SpannableString sb = new SpannableString("* " + builder.context.getString(R.string.app_protocol));
        // The link always covers the final 8 characters, whatever app_protocol holds. With a
        // 20-character string the whole text is 22 long and the span covers indices 14 to 22, so
        // rewording the resource changes which words are clickable.
        sb.setSpan(clickableSpan, sb.length() - 8, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(imgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(sb);
        // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent highlight
        // hides the colour it would otherwise paint over the tapped span.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setHighlightColor(Color.TRANSPARENT);

        // Closing through the sliding layout takes the same path as the back button.
        rootView.setCloseCallback(new SlidingLayout.CloseCallback() {
            @Override
            public void closed() {
                close();
            }
        });
    }

    @OnClick(R.id.tv_back)
    public void back(View view) {
        close();
    }

    /**
     * Shared exit path: it unsubscribes the presenter and stops the countdown before dismissing,
     * so the timer no longer updates the button once the dialog is gone.
     */
    private void close() {
        presenter.unSubscribe();
        countDownTimer.cancel();
        dialog.dismiss();
    }


    @OnClick(R.id.tv_get_code)
    public void getCode(View view) {
        // Only emptiness is checked here, so any non-empty text is sent as the phone number.
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastHelper.showTipNormal(builder.context, R.string.please_input_telephone);
            return;
        }
        OpenActHelper.getInstance(builder.context).showProgressDialog();
        // The timer starts before the request so the button locks at once; getCodeFailed cancels
        // it and re-enables the button if the request fails.
        countDownTimer.start();
        MyUtils.showSoftInputFromWindow(dialog, etCode);
        presenter.getCode(etPhone.getText().toString());
    }

    /**
     * Counts down 60 seconds in 1-second ticks. Each tick disables the button and appends the
     * whole seconds left, so 45,300 ms remaining shows the resend label followed by "(45)".
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            tvGetCode.setText(R.string.resend_code);
            tvGetCode.append("(" + String.valueOf(millisUntilFinished / 1000) + ")");
            tvGetCode.setTextColor(ContextCompat.getColor(builder.context, R.color.gray_aa));
        }

        @Override
        public void onFinish() {
            // onFinish runs only when the countdown expires; cancel does not call it, which is why
            // getCodeFailed restores the button itself.
            tvGetCode.setText(R.string.resend_code);
            tvGetCode.setClickable(true);
            tvGetCode.setTextColor(ContextCompat.getColor(builder.context, R.color.text_blue));
        }
    };

    @OnClick(R.id.tv_login)
    public void login(View view) {
        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastHelper.showTipNormal(builder.context, R.string.please_input_telephone);
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString())) {
            ToastHelper.showTipNormal(builder.context, R.string.please_input_telephone_code);
            return;
        }
        MyUtils.hideKeyboard(dialog);
        OpenActHelper.getInstance(builder.context).showProgressDialog(builder.context.getString(R.string.logining));
        // testCode takes the code first and the phone number second.
        presenter.testCode(etCode.getText().toString(), etPhone.getText().toString());
    }


    /**
     * Shows the dialog only if it exists and is not already visible, so repeated calls do not
     * stack; Builder.show is the only caller and logs any exception.
     */
    private void show() throws Exception {
        if (dialog != null) {
            if (!dialog.isShowing() && builder != null) {
                dialog.show();
            }
        }
    }


    @Override
    public void getCodeSuccess() {
        // The countdown keeps running after success, so another code cannot be requested until it
        // ends.
        OpenActHelper.getInstance(builder.context).dismissProgressDialog();
        ToastHelper.showTipNormal(builder.context, R.string.send_code_success_tip);
    }

    @Override
    public void getCodeFailed(String failedStr) {
        ToastHelper.showTipNormal(builder.context, failedStr);
        OpenActHelper.getInstance(builder.context).dismissProgressDialog();
        // Cancelling skips onFinish, so this method makes the button clickable and blue again
        // itself.
        countDownTimer.cancel();
        tvGetCode.setText("重新获取");
        tvGetCode.setClickable(true);
        tvGetCode.setTextColor(ContextCompat.getColor(builder.context, R.color.text_blue));
    }

    @Override
    public void loginSuccess() {
        OpenActHelper.getInstance(builder.context).dismissProgressDialog();
        // The success callback runs before dismiss, so it fires before the Builder's dismiss
        // listener.
        if (builder.statusCallback != null) {
            builder.statusCallback.onLoginSuccess();
        }
        presenter.unSubscribe();
        countDownTimer.cancel();
        dialog.dismiss();
    }

    @Override
    public void loginFailed(String failedStr) {
        JLongLogs.e("--onFailure--" + failedStr);
        OpenActHelper.getInstance(builder.context).dismissProgressDialog();
        ToastHelper.showTipNormal(builder.context, failedStr);
    }

    /**
     * Builder.show builds and displays the dialog in one step; a dialog from build alone cannot be
     * shown by callers, since LoginDialog.show is private.
     */
    public static class Builder {
        private LoginStatusCallback statusCallback;
        /**
         * This Activity is the dialog's context and owner, and it supplies resources, toasts and
         * the browser launch.
         */
        private Activity context;
        private DialogInterface.OnDismissListener dismissListener;

        public Builder(Activity context) {
            this.context = context;
        }

        public Builder setDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setStatusCallback(LoginStatusCallback statusCallback) {
            this.statusCallback = statusCallback;
            return this;
        }

        public LoginDialog build() {
            return new LoginDialog(this);
        }

        public LoginDialog show() {
            LoginDialog dialog = build();
            try {
                dialog.show();
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }
            return dialog;
        }
    }

    public interface LoginStatusCallback {
        void onLoginSuccess();
    }
}
