/*
 * Sends shares from one Activity through a Tencent QQ SDK instance to QQ chats and QZone. Each
 * share method fills a Bundle with request keys and passes it to the SDK together with the one
 * shared listener. That listener turns complete, error and cancel results into log lines and
 * toasts, posting each to the UI thread through the held Activity.
 */
package com.miriro.jlongwork.utils;

import android.app.Activity;
import android.os.Bundle;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * qq客户端分享，QZone分享，发布到QQ说说
 */

public class QQShareUtils {

    private Tencent mTencent;
    private Activity activity;


    /**
     * Only reachable through init, which builds a fresh helper on each call; the helper keeps
     * strong references to both the Activity and the SDK instance for its lifetime.
     */
    private QQShareUtils(Activity activity, Tencent mTencent) {
        this.activity = activity;
        this.mTencent = mTencent;
    }

    /**
     * 获取QQshare的实例
     */
    public static QQShareUtils init(Activity activity, Tencent mTencent) {
        return new QQShareUtils(activity, mTencent);
    }

    /**
     * Shared by every share call, so every kind of share shows the same three toasts; each
     * callback goes through runOnUiThread so the toast is shown on the main thread whatever thread
     * the SDK calls from.
     */
    private IUiListener mIUiListener = new IUiListener() {
        @Override
        public void onComplete(final Object response) {

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JLongLogs.e("onComplete-" + response.toString());
                    ToastHelper.showTipNormal(activity,R.string.share_success);
                }
            });
        }

        @Override
        public void onError(final UiError e) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JLongLogs.e( "onError-" + e.errorMessage);
                    ToastHelper.showTipNormal(activity,R.string.share_fail);
                }
            });

        }

        @Override
        public void onCancel() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JLongLogs.e("onCancel-");
                    ToastHelper.showTipNormal(activity,R.string.cancel_share);
                }
            });
        }
    };

    /**
     * 分享图文
     *
     * @param title
     * @param summary
     * @param targetUrl
     * @param imageUrl
     */
    public void shareImageAndText(final String targetUrl, final String title, final String summary, final String imageUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putString("imageUrl", imageUrl);
        // Reads the app name through the application context, while the other methods use the
        // Activity; both resolve the same string resource.
        params.putString("appName", JLongApp.getContext().getString(R.string.app_name) );
        mTencent.shareToQQ(activity, params, mIUiListener);
    }

    /**
     * 分享图片，本地图片
     *
     */
    public void shareImage(final String imageUrl) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", activity.getString(R.string.app_name));
        params.putInt("req_type", 5);
        // Apart from this extra cflag entry, the keys match those built by shareImgToQQ.
        params.putInt("cflag", 1);
        mTencent.shareToQQ(activity, params, mIUiListener);
    }

    /**
     * 分享app
     */
    public void shareApp() {
        Bundle params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "要分享的标题");
        params.putString("summary", "要分享的摘要");
        params.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        params.putString("appName", "测试应用222222");
        mTencent.shareToQQ(activity, params, mIUiListener);
    }

    /**
     * 分享到qzone
     */
    public void shareToQzone(final String targetUrl, final String title, final String summary, final String imageUrl) {

        final Bundle params = new Bundle();
        // QZone takes images as a string list, so the single imageUrl is wrapped in a one-element
        // list.
        final ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        params.putStringArrayList("imageUrl", list);

        // Unlike publishToQzone, no req_type is set here and the bundle goes through shareToQzone.
        mTencent.shareToQzone(activity, params, mIUiListener);
    }

    /**
     * 分享QQ图片
     *
     * @param imagePath 本地图片路径
     */
    public void shareImgToQQ(String imagePath) {
        final Bundle bundle = new Bundle();
        bundle.putString("appName", activity.getString(R.string.app_name));
        bundle.putInt("req_type", 5);
        bundle.putString("imageLocalUrl", imagePath);
        mTencent.shareToQQ(activity, bundle, mIUiListener);
    }


    /**
     * 发表到qzone(说说)
     *
     * @param summary  要分享的摘要
     * @param imageUrl 要分享的图片URL
     */
    public void publishToQzone(String summary, String imageUrl) {
        final ArrayList<String> list = new ArrayList<>();
        list.add(imageUrl);
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("summary", summary);
        params.putStringArrayList("imageUrl", list);

        // Posts via publishToQzone rather than shareToQzone; the image again travels as a
        // one-element list.
        mTencent.publishToQzone(activity, params, mIUiListener);
    }

    /**
     * Exposes the same listener instance the share calls use, so code outside can pass it to other
     * SDK calls and get the same toasts.
     */
    public IUiListener getIUiListener() {
        return mIUiListener;
    }
}
