package com.miriro.jlongwork.entity;

/**
 * A collected or browsed goods item. Prices and the coupon amount (youhui_jiner) are text;
 * create_time starts with the date (yyyy-MM-dd).
 */
public class CollectObj extends BaseData {

    private String img;
    private String price;
    private String price_old;
    private String youhui_jiner;
    private String create_time;
    private String status;

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_old() {
        return price_old;
    }

    public String getYouhui_jiner() {
        return youhui_jiner;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus() {
        return status;
    }
}
