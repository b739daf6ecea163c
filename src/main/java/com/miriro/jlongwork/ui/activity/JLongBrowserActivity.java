/*
 * Hosts one web page in a WebView, opened from an Intent that supplies a URL, an optional title
 * and a full-screen flag. Cookies are saved per domain in the "cookie" SharedPreferences when the
 * activity stops, and restored into CookieManager before each load through loadURL, which also
 * sends fixed request headers; URLs on a short host list get a signed token query first. A static
 * Handler drives a simulated progress bar from page-start until WebChromeClient reports 100. Page
 * scripts reach a JLongJSInterface under the name "android", and the public methods below the
 * JS-interaction marker handle share, login, menu and title-bar colour requests.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.google.gson.Gson;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.ShareItem;
import com.miriro.jlongwork.entity.WebMenu;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.WebMenuAdapter;
import com.miriro.jlongwork.ui.widget.ScrollWebView;
import com.miriro.jlongwork.ui.widget.custom.ClearEditText;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinBottom;
import com.miriro.jlongwork.ui.widget.dialog.ShareDialog;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.FunCommon;
import com.miriro.jlongwork.utils.JLongJSInterface;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MD5;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.QQShareUtils;
import com.miriro.jlongwork.utils.SinaShareUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.WeChatShareUtils;
import com.miriro.jlongwork.utils.bar.Eyes;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lib.homhomlib.design.SlidingLayout;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class JLongBrowserActivity extends BaseActivity {

    @BindView(R.id.et_url)
    ClearEditText etUrl;
    @BindView(R.id.rl_test_url)
    RelativeLayout rlTestUrl;
    @BindView(R.id.tv_close_test)
    TextView tvCloseTest;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.view_load)
    View viewLoad;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.webView)
    ScrollWebView webView;
    @BindView(R.id.pb_web_view)
    ProgressBar pbWebView;
    @BindView(R.id.include_title)
    View layoutTitle;
    @BindView(R.id.layout_mini_title)
    View layoutMiniTitle;
    @BindView(R.id.tv_mini_title)
    TextView tvMiniTitle;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    @BindView(R.id.tv_close)
    IconTextView tvClose;
    @BindView(R.id.tv_back)
    IconTextView ivBack;

    private WebSettings webSettings;

    // 传入参数
    public static final String EXTRA_URL = "EXTRA_URL";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    /**
     * Read by initStutas. When true it shows the loading overlay, switches to the mini title bar
     * and enables the closing transition in finishWithAnim, and onReceivedTitle leaves the title
     * text alone.
     */
    public static final String EXTRA_FULL_SCREEN = "EXTRA_FULL_SCREEN";

    // 网页url和title
    private String mUrl;
    private String mTitle;
    /**
     * Copied from the Intent in initStutas and read again when closing and when page titles
     * arrive.
     */
    private boolean fullScreen;
    /**
     * Set only when the start URL contains the shopping H5 prefix; gates the image-click script
     * injected in setWebImageClick.
     */
    private boolean showImg;

    // 加载动画
    private AnimationDrawable loadingAnim;
    // handler
    private ProgressHandler handler;
    // 进度
    int progress;
    /**
     * progress is the simulated value the bar shows, raised by the handler; newProgress is the
     * real value last reported by onProgressChanged. The bar is finished only when both reach 100.
     */
    int newProgress;

    /**
     * True when the page asked for an opaque mini title bar through setStatusBarColor; while true
     * the scroll callback no longer fades the bar.
     */
    private boolean visibleTitleColor;
    /**
     * Last "#"-prefixed colour accepted by setStatusBarColor, kept even if a later call passes an
     * invalid colour; the three ints below are its red, green and blue parts.
     */
    private String titleColor;
    int titleRed;
    int titleBlue;
    int titleGreen;
    /**
     * Starts empty so clickMore does nothing until setMenuList supplies items.
     */
    private List<WebMenu> menuList = new ArrayList<>();
    Tencent mTencent;
    /**
     * Created only when a Weibo share is chosen, so onNewIntent skips result handling if no share
     * was started.
     */
    WbShareHandler shareHandler;

    /**
     * @Description: 初始化Activity
     */
    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_browser;
    }

    /**
     * @Description: 初始化Activity
     */
    @Override
    protected void activityCreated() {

        // Without an Intent there is no URL to load, so the activity closes before any view or
        // handler is set up.
        if (getIntent() == null) {
            finish();
            return;
        }
        // Created before initialisation so onPageStarted, which calls startHandler, always finds a
        // handler.
        handler = new ProgressHandler(this);

        // 获取传入参数
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // 初始化状态
        initStutas();
        // 初始化数据
        initData();
        // 初始化控件
        initView();
        // WebView设置
        initWebView();
        // 加载Url
        JLongLogs.e("--mUrl--" + mUrl);
        // initData must run first because it fills mUrl and may append the token parameters.
        loadURL(mUrl);
        //底部栏
        TextView tvBotBar = (TextView) ((SlidingLayout) findViewById(R.id.slidingLayout)).getBackgroundView();
        tvBotBar.setText(JLongApp.webViewStr);
        //显示图片
        if (mUrl.contains("https://h5.m.taobao.com/")) {
            // Set after loadURL, but the page-finished callback arrives later on the main thread,
            // so the flag is already in place when setWebImageClick reads it.
            showImg = true;
        }

    }

    /**
     * @Description 带Cookie和请求头的URL加载
     */
    final void loadURL(String Url) {
        //设置cookie
        setCookies(Url);
        //设置请求头
        Map<String, String> extraHeaders = new HashMap<>();
        // These headers travel only with this top-level request; pages loaded later by links or by
        // shouldOverrideUrlLoading do not get them.
        extraHeaders.put("suid", JLongApp.SUID);
        extraHeaders.put("device-tokens", JLongApp.UM_DEVICE_TOKENS);
        extraHeaders.put("imei", MyUtils.getIMEI());
        extraHeaders.put("app-version", MyUtils.getVersion(mActivity));
        extraHeaders.put("jm", JLongApp.getHeaderJM());
        extraHeaders.put("OPEN-PUSH", JLongApp.PUSH_STATUS);
        webView.loadUrl(Url, extraHeaders);
    }

    /**
     * Restores cookies saved by onStop or onDestroy under the key "cookies_" plus the domain from
     * FunCommon.GetDomain. The stored string is split on ";" and each part, cut at its first "=",
     * is set back into CookieManager for that domain. An empty or missing entry sets nothing.
     */
    public void setCookies(String Url) {

        Map<String, String> extraHeaders = new HashMap<>();
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        // Same key shape as the one written in onStop, so both must use the same GetDomain result
        // for cookies to round-trip.
        String cookies = preferences.getString("cookies_" + FunCommon.getInstance().GetDomain(Url), "");
        if (!TextUtils.isEmpty(cookies)) {
            String[] splitCookies = cookies.split(";");
            for (int i = 0; i < splitCookies.length; i++) {
                int indexKV = splitCookies[i].indexOf("=");
                String cookie =
                        splitCookies[i].substring(0, indexKV) + "=" + splitCookies[i].substring(indexKV + 1);
                Log.i("cookie", splitCookies[i].substring(0, indexKV));
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setCookie(FunCommon.getInstance().GetDomain(Url), cookie);
            }
        }
    }

    /**
     * @Description 初始化状态
     */
    private void initStutas() {
        fullScreen = getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, false);
        loadingAnim = (AnimationDrawable) ivLoading.getBackground();
        if (fullScreen) {
            viewLoad.setVisibility(View.VISIBLE);
            // Posted so the frame animation starts once the view is attached and laid out;
            // starting it directly during creation may not animate.
            ivLoading.post(new Runnable() {
                @Override
                public void run() {
                    loadingAnim.start();
                }
            });
            // Full-screen pages start with the compact title bar instead of the full one.
            setTitleStatus("1");
        }
    }

    /**
     * @Description 开始计时
     */
    private void startHandler() {
        // Resets the simulated bar and drops any pending tick so a second page start never runs
        // two tick chains at once; the first tick is handled right away.
        progress = 0;
        handler.removeMessages(PG_TICK);
        handler.sendEmptyMessage(PG_TICK);
    }

    /**
     * @Description 初始化数据
     */
    private void initData() {
        // Appends token, t2 (current time in whole seconds) and jm2 (MD5.md5_token of time, token
        // and a key from resources) only for hosts accepted by isTokenHost and only when a token
        // exists.
        mUrl = getIntent().getStringExtra(EXTRA_URL);
        //针对指定域名带上参数和TOKEN
        if (isTokenHost(mUrl)
                && !TextUtils.isEmpty(JLongApp.getToken())
                ) {
            long timeStamp = System.currentTimeMillis() / 1000;
            String TokenInfo = JLongApp.getToken();
            String keyToken = getString(R.string.md5_key_token);
            // A URL that already holds a query gets "&token=…", one without gets "?token=…", so
            // the result stays a single valid query string.
            if (mUrl.contains("?")) {
                mUrl = mUrl + "&" + "token=" + TokenInfo + "&t2=" + timeStamp + "&jm2=" +
                        MD5.md5_token(timeStamp, TokenInfo, keyToken);
            } else {
                mUrl = mUrl + "?" + "token=" + TokenInfo + "&t2=" + timeStamp + "&jm2=" +
                        MD5.md5_token(timeStamp, TokenInfo, keyToken);
            }
        }

    }

    /**
     * Accepts a host that equals one of the listed domains or ends with "." plus one of them, so
     * subdomains match while a host that only ends with the same letters, lacking the dot, does
     * not. A URL with no parsable host returns false.
     */
    private static boolean isTokenHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lowercased with Locale.ROOT so the comparison does not depend on the device language.
        host = host.toLowerCase(Locale.ROOT);
        return host.equals("ilufan.com") || host.endsWith(".ilufan.com")
                || host.equals("91ksdg.com") || host.endsWith(".91ksdg.com");
    }

    /**
     * @Description 初始化控件
     */
    private void initView() {
        // 设置Title
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
            tvLoading.setText(mTitle);
            tvLoading.setVisibility(View.VISIBLE);
        } else {
            // With no title from the Intent a placeholder is shown until onReceivedTitle supplies
            // the page title, and the overlay caption stays hidden.
            tvTitle.setText(R.string.opening);
            tvLoading.setVisibility(View.INVISIBLE);
        }

        tvMore.setText(getString(R.string.icon_close));
        tvMore.setVisibility(View.VISIBLE);

        // 设置进度条最大值
        pbWebView.setMax(100);
        // 初始化TestView
        initTestV();

    }

    /**
     * @Description webView设置
     */
    private void initWebView() {
        // 初始化WebView设置
        webSettings = webView.getSettings();
        webSettings.setGeolocationEnabled(true);// 可以获取地理位置
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);

        // 缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);
        // App cache files go under the directory given by FileUtils.getCachePath for this
        // activity.
        webSettings.setAppCachePath(FileUtils.getCachePath(mActivity));
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.requestFocus();// 触摸焦点起作用
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);// 取消滚动条白边效果
        webView.setHorizontalScrollBarEnabled(false);// 取消滚动条显示
        webView.setVerticalScrollBarEnabled(false);
        // 允许文件访问
        webSettings.setAllowFileAccess(true);
        // File access stays allowed for the WebView, but scripts in file URLs may not read other
        // files or other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);


        // 自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 17) {
            // Lets media start without a tap; guarded because the setter exists only from API 17.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
        // 接受Cookie
        CookieManager.getInstance().setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Third-party cookie control exists only from Lollipop; earlier versions accept them
            // by default.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // 设置WebViewClient
        webView.setWebViewClient(new JLongWebViewClient());
        webView.setWebChromeClient(new JLongWebChromeClient());
        // "android" is the object name page scripts use, including the window.android.showBigImg
        // call injected by setWebImageClick.
        webView.addJavascriptInterface(new JLongJSInterface(this, webView), "android");
        webView.setOnScrollChangedCallback(new ScrollWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                // Once the page has asked for a fixed opaque mini title, scrolling no longer
                // changes its background.
                if (visibleTitleColor) {
                    return;
                }
                try {
                    JLongLogs.e("--webViewScroll--" + t);
                    if (TextUtils.isEmpty(titleColor) || !titleColor.startsWith("#")) {
                        return;
                    }

                    // Fades the mini title in over the first 150 pixels of scroll: alpha is t/150
                    // of 255, so t = 75 gives 127.5, cast to 127, about half opaque; from 150 on
                    // the full colour is used.
                    if (t < 150) {
                        float cha = t / 150F * 255;
                        if (cha > 255) {
                            cha = 255;
                        }
                        layoutMiniTitle.setBackgroundColor(Color.argb((int) cha, titleRed, titleGreen, titleBlue));

                    } else {
                        layoutMiniTitle.setBackgroundColor(Color.parseColor(titleColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Both bound views go through finishActivity, which steps back through WebView history before
     * closing.
     */
    @OnClick({2131297061, 2131297168})
    public void back(View view) {
        // 关闭界面
        finishActivity();
    }

    @OnClick(2131297071)
    public void close(View view) {
        // 关闭界面
        finishWithAnim();
    }

    @OnClick(2131297174)
    public void more(View view) {
        // 关闭界面
        finishWithAnim();
    }


    @OnClick(2131296592)
    public void clickClose(View view) {
        finishWithAnim();
    }

    @OnClick(2131296594)
    public void clickMore(View view) {
        // setMenuList may store null, so both null and empty skip the dialog.
        if (menuList == null || menuList.isEmpty()) {
            return;
        }
        new DialogWhiteBGinBottom.Builder(mActivity)
                .setListView(new WebMenuAdapter(mActivity, menuList, false),
                        new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                                // The chosen menu entry opens in a new browser activity; this page
                                // stays open.
                                OpenActHelper.getInstance(mActivity).openBrowserAct(false, menuList.get(position).getUrl());
                            }
                        })
                .setCancelButton(R.string.cancel, null)
                .showDialog();
    }

    /**
     * Builds four control items in a fixed order: copy link, refresh, favorite, tip off.
     */
    private List<ShareItem> getControlItems() {
        List<ShareItem> shareItems = new ArrayList<>();
        shareItems.add(new ShareItem(R.mipmap.icon_copy_link, R.string.copy_link));
        shareItems.add(new ShareItem(R.mipmap.icon_refresh, R.string.refresh));
        shareItems.add(new ShareItem(R.mipmap.icon_favorite, R.string.favorite));
        shareItems.add(new ShareItem(R.mipmap.icon_tip_off, R.string.tip_off));

        return shareItems;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Re-enables scripts that onPause switched off, so a paused page runs no JavaScript in the
        // background.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        webSettings.setJavaScriptEnabled(false);
    }

    @Override
    protected void onStop() {
        // Saves the current page's cookies under "cookies_" plus its domain with a synchronous
        // commit, so setCookies can restore them on the next load.
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(FunCommon.getInstance().GetDomain(webView.getUrl()));
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor myeditor = preferences.edit();
        myeditor.putString("cookies_" + FunCommon.getInstance().GetDomain(webView.getUrl()), CookieStr);
        myeditor.commit();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        CookieManager cookieManager = CookieManager.getInstance();
        String CookieStr = cookieManager.getCookie(FunCommon.getInstance().GetDomain(webView.getUrl()));
        SharedPreferences preferences = getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor myeditor = preferences.edit();
        myeditor.putString("cookies_" + FunCommon.getInstance().GetDomain(webView.getUrl()), CookieStr);
        myeditor.commit();
        // Stops the tick chain so no progress message reaches a destroyed activity.
        handler.removeMessages(PG_TICK);
        // The WebView is detached from its parent before destroy is called.
        rlRoot.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            // The Weibo SDK returns share results as a new Intent; they are handed to
            // SinaShareUtils' callback.
            shareHandler.doResultIntent(intent, new SinaShareUtils.MyWbShareCallback(mActivity));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to both the QQ SDK and the login SDK's callback context, since
        // either may have started the child activity.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
        CallbackContext.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @Description 关闭界面
     */
    @Override
    public void finishActivity() {
        JLongLogs.e("webView.getUrl() = " + webView.getUrl());
        String url = webView.getUrl();
        // Goes back one history entry with the default cache mode; only with no history left does
        // the activity close.
        if (webView.canGoBack()) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            webView.goBack();
        } else {
            finishWithAnim();
        }
    }

    private void finishWithAnim() {
        finish();
        // 关闭activity的动画
        if (fullScreen) {
            overridePendingTransition(R.anim.dialog_act_base_in, R.anim.dialog_act_out);
        }
    }

    /**
     * "1" swaps the full title bar for the mini one and "0" swaps back; each swap happens only if
     * the bar is in the opposite state, and any other value does nothing. The change is posted to
     * the UI thread so it may be called from another thread.
     */
    public void setTitleStatus(final String status) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(status) && layoutTitle.getVisibility() == View.VISIBLE) {
                    layoutTitle.setVisibility(View.GONE);
                    layoutMiniTitle.setVisibility(View.VISIBLE);
                } else if ("0".equals(status) && layoutTitle.getVisibility() == View.GONE) {
                    layoutTitle.setVisibility(View.VISIBLE);
                    layoutMiniTitle.setVisibility(View.GONE);
                }
            }
        });

    }

    public void setMenuList(List<WebMenu> menuList) {
        this.menuList = menuList;
    }

    /********************************* JS交互方法 *******************************/
    public void openShareDialog(String jsonStr) throws Exception {
        // Reads url, title, memo and img from the JSON; optString gives "" for a missing key,
        // while malformed JSON makes the constructor throw to the caller.
        JSONObject jsonObject = new JSONObject(jsonStr);
        final String shareUrl = jsonObject.optString("url");
        final String title = jsonObject.optString("title");
        final String titleUrl = jsonObject.optString("memo");
        final String img = jsonObject.optString("img");

        // The image is fetched on an IO thread and the dialog is built on the main thread; a
        // failed download shows the network error toast and no dialog.
        Observable.just(img).map(new Func1<String, Bitmap>() {
            @Override
            public Bitmap call(String s) {
                return FileUtils.url2Bitmap(s);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Bitmap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.showTipNormal(mActivity, R.string.network_exception);
                    }

                    @Override
                    public void onNext(final Bitmap bitmap) {
                        final String directory = FileUtils.getAPPPath(mActivity, "share");
                        // The file name is the part of the image URL from its last "/" on, slash
                        // included, placed in the app's "share" folder; the QQ options below need
                        // this file.
                        final String bmpPath = directory + "/" + img.substring(img.lastIndexOf("/"));
                        FileUtils.savePicToSdcard(bitmap, bmpPath);
                        new ShareDialog.Builder(mActivity)
                                .setShareItems(ShareDialog.getShareItems())
                                .setItemSelector(new ShareDialog.ItemSelector() {
                                    @Override
                                    public void onShareSelected(int position) {
                                        // Positions 0 and 1 share to WeChat, with true passed only
                                        // for 0; 2 shares to Weibo; 3 sends image and text to QQ
                                        // and 4 to Qzone.
                                        if (position == 0 || position == 1) {
                                            WeChatShareUtils.shareUrl(mActivity, shareUrl, title, titleUrl, bitmap, position == 0);
                                        } else if (position == 2) {
                                            WeiboMultiMessage message = SinaShareUtils.createMultiMessage(mActivity, "【" + title + "】 " + titleUrl, shareUrl, bitmap);
                                            // Kept in a field so onNewIntent can deliver the share
                                            // result back to this handler.
                                            shareHandler = new WbShareHandler(mActivity);
                                            shareHandler.registerApp();
                                            boolean install = shareHandler.isWbAppInstalled();
                                            if (!install) {
                                                ToastHelper.showTipNormal(mActivity, R.string.un_install_weibo);
                                                return;
                                            }
                                            shareHandler.shareMessage(message, false);
                                        } else if (position == 3 || position == 4) {
                                            // A new SDK instance is made per share and stored for
                                            // onActivityResult's static forwarding.
                                            mTencent = Tencent.createInstance(Constant.TENCENT_APP_ID, mActivity.getApplicationContext());
                                            boolean isInstall = mTencent.isQQInstalled(mActivity);
                                            if (!isInstall) {
                                                ToastHelper.showTipNormal(mActivity, R.string.un_install_qq);
                                                return;
                                            }
                                            File bmpFile = new File(bmpPath);
                                            // Stops if the image could not be saved, since the QQ
                                            // calls take the file path, not the bitmap.
                                            if (!bmpFile.exists()) {
                                                ToastHelper.showTipNormal(mActivity, R.string.created_bmp_error);
                                                return;
                                            }
                                            if (position == 3) {
                                                QQShareUtils.init(mActivity, mTencent).shareImageAndText(shareUrl, title, titleUrl, bmpPath);
                                            } else {
                                                QQShareUtils.init(mActivity, mTencent).shareToQzone(shareUrl, title, titleUrl, bmpPath);
                                            }
                                        }
                                    }
                                })
                                .show();
                    }
                });
    }

    /**
     * After a successful login the JSON is parsed into BaseData and OpenActHelper opens its
     * target; isFinish also closes this page.
     */
    public void loginUser(final String jsonStr, final boolean isFinish) {
        new LoginDialog.Builder(mActivity)
                .setStatusCallback(new LoginDialog.LoginStatusCallback() {
                    @Override
                    public void onLoginSuccess() {
                        BaseData baseData = new Gson().fromJson(jsonStr, BaseData.class);
                        OpenActHelper.getInstance(mActivity).openAct(baseData, true);
                        if (isFinish) {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Splits a "#RRGGBB" colour into channels for the scroll fade: "#3366CC" gives red 51, green
     * 102 and blue 204. Any colour not starting with "#" is ignored and the previous one kept; a
     * "#" string that is not a valid colour makes Color.parseColor throw.
     */
    public void setStatusBarColor(String color, String titleVisible) {
        if (!TextUtils.isEmpty(color) && color.startsWith("#")) {
            this.titleColor = color;
            int titleColor = Color.parseColor(color);
            titleRed = (titleColor & 0x00FF0000) >> 16;
            titleGreen = (titleColor & 0x0000FF00) >> 8;
            titleBlue = (titleColor & 0x000000FF);
            Eyes.setStatusBarColor(mActivity, Color.parseColor(color));
        }

        //是否H5的标题栏不可见且颜色存在
        this.visibleTitleColor = "1".equals(titleVisible) && !TextUtils.isEmpty(this.titleColor) &&
                this.titleColor.startsWith("#");
        // The mini title is opaque only when titleVisible is "1" and a stored colour exists;
        // otherwise it becomes fully transparent and the scroll callback fades it in.
        if (visibleTitleColor) {
            layoutMiniTitle.setBackgroundColor(Color.parseColor(this.titleColor));
        } else {
            layoutMiniTitle.setBackgroundColor(Color.parseColor("#00000000"));
        }
    }

    public void setActTitle(String title) {
        tvTitle.setText(title);
        tvMiniTitle.setText(title);

        // Same rule as setStatusBarColor, plus an empty title always gives a transparent bar.
        if (TextUtils.isEmpty(title) || !visibleTitleColor) {
            layoutMiniTitle.setBackgroundColor(Color.parseColor("#00000000"));
        } else {
            layoutMiniTitle.setBackgroundColor(Color.parseColor(this.titleColor));
        }

    }

    public void loginTB(final String url, final boolean isFinish) {

        // Without the shopping app installed the URL opens in a new browser activity and this one
        // closes instead of showing the SDK login.
        if (!MyUtils.isInstall(mActivity, "com.taobao.taobao")) {
            OpenActHelper.getInstance(mActivity).openBrowserAct(url);
            finish();
        } else {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            alibcLogin.showLogin(new AlibcLoginCallback() {
                @Override
                public void onSuccess(int loginResult, String openId, String userNick) {
                    // 会话中含有授权令牌，不写入日志
                    Log.i("TAG", "获取淘宝用户信息");

                    // Stores the session's access token in JLongApp before opening the target as a
                    // "tb_special" click.
                    JLongApp.putTBAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
                    Toast.makeText(mActivity,
                            "登录成功 ", Toast.LENGTH_LONG).show();
                    BaseData baseData = new BaseData();
                    baseData.setClick_value(url);
                    baseData.setClick_type("tb_special");
                    OpenActHelper.getInstance(mActivity).openAct(baseData, true);
                    if (isFinish) {
                        // Closing is delayed one second, posted on the WebView, so the newly
                        // opened screen starts first.
                        webView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishWithAnim();
                            }
                        }, 1000);
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    Toast.makeText(mActivity, "登录失败 ", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * JS查找&设置图片监听
     */
    private void setWebImageClick(WebView view) {
        //获取网页所有图片表签，并且设置监听H5的点击查看大图请求
        if (showImg) {
            // Gives every img element on the page an onclick that passes its src to the native
            // showBigImg method through the "android" interface.
            String js = "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].onclick=function(){window.android.showBigImg(this.src);}}})()";
            webView.loadUrl(js);
        }

    }

    /************************************   进度条  ******************************************/

    // 加载完成
    private static final int PG_LOAD_DONE = 0;
    // 进度改变
    private static final int PG_ADDED = 1;
    // 计时
    private static final int PG_TICK = 3;

    // 静态Handler
    private static class ProgressHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while tick messages are still queued.
         */
        WeakReference<JLongBrowserActivity> mActivity;

        ProgressHandler(JLongBrowserActivity activity) {
            this.mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (this.mActivity == null) {
                    return;
                }

                // Any exception while the activity handles the message is caught and sent to
                // JLongLogs.uploadError instead of reaching the looper.
                mActivity.get().handleMessage(msg);
            } catch (Exception e) {
                JLongLogs.uploadError(e);
            }

        }

    }

    /**
     * @Description 处理handler
     */
    private void handleMessage(Message msg) {
        // Returns early if the progress bar view is not bound.
        if (pbWebView == null) {
            return;
        }
        switch (msg.what) {
            // Shows the real progress, hides the bar, fades the overlay out over 200 ms and stops
            // the loading animation. Removing PG_TICK here cancels the tick queued in the same
            // round, ending the chain.
            case PG_LOAD_DONE:
                pbWebView.setProgress(newProgress);
                pbWebView.setVisibility(View.GONE);
                if (viewLoad.getVisibility() == View.VISIBLE) {
                    AlphaAnimation animation = new AlphaAnimation(1, 0);
                    animation.setDuration(200);
                    viewLoad.startAnimation(animation);
                    viewLoad.setVisibility(View.GONE);
                }
                if (loadingAnim != null) {
                    ivLoading.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingAnim.stop();
                        }
                    });
                }

                handler.removeMessages(PG_TICK);
                break;
            case PG_ADDED:
                if (pbWebView.getVisibility() == View.GONE) {
                    pbWebView.setVisibility(View.VISIBLE);
                }
                // Adds 10 per tick and holds at 80 while the page is unfinished. From 0 the bar
                // reaches 80 after eight ticks (about 400 ms) and stays there; once newProgress is
                // 100 it climbs to 90, then 100.
                progress += 10;
                if (newProgress < 100 && progress >= 80) {
                    progress = 80;
                }
                pbWebView.setProgress(progress);
                break;
            case PG_TICK:
                // Each 50 ms tick either raises the bar or, once both simulated and real progress
                // are at 100, asks for PG_LOAD_DONE. The next tick is always scheduled here and is
                // cancelled by PG_LOAD_DONE.
                if (progress < 100 || newProgress < 100) {
                    handler.sendEmptyMessage(PG_ADDED);
                } else {
                    handler.sendEmptyMessage(PG_LOAD_DONE);
                }
                handler.sendEmptyMessageDelayed(PG_TICK, 50);
                break;
        }
    }

    /**
     * @ClassName WebViewClient
     * @Description 网页加载状态控制
     */
    private class JLongWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            JLongLogs.e("--url--" + url);
            JLongLogs.e("--webView.getUrl()--" + webView.getUrl());

            // Each navigation resets to default caching.
            view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            if (MyUtils.isInstall(mActivity, "com.eg.android.AlipayGphone")) {

                // With the payment app installed, its scheme URLs go to
                // OpenActHelper.openAlipayAPP and the WebView does not load them.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    BaseData baseData = new BaseData();
                    baseData.setYouhuiurl(url);
                    OpenActHelper.getInstance(mActivity).openAlipayAPP(baseData);

                    return true;
                }

            }

            WebView.HitTestResult hitTestResult = view.getHitTestResult();

            if (!TextUtils.isEmpty(url)) {
                // With a non-empty URL but no hit-test result, the URL is loaded in this WebView
                // directly; otherwise the default handling decides.
                if (hitTestResult == null) {
                    view.loadUrl(url);
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {

            // Any certificate error cancels the load; the page does not continue.
            sslErrorHandler.cancel();

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // mUrl tracks the page now loading, so it holds the latest URL, not the one from the
            // Intent.
            mUrl = url;
            JLongLogs.e("--onPageStartedUrl--" + url);
            // Every page start restarts the simulated progress from 0.
            startHandler();
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            //针对H5大图处理

            setWebImageClick(view);

            // Without the payment app installed, the web checkout page has its H5 pay button
            // clicked by injected script so payment goes on in the browser.
            if (!MyUtils.isInstall(mActivity, "com.eg.android.AlipayGphone")) {

                if (view.getUrl().indexOf("https://maliprod.alipay.com/w/trade_pay.do") == 0) {

                    view.loadUrl("javascript:$('.J-h5pay').click();");
                }

            }

        }

    }

    /**
     * @ClassName WebChromeClient
     * @Description 标题变化监听
     */
    private class JLongWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Full-screen pages keep their given title; empty titles and ones beginning with
            // "http" are not shown.
            if (!fullScreen && title != null && !title.isEmpty() && !title.startsWith("http")) {
                tvTitle.setText(title);
                tvMiniTitle.setText(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Only stored; the ProgressHandler reads it on its next tick to cap or finish the bar.
            JLongBrowserActivity.this.newProgress = newProgress;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows page alerts as a native dialog that cannot be cancelled, so result.confirm is
            // reached only through OK; returning true tells the WebView the alert was handled.
            new AlertDialog.Builder(mActivity)
                    .setTitle("JsAlert")
                    .setMessage(message)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setCancelable(false)
                    .show();
            return true;
        }

    }

    // 测试地址栏的监听（当前未注册）
    class OnLongClickShowTestUrl implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            rlTestUrl.setVisibility(View.VISIBLE);
            return true;
        }
    }

    class OnLongClickShowTestUrlAlt implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            rlTestUrl.setVisibility(View.VISIBLE);
            return true;
        }
    }

    class OnEnterLoadUrl implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the Enter key's release loads the typed URL, through loadURL so cookies and
            // headers are applied; other keys return false and keep their normal handling.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                // 先隐藏键盘
                MyUtils.hideKeyboard(mActivity);

                loadURL(etUrl.getText().toString());
                rlTestUrl.setVisibility(View.GONE);
                return true;
            }

            return false;
        }

    }

    class OnHideTestUrl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyUtils.hideKeyboard(mActivity);
            rlTestUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Same as pressing Enter in the address field: hides the keyboard, loads the typed URL and
     * hides the test panel.
     */
    class OnConfirmLoadUrl implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            MyUtils.hideKeyboard(mActivity);

            loadURL(etUrl.getText().toString());
            rlTestUrl.setVisibility(View.GONE);
        }

    }

    private void initTestV() {
    }
}
