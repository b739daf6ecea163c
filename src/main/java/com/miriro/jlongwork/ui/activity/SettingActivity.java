/*
 * Settings screen that fills its labels on create and updates the notification state on each
 * resume. On create it shows the screen title, the cached-data size, the app version, the logout
 * entry and the Taobao authorization label. Each resume re-reads whether notifications are enabled
 * and stores the result as "1" or "0" in JLongApp.PUSH_STATUS. Click handlers open article pages
 * in JLongBrowserActivity, start an update check, switch Taobao authorization through AlibcLogin,
 * clear the cache and log out. The cacheSize field is shared by the size label and the clear-cache
 * dialog, so the dialog always quotes the last measured size. onActivityResult passes every result
 * on to CallbackContext after its own handling.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

public class SettingActivity extends BaseActivity {

    /**
     * Views are injected by the companion binding class by resource id; tvLogout is a plain View
     * because only its visibility is changed.
     */
    @BindView(R.id.tv_back) IconTextView tvBack;
    @BindView(R.id.tv_title) AlwaysMarqueeTextView tvTitle;

    @BindView(R.id.tv_cache_size) TextView tvCacheSize;
    @BindView(R.id.tv_version) TextView tvVersion;
    @BindView(R.id.tv_notify) TextView tvNotify;
    @BindView(R.id.tv_notify_tip) TextView tvNotifyTip;
    @BindView(R.id.tv_taobao_auth) TextView tvAuth;
    @BindView(R.id.tv_logout) View tvLogout;

    private UpdateInfo updateInfo;
    private MinePresenter presenter;
    /**
     * Human-readable size string from FileUtils.getCacheSize, written on create and after each
     * clear, and read by the clear-cache dialog text.
     */
    private String cacheSize;

    @Override
    protected void activityCreated() {
        // Measured once here and not again on resume, so cache growth while the screen stays open
        // shows only after a clear or on reopening.
        cacheSize = FileUtils.getCacheSize(mActivity);
        tvTitle.setText(R.string.setting);
        tvCacheSize.setText(cacheSize);
        // Fills the placeholder in R.string.version with the value from MyUtils.getVersion.
        tvVersion.setText(String.format(getString(R.string.version), MyUtils.getVersion(mActivity)));

        // The logout entry is made visible only when a user is stored; otherwise it keeps the
        // visibility given by the layout.
        if(JLongApp.getUserInfo() != null){
            tvLogout.setVisibility(View.VISIBLE);
        }

        // Two label states follow the Taobao session: gray "authorized" text when logged in, and a
        // theme-colored prompt otherwise; clickAuth sets the same two states after a login or
        // logout succeeds.
        if(AlibcLogin.getInstance().isLogin()){
            tvAuth.setText(R.string.have_authorized);
            tvAuth.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
        }else {
            tvAuth.setText(R.string.un_autn_taobao_login);
            tvAuth.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
        }
    }

    @Override
    protected void onResume() {
        // The check runs on every resume rather than once on create, so coming back from the
        // screen opened by clickNotify refreshes the label and PUSH_STATUS.
        super.onResume();

        //是否开启通知权限
        boolean notificationsChecked = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        // String flag for the rest of the app: "1" when notifications are enabled, "0" otherwise.
        JLongApp.PUSH_STATUS = notificationsChecked ? "1" : "0";
        if(notificationsChecked){
            tvNotify.setText(R.string.has_notification_authority);
            tvNotify.setTextColor(ContextCompat.getColor(mActivity, R.color.text_green));
            // The extra tip is hidden when notifications are on and shown when they are off.
            tvNotifyTip.setVisibility(View.GONE);
        }else {
            tvNotify.setText(R.string.no_notification_authority);
            tvNotify.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
            tvNotifyTip.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_version)
    public void clickVersion(View view) {
    }


    @OnClick(R.id.tv_back)
    public void clickBack(View view){
        finish();
    }

    @OnClick(R.id.ll_check_update)
    public void clickUpdate(View view) {

        // The isno callback shows the "already the latest version" tip; any other outcome of the
        // check is handled inside OpenActHelper.
        OpenActHelper.getInstance(this).chech_new_version(true, new OpenActHelper.Check_version_callback() {

            @Override
            public void isno() {
                ToastHelper.showTipNormal(mActivity, "已经是最新版！");
            }
        });
    }

    @OnClick(R.id.ll_problem)
    public void clickProblem(View view) {
        // Article id 8 is appended to Constant.ARTICLE_URL by openUrl.
        openUrl(8);
    }

    @OnClick(R.id.ll_sev_protocol)
    public void clickProtocol(View view) {
        openUrl(9);
    }

    @OnClick(R.id.ll_notify)
    public void clickNotify(View view) {
        OpenActHelper.getInstance(mActivity).openPushConfig();
    }

    @OnClick(R.id.ll_taobao_auth)
    public void clickAuth(View view){
        // Works as a toggle: when already logged in, a confirmation dialog offers logout;
        // otherwise showLogin starts the Taobao login.
        if(AlibcLogin.getInstance().isLogin()){
            new DialogWhiteBGinCenter.Builder(mActivity)
                    .setTitle(R.string.tip)
                    .setContentText("是否解除淘宝授权？")
                    .setButton1Text(R.string.sure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
                                @Override
                                public void onSuccess(int i, String s, String s1) {
                                    Toast.makeText(mActivity, "登出成功 ", Toast.LENGTH_LONG).show();
                                    // After logout the label returns to the same not-authorized
                                    // state that activityCreated uses.
                                    tvAuth.setText(R.string.un_autn_taobao_login);
                                    tvAuth.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                                }
                            });
                        }
                    })
                    .setButton2Text(R.string.cancel, null)
                    .showDialog();

        }else {
            AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    Log.i("TAG", "获取淘宝用户信息: " + AlibcLogin.getInstance().getSession());
                    Toast.makeText(mActivity, "登录成功 ", Toast.LENGTH_LONG).show();
                    tvAuth.setText(R.string.have_authorized);
                    tvAuth.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));

                    // The session is read only after success, and its topAccessToken is saved
                    // through JLongApp.putTBAccessToken for later use.
                    JLongLogs.e(AlibcLogin.getInstance().getSession() + "");
                    JLongApp.putTBAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    @OnClick(R.id.ysxy)
    public void onysxy(){
        OpenActHelper.getInstance(this).openBrowserAct("http://www.app-site.example/article2.php?aid=45");
    }

    /**
     * The id is appended as text, for example aid 9 gives Constant.ARTICLE_URL followed by "9",
     * and the URL is passed to JLongBrowserActivity under the "EXTRA_URL" extra.
     */
    private void openUrl(int aid) {
        String url = Constant.ARTICLE_URL + aid;
        Intent mIntent = new Intent();

        mIntent.setClass(mActivity, JLongBrowserActivity.class);
        mIntent.putExtra("EXTRA_URL", url);
        startActivity(mIntent);
    }

    @OnClick(R.id.ll_clear_cache)
    public void clickClear(View view) {
        new DialogWhiteBGinCenter.Builder(mActivity)
                .setButton2Text(R.string.cancel, null)
                .setTitle(R.string.clear_cache)
                .setContentText(String.format(getString(R.string.clear_cache_tip), cacheSize))
                .setButton1Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FileUtils.cleanAllCache(mActivity);
                        // Re-measured rather than set to a fixed value, so whatever cleanAllCache
                        // leaves is shown and quoted by the next dialog.
                        cacheSize = FileUtils.getCacheSize(mActivity);
                        tvCacheSize.setText(cacheSize);
                        ToastHelper.showTipNormal(mActivity, R.string.clear_cache_success);
                    }
                })
                .showDialog();
    }

    @OnClick(R.id.tv_logout)
    public void clickLogout(View view) {
        new DialogWhiteBGinCenter.Builder(mActivity)
                .setTitle(R.string.logout)
                .setContentText(R.string.logout_tip)
                .setButton1Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no earlier chat login, local user info is cleared and the screen
                        // closes at once. Otherwise the chat logout must succeed first; on error
                        // the toast is shown, the local user stays logged in and the screen stays
                        // open.
                        if(!ChatClient.getInstance().isLoggedInBefore()){
                            JLongApp.clearUserInfo();
                            finish();
                        }else {
                            ChatHelper.getInstance().logoutChat(new Callback() {
                                @Override
                                public void onSuccess() {
                                    JLongApp.clearUserInfo();
                                    finish();
                                }

                                @Override
                                public void onError(int i, String s) {
                                    ToastHelper.showTipNormal(mActivity, R.string.logout_error);
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }
                    }
                })
                .setButton2Text(R.string.cancel, null)
                .showDialog();
    }


    @Override
    protected Activity initBindTarget() {
        // Returns this activity as the object whose annotated fields and methods get bound.
        return this;
    }

    @Override
    protected int initLayoutId() {
        // Layout inflated for this screen; it must contain every id the binding class looks up.
        return R.layout.activity_setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are inspected; for this request code the install check is
        // retried only on SDK O or later and only when updateInfo is set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10086://Android O应用安装
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (updateInfo != null)
                            OpenActHelper.getInstance(mActivity).checkCanInstallApk(updateInfo);
                    }
                    break;
            }
        }
        // Called for every request and result code, including ones handled above, so the auth
        // SDK's CallbackContext also receives results from the login flow started in clickAuth.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // The presenter's subscriptions are dropped on stop, and only if a presenter was set.
        if (presenter != null) {
            presenter.unSubscribe();
        }
    }
}
