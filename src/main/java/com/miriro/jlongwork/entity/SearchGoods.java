package com.miriro.jlongwork.entity;

/**
 * A goods item of a search result. Prices are text; user_type is 0 for Taobao, 1 for Tmall.
 */
public class SearchGoods extends BaseData {

    private String pict_url;
    private String zk_final_price;
    private String reserve_price;
    private String goods_zk;
    private String coupon_amount;
    private String coupon_end_price;
    private String coupon_end_time;
    private String tk_total_sales;
    private int user_type;

    public String getPict_url() {
        return pict_url;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getGoods_zk() {
        return goods_zk;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_price() {
        return coupon_end_price;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getTk_total_sales() {
        return tk_total_sales;
    }

    public int getUser_type() {
        return user_type;
    }
}
