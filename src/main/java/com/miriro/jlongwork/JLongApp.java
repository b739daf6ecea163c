package com.miriro.jlongwork;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.multidex.MultiDex;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.db.DaoMaster;
import com.miriro.jlongwork.db.DaoSession;
import com.miriro.jlongwork.db.MySQLiteOpenHelper;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.MsgData;
import com.miriro.jlongwork.entity.SimpleGoods;
import com.miriro.jlongwork.entity.UserInfo;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.mvp.contract.PublicContract;
import com.miriro.jlongwork.mvp.presenter.PublicPresenter;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.net.resp.PostResp;
import com.miriro.jlongwork.ui.widget.dialog.TipDialog;
import com.miriro.jlongwork.utils.APPInitUtils;
import com.miriro.jlongwork.utils.AppFrontBackHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MD5;
import com.miriro.jlongwork.utils.MyActivityManager;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.PushUtils;
import com.miriro.jlongwork.utils.SharedPreHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Process-wide state lives in statics set during onCreate. Code that reads them before onCreate
 * runs sees null or the initial value.
 */
public class JLongApp extends Application {

    public static String UM_DEVICE_TOKENS;
    public static String PUSH_STATUS;
    public static String TB_ACCESS_TOKEN;
    public static String HttpCachePath;
    public static JLongApp instances;
    private static Context context;
    private static UserInfo userInfo;
    private static int screenH;
    private static int screenW;
    public static String SUID;
    private DaoSession mDaoSession;
    public static String webViewStr = "";
    private SQLiteDatabase db;
    public static List<TipDialog> dialogList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Set instances and context before the init calls below. initOpenPushStatus reads the
        // static context and initSUID writes through instances.
        instances = this;
        HttpCachePath = new File(getCacheDir(), "HttpCache").getPath();
        context = getApplicationContext();
        APPInitUtils.initApp(this);
        // Must stay after context is assigned, because it reads the static field rather than this.
        initOpenPushStatus();
        initSUID();
        initTokens();
        setDatabase();
        initX5Web();
        /**
         * 百川异步初始化
         */
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int code, String msg) {
                Toast.makeText(JLongApp.this, "初始化失败,错误码=" + code + " / 错误消息=" + msg, Toast.LENGTH_SHORT)
                        .show();
            }
        });

        //应用的前后台监听
        AppFrontBackHelper appFrontBackHelper = new AppFrontBackHelper();
        appFrontBackHelper.register(this, new AppFrontBackHelper.OnAppStatusListener() {
            @Override
            public void onFront() {
                JLongLogs.e("--应用切到前台处理--");
                // Runs every time the app returns to the foreground, so clipboard parsing repeats
                // on each resume.
                requestTKL();
            }

            @Override
            public void onBack() {
                JLongLogs.e("--应用切到后台处理--");
            }
        });
    }

    /**
     * Generated once, then reused from preferences. The value is the current millis followed by
     * six random digits, the first being 1–9. A 13-digit millis value gives a 19-character id.
     */
    private void initSUID() {
        SUID = SharedPreHelper.getInstance(this).get("KEY_SUID");
        if (TextUtils.isEmpty(SUID)) {
            StringBuilder suidBuild = new StringBuilder();
            // Math.random() * 9 + 1 lies in [1, 10), so the cast yields 1–9.
            suidBuild.append((int) (Math.random() * 9 + 1));
            for (int i = 0; i < 5; i++) {
                suidBuild.append((int) (Math.random() * 10));
            }
            SUID = System.currentTimeMillis() + suidBuild.toString();
            SharedPreHelper.getInstance(instances).put("KEY_SUID", SUID);
        }
    }

    private void initTokens() {
        UM_DEVICE_TOKENS = SharedPreHelper.getInstance(this).get("UM_DEVICE_TOKENS");
        TB_ACCESS_TOKEN = SharedPreHelper.getInstance(this).get("KEY_TB_ACCESS_TOKEN");
    }


    private void initX5Web() {
    }


    /**
     * Caches the last value read. With a null context it returns that cached value, or 0 if no
     * context was ever given.
     */
    public static int getScreenH(Context context) {
        if (context != null) {
            screenH = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenH;
    }

    public static int getScreenW(Context context) {
        if (context != null) {
            screenW = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenW;
    }


    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        JLongApp.userInfo = userInfo;
    }

    /**
     * Never returns null; a missing token becomes "".
     */
    public static String getToken() {
        String token = SharedPreHelper.getInstance(getContext()).get("KEY_ACCESS_TOKEN");
        return token == null ? "" : token;
    }

    public static void setToken(String token) {
        SharedPreHelper.getInstance(getContext()).put("KEY_ACCESS_TOKEN", token);
    }

    public static String getHXUser() {
        String token = SharedPreHelper.getInstance(getContext()).get("KEY_HX_USER");
        return token == null ? "" : token;
    }

    /**
     * An empty or null value removes the alias of the user stored so far. This must happen before
     * the put below overwrites that user.
     */
    public static void setHXUser(String token) {
        if (TextUtils.isEmpty(token)) {//清除推送
            PushUtils.deleteAlias(getContext(), getHXUser());
        } else {//设置推送
            PushUtils.setAlias(getContext(), token);
        }
        SharedPreHelper.getInstance(getContext()).put("KEY_HX_USER", token);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Listeners on UPDATE_USER receive an UpdateUserEvent(true) after the token is emptied and the
     * user info is nulled.
     */
    public static void clearUserInfo() {
        JLongApp.setToken("");//清空用户token
        JLongApp.setUserInfo(null);
        LiveEventBus.get().with(LiveEventKeys.UPDATE_USER)
                .postValue(new UpdateUserEvent(true));
    }

    public static JLongApp getInstances() {
        return instances;
    }

    //配置数据库
    private void setDatabase() {
        // 通过有数据库的HelpOpenHelper类得到数据库
        MySQLiteOpenHelper mySQLiteOpenHelper = MySQLiteOpenHelper.getInstance(this, Constant.DB_NAME, null);
        // 获取greenDao的数据库对象
        mDaoSession = new DaoMaster(mySQLiteOpenHelper.getWritableDatabase()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }


    /**
     * MultiDex.install has to run here, before onCreate, so classes in secondary dex files can be
     * loaded.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /************************************   友盟推送   *****************************************/

    /**
     * 更新系统通知状态
     */
    public static void initOpenPushStatus() {
        boolean isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
        // Stored as the string "1" or "0", not as a boolean.
        PUSH_STATUS = isOpened ? "1" : "0";
    }

    /**
     * 上传友盟id
     */
    public static void putUmDeviceToken(String token) {
        // Uploads when the first-run flag is still set or the token differs from the cached one.
        // The flag is cleared only on an "ok" sign, so a failed upload is retried on the next
        // call. Errors are ignored.
        boolean isFrist = Boolean.valueOf(SharedPreHelper.getInstance(context).get("KEY_FIRST_APP", true));
        if (isFrist || !token.equals(UM_DEVICE_TOKENS)) {
            RetrofitServiceManager.getInstance().getCustomService().uploadUmID(getToken())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<PostResp>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(PostResp postResp) {
                            if (postResp.getSign().equals("ok")) {
                                SharedPreHelper.getInstance(context).put("KEY_FIRST_APP", false);
                            }
                        }
                    });
        }
        // The new token is cached and stored at once, before and regardless of the upload result.
        UM_DEVICE_TOKENS = token;
        SharedPreHelper.getInstance(getContext()).put("UM_DEVICE_TOKENS", token);
    }

    /**
     * 获取限制请求的验证
     */
    public static String getHeaderJM() {

        // The result has the form "<millis>_<md5 hex>".
        String ua = MyUtils.getUserAgent();
        String s1 = ua + System.currentTimeMillis() + "YOUR_HEADER_SALT";
        String en = MD5.md5(s1);
        String s = System.currentTimeMillis() + "_" + en;
        return s;
    }


    /**
     * 添加淘宝授权码
     */
    public static void putTBAccessToken(String token) {
        TB_ACCESS_TOKEN = token;
        SharedPreHelper.getInstance(getContext()).put("KEY_TB_ACCESS_TOKEN", token);
    }

    /****************************
     * 剪切板解析口令
     ********************************/
    private TipDialog mDialog;

    /**
     * Reads the clipboard keyword and asks the server to parse it. Text equal to the last stored
     * keyword is skipped. An older dialog still showing for different text is dismissed before the
     * new request.
     */
    private void requestTKL() {
        String text = MyUtils.getKeyWork(context);
        String lastTKL = SharedPreHelper.getInstance(getContext()).get("KEY_SEARCH_TKL");
        if (mDialog != null && mDialog.isShowing()) {
            if (text.equals(lastTKL)) {//口令未变化
                return;
            }
            mDialog.dismiss();//去掉后台停留的口令处理
        }

        if (!TextUtils.isEmpty(text) && !text.equals(lastTKL)) {//有新的口令
            PublicPresenter publicPresenter = new PublicPresenter(new PublicContract.AppView() {
                @Override
                public void returnMsg(MsgData data, boolean clearKeyWord, boolean isTkl, String click_type, String click_value) {
                    // Only recognised keywords are remembered. Otherwise the stored value is
                    // reset, so the same text is parsed again on the next resume unless the
                    // clipboard is cleared below.
                    if (isTkl) {
                        SharedPreHelper.getInstance(JLongApp.getContext()).put("KEY_SEARCH_TKL", text);
                    } else {
                        SharedPreHelper.getInstance(JLongApp.getContext()).put("KEY_SEARCH_TKL", "");
                    }
                    if (clearKeyWord) {
                        MyUtils.putKeyWork(context, "");//请清空剪切板
                    }
                    // The dialog needs an Activity. Nothing is shown without a current activity or
                    // without data.
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    if (data != null && activity != null) {
                        mDialog = new TipDialog.Builder(activity)
                                .setTitle(data.getMsg_title())
                                .setMessage(data.getMsg_text())
                                .setOperation(data.getMsg_btn_text())
                                .setCloseClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setOperationClick(new TipDialog.OperationClickListener() {
                                    @Override
                                    public boolean onClick(View view) {
                                        BaseData data = new BaseData();
                                        data.setClick_type(click_type);
                                        data.setClick_value(click_value);
                                        data.setIs_login("0");
                                        // The click type and value come from the server response
                                        // captured by this callback, not from the clipboard text.
                                        OpenActHelper.getInstance(activity).openAct(data, true);
                                        return true;//自动隐藏对话框
                                    }
                                }).build(false);
                        mDialog.showDialog();
                    }
                }

                @Override
                public void returnGoods(SimpleGoods simpleGoods, boolean clearKeyWord, boolean isTkl, String click_type, String click_value) {
                    if (isTkl) {
                        SharedPreHelper.getInstance(JLongApp.getContext()).put("KEY_SEARCH_TKL", text);
                    } else {
                        SharedPreHelper.getInstance(JLongApp.getContext()).put("KEY_SEARCH_TKL", "");
                    }
                    if (clearKeyWord) {
                        MyUtils.putKeyWork(context, "");//请清空剪切板
                    }
                    // Same rules as returnMsg: a dialog appears only with goods and a current
                    // activity.
                    Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                    if (simpleGoods != null && activity != null) {
                        mDialog = new TipDialog.Builder(activity)
                                .setTitle("检测到商品")
                                .setGoods(simpleGoods)
                                .setOperation("查看商品")
                                .setCloseClick(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                })
                                .setOperationClick(new TipDialog.OperationClickListener() {
                                    @Override
                                    public boolean onClick(View view) {
                                        BaseData data = new BaseData();
                                        data.setClick_type(click_type);
                                        data.setClick_value(click_value);
                                        data.setIs_login("0");
                                        OpenActHelper.getInstance(activity).openAct(data, true);
                                        return true;//自动隐藏对话框
                                    }
                                }).build(false);
                        mDialog.showDialog();
                    }
                }
            });
            publicPresenter.tklClipboard(text);//开始口令解析
        }
    }
}
