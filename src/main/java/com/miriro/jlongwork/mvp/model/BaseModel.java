/*
 * Builds a request timestamp in seconds and an MD5 signature over it.
 */
package com.miriro.jlongwork.mvp.model;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.MD5;

class BaseModel {
    private String time;

    String getTime() {
        time = String.valueOf(System.currentTimeMillis() / 1000);
        return time;
    }

    /**
     * Signs the value stored by the latest getTime call, so getTime must run first; before any
     * such call, time is null.
     */
    String getJm() {
        return MD5.md5_token(time, JLongApp.getToken(), JLongApp.getContext().getString(R.string
        .md5_key_token));
    }
}
