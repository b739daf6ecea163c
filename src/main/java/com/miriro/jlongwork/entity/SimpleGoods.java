package com.miriro.jlongwork.entity;

/**
 * The goods found in a pasted Taobao code.
 */
public class SimpleGoods {

    private String pict_url;
    private String title;
    private String coupon_amount;
    private String old_price;
    private String coupon_end_price;

    public String getPict_url() {
        return pict_url;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getOld_price() {
        return old_price;
    }

    public String getCoupon_end_price() {
        return coupon_end_price;
    }
}
