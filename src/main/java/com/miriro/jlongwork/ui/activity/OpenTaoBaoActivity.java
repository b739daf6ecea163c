/*
 * Opens the Taobao cart or order list from the type extra ("car" or "my_order"), then finishes so
 * this screen does not stay behind. If the Taobao app is installed, the Baichuan login must be
 * active first; otherwise a login is shown and, on success, the same page opens. Each page opens
 * through the app's deep link when installed and through the in-app browser otherwise.
 * onActivityResult passes results to the login SDK so its callback can run.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.HashMap;
import java.util.Map;

public class OpenTaoBaoActivity extends BaseActivity {

    /**
     * Intent key for the page type; the code handles "car" and "my_order".
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    private AlibcShowParams alibcShowParams;
    private Map<String,String> exParams;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected Activity initBindTarget() {
        return OpenTaoBaoActivity.this;
    }

    @Override
    protected void activityCreated() {
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        alibcShowParams = new AlibcShowParams(OpenType.Native);
        exParams = new HashMap<>();
        exParams.put("isv_code", "appisvcode");
        exParams.put("alibaba", "阿里巴巴");//自定义参数部分，可任意增删改
        // Login is checked only when the app is installed; without it the show methods go straight
        // to the browser.
        switch (type){
            case "car":
                if (MyUtils.isInstall(this, "com.taobao.taobao")) {
                    if (AlibcLogin.getInstance().isLogin()) {
                        //已经登录过的情况下
                        showMyCartsPage();
                    } else {
                        login(type);
                    }
                } else {
                    showMyCartsPage();
                }
                break;
            case "my_order":
                if (MyUtils.isInstall(this, "com.taobao.taobao")) {

                    if (AlibcLogin.getInstance().isLogin()) {
                        //已经登录过的情况下
                        showOrder();
                    } else {
                        login(type);
                    }
                } else {
                    showOrder();
                }
                break;
        }
    }
    /**
     * Shows the Baichuan login; the type passed in picks which page opens after success.
     */
    public void login(final String type){
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                //派发AccessToken
                Log.i("TAG", "获取淘宝用户信息");
                // Stores the session's top access token in the app before leaving this screen.
                JLongApp.putTBAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);

                Toast.makeText(mActivity, "登录成功 ", Toast.LENGTH_LONG).show();
                // Resumes the page that was first requested, using the captured type.
                switch (type){
                    case "car":
                        showMyCartsPage();
                        break;
                    case "my_order":
                        showOrder();
                        break;
                }
            }

            @Override
            public void onFailure(int i, String s) {
                //登录失败
                Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                // A failed login closes the screen without opening anything.
                finish();
            }
        });
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context     上下文
     * @param packagename 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private boolean isAppInstalled(Context context, String packagename) {
        // getPackageInfo throws NameNotFoundException for a package that is not installed; that
        // case becomes null and then false.
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    public void showMyCartsPage(){
        // The browser fallback also finishes, so this screen is not left on the back stack.
        if (!isAppInstalled(OpenTaoBaoActivity.this,"com.taobao.taobao")) {
            //手机没有淘宝客户端，用浏览器打开
            OpenActHelper.getInstance(OpenTaoBaoActivity.this).openBrowserAct("https://main.m.taobao.com/cart/index.html?cartFrom=taobao_client");
            finish();
            return;
        }
        Intent intent = new Intent();
        // The VIEW action with the app's own URI scheme lets the installed app open the page
        // directly.
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("taobao://main.m.taobao.com/cart/index.html?cartFrom=taobao_client");
        intent.setData(content_url);
        startActivity(intent);
        finish();
    }
    /**
     * Works like showMyCartsPage but opens the order list on the all-orders tab.
     */
    public void showOrder(){
        if (!isAppInstalled(OpenTaoBaoActivity.this,"com.taobao.taobao")) {
            //手机没有淘宝客户端，用浏览器打开
            OpenActHelper.getInstance(OpenTaoBaoActivity.this).openBrowserAct("https://main.m.taobao.com/olist/index.html?tabCode=all");
            finish();
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("taobao://main.m.taobao.com/olist/index.html?tabCode=all");
        intent.setData(content_url);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results to the login SDK, which needs them to finish a login it started.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

}
