package com.miriro.jlongwork.entity;

/**
 * An event (activity) entry of the event list.
 */
public class JLEvent extends BaseData {

    private String img;
    private String memo;

    public String getImg() {
        return img;
    }

    public String getMemo() {
        return memo;
    }
}
