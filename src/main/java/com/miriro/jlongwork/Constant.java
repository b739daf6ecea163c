package com.miriro.jlongwork;

/**
 * App-wide settings. Every server address is built on IP.BASE_URL, which comes from the one
 * setting "jlongwork.server" (default the local replacement server). The SDK keys are placeholders
 * to be replaced by the real keys of each service.
 */
public class Constant {

    public static class IP {
        /**
         * Folder holding api.php; ends with '/'.
         */
        public static final String BASE_URL = System.getProperty("jlongwork.server", "http://127.0.0.1:18080/");
    }

    //H5 页面
    public static final String ARTICLE_URL = IP.BASE_URL + "article2.php?aid=";
    public static final String ACTIVITY_URL = IP.BASE_URL + "activity.php";
    public static final String EDIT_TEL_URL = IP.BASE_URL + "edit_tel.php";
    public static final String RETUEN_URL = IP.BASE_URL + "tb_back.php";
    //版本检查，后接版本名
    public static final String update_new_version_url = IP.BASE_URL + "update.php?version=";

    //存储
    public static final String SP_FILE_NAME = "jlongwork_sp";
    public static final String DB_NAME = "jlongwork.db";

    //阿里百川
    public static final String TAOKE_APPKEY = "YOUR_TAOKE_APPKEY";
    public static final String UNIONID = "YOUR_UNIONID";
    public static final String ADZONEID = "YOUR_ADZONEID";

    //环信客服
    public static final String CHAT_APP_KEY = "YOUR_CHAT_APP_KEY";
    public static final String TENANT_ID = "YOUR_TENANT_ID";
    public static final String CHAT_IM = "jlong_kefu";

    //友盟
    public static final String UM_APP_KEY = "YOUR_UM_APP_KEY";
    public static final String UM_CHANNEL = "YOUR_UM_CHANNEL";
    public static final String UM_PUSH_SECR = "YOUR_UM_PUSH_SECRET";

    //小米推送
    public static final String XM_APP_ID = "YOUR_XM_APP_ID";
    public static final String XM_APP_KEY = "YOUR_XM_APP_KEY";

    //分享
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String TENCENT_APP_ID = "YOUR_TENCENT_APP_ID";
    public static final String SINA_APP_KEY = "YOUR_SINA_APP_KEY";

    //Bugly
    public static final String BUGLY_KEY = "YOUR_BUGLY_KEY";
}
