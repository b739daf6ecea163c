package com.miriro.jlongwork.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts on the application context. A new tip replaces the one still showing, so quick
 * repeated taps do not queue a row of toasts. Callers show tips from the main thread.
 */
public class ToastHelper {

    private static Toast toast;

    public static void showTipNormal(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showTipNormal(Context context, @StringRes int resId) {
        if (context == null) {
            return;
        }
        showTipNormal(context, context.getString(resId));
    }
}
