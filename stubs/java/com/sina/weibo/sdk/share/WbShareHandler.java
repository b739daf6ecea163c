// Stand-in for WbShareHandler of the Weibo SDK 4.x (com.sina.weibo.sdk.share): hands a share to
// the Weibo app with an ACTION_SEND intent (its text, and its picture saved to the media store),
// or to any app that takes it when Weibo is missing and the caller allows that. The outcome (sent
// on, or failed) is kept and reported once by doResultIntent.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    private final Activity activity;
    private Boolean lastShareSent;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public boolean isWbAppInstalled() {
        try {
            activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        if (message.textObject != null && message.textObject.text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message.textObject.text);
        }
        if (message.imageObject != null && message.imageObject.bitmap != null) {
            try {
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
                        message.imageObject.bitmap, "weibo_share", null);
                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (RuntimeException e) {
                // no picture then; the text still goes
            }
        }
        boolean installed = isWbAppInstalled();
        if (installed) intent.setPackage(WEIBO_PACKAGE);
        if (!installed && clientOnly) {
            lastShareSent = false;
            return;
        }
        try {
            activity.startActivity(installed ? intent : Intent.createChooser(intent, null));
            lastShareSent = true;
        } catch (RuntimeException e) {
            lastShareSent = false;
        }
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        Boolean sent = lastShareSent;
        lastShareSent = null;
        if (sent == null || callback == null) return;
        if (sent) callback.onWbShareSuccess();
        else callback.onWbShareFail();
    }
}
