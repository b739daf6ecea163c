package com.miriro.jlongwork.utils;

import android.net.Uri;
import android.text.TextUtils;

public class FunCommon {

    private static FunCommon instance;

    public static FunCommon getInstance() {
        if (instance == null) {
            instance = new FunCommon();
        }
        return instance;
    }

    private FunCommon() {
    }

    /**
     * The scheme and host of url, the key cookies are kept and set under. Example:
     * "https://h5.m.taobao.com/a/b?c=1" gives "https://h5.m.taobao.com". A null url gives "", and a
     * url without a host is returned unchanged.
     */
    public String GetDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        if (TextUtils.isEmpty(uri.getHost())) {
            return url;
        }
        String scheme = TextUtils.isEmpty(uri.getScheme()) ? "http" : uri.getScheme();
        return scheme + "://" + uri.getHost();
    }
}
