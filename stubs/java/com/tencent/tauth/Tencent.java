// Stand-in for Tencent of the QQ SDK (com.tencent.tauth): hands shares to the QQ app with an
// ACTION_SEND intent built from the share Bundle (title, summary and targetUrl as text; a local
// picture from imageLocalUrl or imageUrl, saved to the media store, as the stream). The listener
// hears onComplete({"ret":0}) once the share is handed on, or onError when QQ cannot take it.
// Results come back at once, so the activity-result hooks have nothing left to do.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }

    private void share(Activity activity, Bundle params, IUiListener listener) {
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"title", "summary", "targetUrl"}) {
            String value = params.getString(key);
            if (value != null && !value.isEmpty()) {
                if (text.length() > 0) text.append('\n');
                text.append(value);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        String picture = params.getString("imageLocalUrl");
        if (picture == null) {
            Object images = params.get("imageUrl");
            if (images instanceof String) picture = (String) images;
            else if (images instanceof ArrayList && !((ArrayList<?>) images).isEmpty()
                    && ((ArrayList<?>) images).get(0) instanceof String) {
                picture = (String) ((ArrayList<?>) images).get(0);
            }
        }
        if (picture != null && new File(picture).isFile()) {
            try {
                String uri = MediaStore.Images.Media.insertImage(activity.getContentResolver(), picture,
                        new File(picture).getName(), null);
                if (uri != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                    intent.setType("image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
            } catch (Exception e) {
                // no picture then; the text still goes
            }
        }
        intent.setPackage(QQ_PACKAGE);
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(new UiError(-6, "QQ 无法分享", String.valueOf(e.getMessage())));
            return;
        }
        if (listener != null) {
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
                // "ret" and 0 are always valid
            }
            listener.onComplete(response);
        }
    }
}
