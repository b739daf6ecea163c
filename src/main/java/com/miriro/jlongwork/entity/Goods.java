/*
 * Represents one product entry: link, sales count, shop, titles, current and old price, several
 * image variants, commission rate and text, coupon fields, item id, a brand flag, coupon end,
 * memo, top attribute, a promotion link, creation time, leaf category name and an optional
 * discount block. Each field has a plain getter and setter with no validation or conversion. Every
 * value except the discount block is a string. Because it is Serializable, a whole Goods, nested
 * discount data included, can be written out together, for example inside a Discover list.
 */
package com.miriro.jlongwork.entity;

import java.io.Serializable;

public class Goods extends BaseData implements Serializable {
    private String url;
    /**
     * Sales, prices and amounts are stored as text, so a caller comparing or summing them must
     * parse them first. An unset value is null, and parsing null fails.
     */
    private String xiao_end;
    private String shop_name;

    private String title2;
    private String price;
    private String price_old;

    /**
     * Four image fields sit side by side and nothing here chooses among them, so the caller
     * decides which size to load.
     */
    private String img;
    private String img_small;
    private String img_big;
    private String img2;
    private String commission_rate;

    private String youhuiquan;
    private String youhui_jiner;

    private String commission_str;

    private String itemid;
    private String is_dapai;


    private String quan_rq_end;

    private String memo;
    private String top_attr;

    private String subtitle;

    private String youhuiurl2;

    private String create_time;
    private String cat_leaf_name;

    /**
     * Only this flag starts as an empty string rather than null, so calling equals on the getter's
     * result does not throw before any setter runs.
     */
    private String is_hd_ms = "";//是否是淘宝折扣
    /**
     * Serializing a Goods also writes this nested object. When it is non-null, GoodsMsData must
     * itself be Serializable, or writing fails with NotSerializableException.
     */
    private GoodsMsData hd_ms_list;//淘宝折扣信息

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getXiao_end() {
        return xiao_end;
    }

    public void setXiao_end(String xiao_end) {
        this.xiao_end = xiao_end;
    }

    public String getYouhui_jiner() {
        return youhui_jiner;
    }

    public void setYouhui_jiner(String youhui_jiner) {
        this.youhui_jiner = youhui_jiner;
    }

    public String getYouhuiquan() {
        return youhuiquan;
    }

    public void setYouhuiquan(String youhuiquan) {
        this.youhuiquan = youhuiquan;
    }

    public String getImg_small() {
        return img_small;
    }

    public void setImg_small(String img_small) {
        this.img_small = img_small;
    }

    public String getImg_big() {
        return img_big;
    }

    public void setImg_big(String img_big) {
        this.img_big = img_big;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getTop_attr() {
        return top_attr;
    }

    public void setTop_attr(String top_attr) {
        this.top_attr = top_attr;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCommission_str() {
        return commission_str;
    }

    public void setCommission_str(String commission_str) {
        this.commission_str = commission_str;
    }

    public String getYouhuiurl2() {
        return youhuiurl2;
    }

    public void setYouhuiurl2(String youhuiurl2) {
        this.youhuiurl2 = youhuiurl2;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getQuan_rq_end() {
        return quan_rq_end;
    }

    public void setQuan_rq_end(String quan_rq_end) {
        this.quan_rq_end = quan_rq_end;
    }

    public String getIs_dapai() {
        return is_dapai;
    }

    public void setIs_dapai(String is_dapai) {
        this.is_dapai = is_dapai;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }

    public void setCat_leaf_name(String cat_leaf_name) {
        this.cat_leaf_name = cat_leaf_name;
    }

    public String getIs_hd_ms() {
        return is_hd_ms;
    }

    public void setIs_hd_ms(String is_hd_ms) {
        this.is_hd_ms = is_hd_ms;
    }

    public GoodsMsData getHd_ms_list() {
        return hd_ms_list;
    }

    /**
     * The discount object is stored by reference, so later changes the caller makes to it are
     * visible through getHd_ms_list.
     */
    public void setHd_ms_list(GoodsMsData hd_ms_list) {
        this.hd_ms_list = hd_ms_list;
    }
}
