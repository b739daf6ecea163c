package com.miriro.jlongwork.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group-buy (yiyuan) product. Counts and prices are text except attend and attend_user;
 * endtime is a date text; luck_user is the winner once drawn.
 */
public class YGProduct implements Serializable {

    private String id;
    private String title;
    private String pdesc;
    private String price;
    private String price_old;
    private String priceitem;
    private String max_count;
    private String o_count;
    private String endtime;
    private String status;
    private String lotterytype;
    private String lucky_num;
    private int attend;
    private int attend_user;
    private List<String> pics;
    private BuyerBean luck_user;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPdesc() {
        return pdesc;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_old() {
        return price_old;
    }

    public String getPriceitem() {
        return priceitem;
    }

    public String getMax_count() {
        return max_count;
    }

    public String getO_count() {
        return o_count;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }

    public String getLotterytype() {
        return lotterytype;
    }

    public String getLucky_num() {
        return lucky_num;
    }

    public int getAttend() {
        return attend;
    }

    public int getAttend_user() {
        return attend_user;
    }

    public List<String> getPics() {
        return pics;
    }

    public BuyerBean getLuck_user() {
        return luck_user;
    }
}
