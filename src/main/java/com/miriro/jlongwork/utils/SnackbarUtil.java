package com.miriro.jlongwork.utils;

import android.graphics.Color;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Snackbars tinted by kind: 1 info (blue), 2 confirm (green), 3 warning (orange), 4 alert (red).
 */
public class SnackbarUtil {

    private static final int Info = 1;
    private static final int Confirm = 2;
    private static final int Warning = 3;
    private static final int Alert = 4;

    private static final int blue = 0xff2195f3;
    private static final int green = 0xff4caf50;
    private static final int orange = 0xffffc107;
    private static final int red = 0xfff44336;

    /**
     * Made indefinite, then given the duration passed: a Snackbar.LENGTH_* constant or
     * milliseconds (0 is LENGTH_LONG). The caller shows it.
     */
    public static Snackbar IndefiniteSnackbar(View parent, String msg, int duration, int colorType) {
        Snackbar snackbar = Snackbar.make(parent, msg, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        switchType(snackbar, colorType);
        return snackbar;
    }

    private static void switchType(Snackbar snackbar, int type) {
        int color;
        switch (type) {
            case Info:
                color = blue;
                break;
            case Confirm:
                color = green;
                break;
            case Warning:
                color = orange;
                break;
            case Alert:
                color = red;
                break;
            default:
                return;
        }
        View view = snackbar.getView();
        view.setBackgroundColor(color);
        snackbar.setTextColor(Color.WHITE);
    }
}
