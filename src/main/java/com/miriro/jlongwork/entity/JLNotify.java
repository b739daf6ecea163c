package com.miriro.jlongwork.entity;

/**
 * A notice of the user's notice list.
 */
public class JLNotify extends BaseData {

    private String memo;
    private String create_time;

    public String getMemo() {
        return memo;
    }

    public String getCreate_time() {
        return create_time;
    }
}
