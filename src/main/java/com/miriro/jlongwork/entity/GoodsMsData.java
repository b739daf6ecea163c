package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * A flash sale (miaosha) offer. status is one of "未开始", "进行中", "结束", "失效"; begin_time is
 * "yyyy-MM-dd HH:mm:ss"; prices are text.
 */
public class GoodsMsData implements Serializable {

    private String id;
    private String itemid;
    private String title;
    private String img;
    private String memo;
    private String price;
    private String quan_price;
    private String fanli_jiner;
    private String begin_time;
    private String status;

    public String getId() {
        return id;
    }

    public String getItemid() {
        return itemid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getMemo() {
        return memo;
    }

    public String getPrice() {
        return price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public String getFanli_jiner() {
        return fanli_jiner;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
