package com.miriro.jlongwork.entity;

/**
 * One goods item of a flash sale. start_time is "yyyy-MM-dd HH:mm:ss"; sold_num and total_amount
 * are whole numbers as text.
 */
public class FlashSaleBean extends BaseData {

    private String category_name;
    private String pic_url;
    private String price;
    private String price_old;
    private String coupon_amount;
    private String sold_num;
    private String total_amount;
    private String start_time;
    private String end_time;

    public String getCategory_name() {
        return category_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_old() {
        return price_old;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getSold_num() {
        return sold_num;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
