/*
 * Hosts a feedback form in an embedded FeedbackCreatedView and a row that opens
 * FeedbackListActivity with an unread count. activityCreated creates the presenter and hands it to
 * the embedded view. The presenter reports back through createdResult and returnUnReadMun. The
 * unread count is requested on every onResume, including on return from the list. Activity results
 * go to the embedded view, and a touch-down outside the focused input hides the keyboard.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.presenter.FeedbackPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

public class FeedbackActivity extends BaseActivity implements FeedbackContract.MainView {

    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_my_feedback)
    TextView tvMyFeedback;
    @BindView(R.id.view_feedback_created)
    FeedbackCreatedView viewFeedbackCreated;
    FeedbackPresenter presenter;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void activityCreated() {
        presenter = new FeedbackPresenter(this);
        // The embedded view gets the activity and the same presenter, so its submissions report
        // back through createdResult here.
        viewFeedbackCreated.bind(mActivity, presenter);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so the count reflects feedback read in the list
        // screen.
        presenter.getUnReadMun();
    }

    private void initView() {
        tvTitle.setText(R.string.feedback);
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.rl_my_feedback)
    public void clickFeedback(View view) {
        startActivity(new Intent(mActivity, FeedbackListActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the embedded view can handle results of activities started from this
        // screen.
        viewFeedbackCreated.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void createdResult(boolean success, String message) {
        // The progress dialog is dismissed and the message shown on both outcomes; the form is
        // cleared only on success.
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        ToastHelper.showTipNormal(mActivity, message);
        if (success) {
            viewFeedbackCreated.releaseView();
        }
    }

    @Override
    public void returnUnReadMun(String count) {
        // The count is compared as text; for "3" the row reads my_feedback, two tabs, then "3条未读",
        // and for "0" only the label.
        if (!count.equals("0")) {
            tvMyFeedback.setText(R.string.my_feedback);
            tvMyFeedback.append("\t\t");
            tvMyFeedback.append(count + "条未读");
        } else {
            tvMyFeedback.setText(R.string.my_feedback);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down, the keyboard is hidden when isShouldHideInput accepts the focused view
        // and event, and the event is then dispatched normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (MyUtils.isShouldHideInput(v, ev)) {
                MyUtils.hideKeyboard(mActivity);
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
}
