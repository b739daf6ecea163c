package com.miriro.jlongwork.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat through its SDK: toSession true sends to a friend (chat), false to Moments.
 * Nothing is sent, and a tip is shown, when WeChat isn't installed.
 */
public class WeChatShareUtils {

    private static final int THUMB_SIZE = 150;
    /**
     * WeChat refuses thumbnails above 32 KB.
     */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    public static void shareImage(Context context, Bitmap bitmap, boolean toSession) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        if (bitmap == null) {
            ToastHelper.showTipNormal(context, R.string.share_fail);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.thumbData = thumbData(bitmap);
        send(api, "img", msg, toSession);
    }

    public static void shareUrl(Context context, String url, String title, String desc, Bitmap thumb, boolean toSession) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumb != null) {
            msg.thumbData = thumbData(thumb);
        }
        send(api, "webpage", msg, toSession);
    }

    /**
     * Shares the video's web address, with the app icon as thumbnail.
     */
    public static void shareVideo(Context context, String videoUrl, String title, String desc, boolean toSession) {
        IWXAPI api = getApi(context);
        if (api == null) {
            return;
        }
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = title;
        msg.description = desc;
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        if (icon != null) {
            msg.thumbData = thumbData(icon);
        }
        send(api, "video", msg, toSession);
    }

    private static IWXAPI getApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, Constant.WECHAT_APP_ID, true);
        api.registerApp(Constant.WECHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastHelper.showTipNormal(context, "您还没有安装微信");
            return null;
        }
        return api;
    }

    private static void send(IWXAPI api, String type, WXMediaMessage msg, boolean toSession) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

    /**
     * The bitmap scaled to 150 px wide (keeping its shape) as JPEG bytes, the quality lowered
     * until it fits WeChat's thumbnail limit.
     */
    private static byte[] thumbData(Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * THUMB_SIZE / Math.max(1, bitmap.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > THUMB_MAX_BYTES && quality > 10) {
            out.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return out.toByteArray();
    }
}
