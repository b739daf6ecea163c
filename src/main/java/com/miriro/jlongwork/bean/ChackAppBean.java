package com.miriro.jlongwork.bean;

/**
 * Answer of the version check (Constant.update_new_version_url + version name), read with Gson:
 * {"update":"Yes","new_version":"…","apk_file_url":"…"}. update is "Yes" when a newer build exists.
 */
public class ChackAppBean {

    private String update;
    private String new_version;
    private String apk_file_url;

    public String getUpdate() {
        return update;
    }

    public String getNew_version() {
        return new_version;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }
}
