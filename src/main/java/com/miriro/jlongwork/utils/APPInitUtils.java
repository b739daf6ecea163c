/*
 * Starts the SDKs the application depends on from a single static entry point, initApp, which
 * takes the Application and calls each init helper in a fixed order: chat, crash reporting, system
 * config, social SDKs, image loading and several push channels. Each helper reads its keys from
 * Constant and keeps nothing in this class. Results that outlive the call, such as the push device
 * token, are handed to JLongApp. Fresco is built on the HTTP client held by
 * RetrofitServiceManager, so that manager must be usable when initApp runs.
 */
package com.miriro.jlongwork.utils;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.net.RetrofitServiceManager;
import com.miriro.jlongwork.reciver.MyUmengMessageHandler;
import com.miriro.jlongwork.reciver.MyUmengNotificationClickHandler;
import com.miriro.jlongwork.ui.widget.photoview.SystemConfig;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * 类描述：初始化APP使用的各个SDK
 */

public class APPInitUtils {

    //初始化app信息
    public static void initApp(final Application application) {
        //聊天初始化
        ChatHelper.getInstance().init(application);

        //初始化Bugly统计
        setBugly(application);

        SystemConfig.init(application);

        //初始化阿里百川
        initAlibaba(application);

        //新浪sdk初始化
        initSina(application);

        //微信注册
        initWeChat(application);

        //初始化Fresco
        initFresco(application);

        //友盟推送
        initYouMPush(application);

        //OPPO推送
        initOPPOPush(application);

        //VIVO推送注册
        initVivoPush(application);

    }

    private static void initVivoPush(final Application context) {
        // Initializes the push client before turning push on; the state callback only logs the
        // IMEI and registration id, whatever state value it receives.
        PushClient.getInstance(context).initialize();
        PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                JLongLogs.e("PushMessageReceiverImpl  IMEI  :  " + MyUtils.getIMEI());
                JLongLogs.e("PushMessageReceiverImpl  getRegId  :  " +  PushClient.getInstance(context).getRegId());
            }
        });
    }

    /**
     * 初始化友盟推送
     */
    private static void initYouMPush(Application application) {
        //关闭友盟日志
        UMConfigure.setLogEnabled(false);
        //初始化友盟推送
        UMConfigure.init(application,
                Constant.UM_APP_KEY,
                Constant.UM_CHANNEL,
                UMConfigure.DEVICE_TYPE_PHONE, Constant.UM_PUSH_SECR);
        // The click handler and message handler are set on the agent before register is called.
        PushAgent mPushAgent = PushAgent.getInstance(application);
        // Tells the push SDK which package holds its resources.
        mPushAgent.setResourcePackageName("com.miriro.jlongwork");

        mPushAgent.setNotificationClickHandler(new MyUmengNotificationClickHandler());
        mPushAgent.setMessageHandler(new MyUmengMessageHandler());
        //注册推送服务
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                JLongLogs.i("PushAgent注册成功：deviceToken：-------->  " + deviceToken);
                // The token is stored in JLongApp so later code can read it after registration.
                JLongApp.putUmDeviceToken(deviceToken);
            }

            @Override
            public void onFailure(String s, String s1) {
                JLongLogs.e("PushAgent注册失败：-------->  " + "s:" + s + ",s1:" + s1);
                // On failure an empty token is stored, replacing any earlier value, so readers see
                // an empty string when registration failed.
                JLongApp.putUmDeviceToken("");
            }
        });

        // Extra vendor channels are registered after the main agent, the second one with the id
        // and key from Constant.
        HuaWeiRegister.register(application);
        MiPushRegistar.register(application, Constant.XM_APP_ID, Constant.XM_APP_KEY);
    }

    private static void initOPPOPush(Application application) {

    }

    /**
     * 初始化Fresco
     */
    private static void initFresco(Application application) {
        // The image pipeline uses the app's shared OkHttp client, so image requests follow that
        // client's configuration.
        Fresco.initialize(application,
                OkHttpImagePipelineConfigFactory
                        .newBuilder(application,
                                RetrofitServiceManager.getInstance().getHttpClient())
                        .build());
    }

    private static void initWeChat(Application application) {
        // The API object is created without an app id, registered with the id from Constant, and
        // then discarded as a local.
        IWXAPI api = WXAPIFactory.createWXAPI(application, null);
        api.registerApp(Constant.WECHAT_APP_ID);
    }

    /**
     * Installs the SDK with an auth configuration built from the app key, a redirect URL and a
     * comma-separated list of permission scopes.
     */
    private static void initSina(Application application) {
        // 初始化微博 SDK
        WbSdk.install(application, new AuthInfo(application, Constant.SINA_APP_KEY, "http://www.sina.com",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
    }

    private static void initAlibaba(Application application) {

    }

    /**
     * 初始化bugly日志
     */
    private static void setBugly(Application application) {
        // The false flag turns off the crash SDK's debug mode.
        CrashReport.initCrashReport(application, Constant.BUGLY_KEY, false);
    }

}
