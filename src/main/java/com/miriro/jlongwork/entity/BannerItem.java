package com.miriro.jlongwork.entity;

/**
 * A banner picture; a tap opens its click target.
 */
public class BannerItem extends BaseData {

    private String img;

    public String getImg() {
        return img;
    }
}
