package com.miriro.jlongwork.ui.widget.photoview;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes used by the image viewer: filled from the display at start-up (init) and set again
 * by ShowImageActivity before it shows pictures.
 */
public class SystemConfig {

    private static int hight;
    private static int width;
    private static int top;

    private SystemConfig() {
    }

    public static void init(Application application) {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        width = metrics.widthPixels;
        hight = metrics.heightPixels;
        top = getStatusHeight(application);
    }

    /**
     * Height of the system status bar in pixels, 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static int getHight() {
        return hight;
    }

    public static void setHight(int hight) {
        SystemConfig.hight = hight;
    }

    public static int getWidth() {
        return width;
    }

    public static void setWidth(int width) {
        SystemConfig.width = width;
    }

    public static void setTop(int top) {
        SystemConfig.top = top;
    }
}
