package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * A newer app build: where to download it and a short note on it.
 */
public class UpdateInfo implements Serializable {

    private String app_downurl;
    private String short_memo;

    public String getApp_downurl() {
        return app_downurl;
    }

    public String getShort_memo() {
        return short_memo;
    }
}
