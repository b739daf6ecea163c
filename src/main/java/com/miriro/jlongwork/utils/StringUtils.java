package com.miriro.jlongwork.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String getURLEncoderString(String str) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            JLongLogs.uploadError(e);
            return str;
        }
    }

    /**
     * Splits src on sep into a modifiable list, leaving out empty parts. A null or empty src gives
     * an empty list. Example: splitString(",", "a,,b") gives [a, b].
     */
    public static List<String> splitString(String sep, String src) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(src)) {
            return list;
        }
        int start = 0;
        while (start <= src.length()) {
            int end = src.indexOf(sep, start);
            if (end < 0) {
                end = src.length();
            }
            String part = src.substring(start, end);
            if (!TextUtils.isEmpty(part)) {
                list.add(part);
            }
            start = end + sep.length();
        }
        return list;
    }

    /**
     * Puts item in front of list (dropping its older copies) and joins the whole with sep.
     * Example: appendString(",", "b", [a, b, c]) gives "b,a,c".
     */
    public static String appendString(String sep, String item, List<String> list) {
        List<String> all = new ArrayList<>();
        all.add(item);
        if (list != null) {
            for (String s : list) {
                if (!item.equals(s)) {
                    all.add(s);
                }
            }
        }
        return TextUtils.join(sep, all);
    }
}
