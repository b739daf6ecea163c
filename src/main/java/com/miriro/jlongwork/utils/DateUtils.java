package com.miriro.jlongwork.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateUtils {

    /**
     * The date-time form the server writes, e.g. "2019-05-20 13:14:00". A new instance per call,
     * since SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat getAppDefaultSDF() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    }
}
