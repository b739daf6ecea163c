package com.miriro.jlongwork.utils;

import android.os.Build;

import java.util.Locale;

public class OSHelper {

    /**
     * Meizu's Flyme: its Build has the hasSmartBar method, and its display id names Flyme.
     */
    public static boolean isFlyme() {
        try {
            Build.class.getMethod("hasSmartBar");
            return true;
        } catch (Exception e) {
            // not Flyme's Build, fall through to the display id
        }
        String display = Build.DISPLAY;
        return display != null && display.toLowerCase(Locale.ROOT).contains("flyme");
    }
}
