/*
 * Builds Weibo SDK message objects for sharing and reports share results as toasts.
 * createMultiMessage adds a text object when the text is non-empty and an image object when a
 * bitmap is given, so a message may carry either, both or neither. getWebpageObj builds a separate
 * webpage object with a thumbnail. MyWbShareCallback maps success, cancel and failure to three
 * toast messages.
 */
package com.miriro.jlongwork.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.miriro.jlongwork.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.MultiImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.utils.Utility;

import java.io.File;
import java.util.ArrayList;

public class SinaShareUtils {

    public static WeiboMultiMessage createMultiMessage(Activity activity, String contentText, String actionUrl, Bitmap bitmap) {
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();

        // Null or empty text skips the text object entirely, including the action URL it would
        // carry.
        if (!TextUtils.isEmpty(contentText)) {
            TextObject textObject = getTextObj(contentText, actionUrl);
            weiboMultiMessage.textObject = textObject;
        }
        if (bitmap != null) {
            ImageObject imageObject = getImageObj(bitmap);
            weiboMultiMessage.imageObject = imageObject;
        }
        return weiboMultiMessage;
    }

    /**
     * @return 文本消息对象
     */
    private static TextObject getTextObj(String contentText, String actionUrl) {
        TextObject textObject = new TextObject();
        // Example: text Hi with url u gives Hi, a space, a newline, a space, then ------> u; a
        // null actionUrl is appended as the word null.
        textObject.text = contentText + " \n ------> " + actionUrl;
        textObject.title = contentText;
        textObject.actionUrl = actionUrl;
        return textObject;
    }

    /**
     * 获取图片内容实例
     *
     * @return
     */
    private static ImageObject getImageObj(Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        return imageObject;
    }

    /**
     * 创建多媒体（网页）消息对象。
     *
     * @return 多媒体（网页）消息对象。
     */
    public static WebpageObject getWebpageObj(String title, String description, String actionUrl, Bitmap bitmap) {
        WebpageObject mediaObject = new WebpageObject();
        // Gets a newly generated id on each call, so each webpage object carries its own identify
        // value.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = description;

        // 设置缩略图
        mediaObject.setThumbImage(bitmap);
        mediaObject.actionUrl = actionUrl;
        mediaObject.defaultText = "Webpage 默认文案";
        return mediaObject;
    }

    /**
     * 创建多图消息
     */
    private MultiImageObject getMultiImageObject(ArrayList<Uri> multiImageUri) {
        MultiImageObject multiImageObject = new MultiImageObject();
        multiImageObject.setImageList(multiImageUri);
        return multiImageObject;
    }

    /**
     * 创建视频消息实例
     *
     * @param videoUrl 分享视频的文件路径
     * @return
     */
    private VideoSourceObject getVideoObject(String videoUrl) {

        VideoSourceObject videoObject = new VideoSourceObject();

        // videoUrl is treated as a local file path and turned into a file scheme Uri, so a web URL
        // here would not point at the video.
        videoObject.videoPath = Uri.fromFile(new File(videoUrl));
        return videoObject;
    }


    /**
     * Keeps the context given at construction and shows every toast with it.
     */
    public static class MyWbShareCallback implements WbShareCallback {

        private Context mContext;

        public MyWbShareCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onWbShareSuccess() {
            ToastHelper.showTipNormal(mContext, R.string.share_success);
        }

        @Override
        public void onWbShareCancel() {
            ToastHelper.showTipNormal(mContext, R.string.cancel_share);
        }

        @Override
        public void onWbShareFail() {
            ToastHelper.showTipNormal(mContext, R.string.share_fail);
        }

    }
}
