// Stand-in for MyDateUtils (com.libs.utils): a date as a short time stamp relative to now:
// "刚刚" under a minute, "N分钟前" under an hour, "今天 HH:mm", "昨天 HH:mm", "MM-dd HH:mm" this year,
// else "yyyy-MM-dd HH:mm".
package com.libs.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

    public static String getTimestampString(Date date) {
        long now = System.currentTimeMillis();
        long diff = now - date.getTime();
        if (diff >= 0 && diff < 60_000L) return "刚刚";
        if (diff >= 0 && diff < 3_600_000L) return (diff / 60_000L) + "分钟前";

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(now);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        Calendar then = Calendar.getInstance();
        then.setTime(date);

        String pattern;
        if (date.getTime() >= startOfToday && date.getTime() < startOfToday + 86_400_000L) {
            pattern = "今天 HH:mm";
        } else if (date.getTime() >= startOfToday - 86_400_000L && date.getTime() < startOfToday) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
