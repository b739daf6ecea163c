/*
 * Holds one record's values as String fields, each read and written through a getter and setter
 * pair named after the field. The accessors sit in a different order from the fields. There is no
 * constructor, validation or conversion, so every value is null until its setter runs. The class
 * adds these fields on top of BaseData, whose members are not repeated here.
 */
package com.miriro.jlongwork.entity;

public class ZSZBean extends BaseData{

    /**
     * Price-like values such as act_price, orig_price, price, price_old, coupon_price and
     * zk_final_price are kept as text. Any arithmetic or comparison needs parsing by the caller,
     * which must also handle null and non-numeric strings.
     */
    private String act_price;
    private String category_name;
    private String commission_rate;

    /**
     * Like commission_rate and goods_zk, this is stored exactly as given, with no unit or format
     * enforced by this class.
     */
    private String coupon_amount;
    private String coupon_price;
    /**
     * Every time field here, including the online and show start/end pairs, is a plain String.
     * Ordering two of them, for example start before end, is not checked, and the format is
     * whatever the setter received.
     */
    private String create_time;
    private String goods_zk;
    /**
     * A flag kept as a String rather than a boolean, so callers must compare its text themselves;
     * null is possible when it was never set.
     */
    private String is_coupon;
    private String item_id;
    private String item_usp_list;
    private String ju_id;
    private String online_end_time;
    private String online_start_time;
    /**
     * orderid and orderid2 are separate fields with separate accessors. Setting one never changes
     * the other.
     */
    private String orderid;
    private String orderid2;
    private String orig_price;
    private String pay_postage;
    /**
     * pc_url, wap_url and the two picture URL fields are stored unvalidated, so an empty or
     * malformed string passes through unchanged.
     */
    private String pc_url;
    private String pic_url_for_p_c;
    private String pic_url_for_w_l;
    private String platform_id;
    private String price;
    private String price_old;
    private String price_usp_list;
    private String show_end_time;
    private String show_start_time;
    private String tb_first_cat_id;
    private String title2;
    private String usp_desc_list;
    /**
     * Like the price fields, this is text and has to be parsed before it can be used as a number.
     */
    private String volume;
    private String wap_url;
    private String zk_final_price;

    /**
     * Returns the stored reference as it is, or null if setAct_price was never called; every other
     * getter behaves the same way for its own field.
     */
    public String getAct_price() {
        return act_price;
    }

    /**
     * Stores the argument directly, null included, and overwrites any earlier value; the other
     * setters follow the same pattern.
     */
    public void setAct_price(String act_price) {
        this.act_price = act_price;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getJu_id() {
        return ju_id;
    }

    public void setJu_id(String ju_id) {
        this.ju_id = ju_id;
    }

    public String getOnline_end_time() {
        return online_end_time;
    }

    public void setOnline_end_time(String online_end_time) {
        this.online_end_time = online_end_time;
    }
    
    public String getOnline_start_time() {
        return online_start_time;
    }

    public void setOnline_start_time(String online_start_time) {
        this.online_start_time = online_start_time;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }

    public String getPay_postage() {
        return pay_postage;
    }

    public void setPay_postage(String pay_postage) {
        this.pay_postage = pay_postage;
    }

    public String getPc_url() {
        return pc_url;
    }

    public void setPc_url(String pc_url) {
        this.pc_url = pc_url;
    }

    public String getPic_url_for_p_c() {
        return pic_url_for_p_c;
    }

    public void setPic_url_for_p_c(String pic_url_for_p_c) {
        this.pic_url_for_p_c = pic_url_for_p_c;
    }

    public String getPic_url_for_w_l() {
        return pic_url_for_w_l;
    }

    public void setPic_url_for_w_l(String pic_url_for_w_l) {
        this.pic_url_for_w_l = pic_url_for_w_l;
    }

    public String getPlatform_id() {
        return platform_id;
    }

    public void setPlatform_id(String platform_id) {
        this.platform_id = platform_id;
    }

    public String getPrice_usp_list() {
        return price_usp_list;
    }

    public void setPrice_usp_list(String price_usp_list) {
        this.price_usp_list = price_usp_list;
    }

    public String getShow_end_time() {
        return show_end_time;
    }

    public void setShow_end_time(String show_end_time) {
        this.show_end_time = show_end_time;
    }

    public String getShow_start_time() {
        return show_start_time;
    }

    public void setShow_start_time(String show_start_time) {
        this.show_start_time = show_start_time;
    }

    public String getTb_first_cat_id() {
        return tb_first_cat_id;
    }

    public void setTb_first_cat_id(String tb_first_cat_id) {
        this.tb_first_cat_id = tb_first_cat_id;
    }

    public String getWap_url() {
        return wap_url;
    }

    public void setWap_url(String wap_url) {
        this.wap_url = wap_url;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrderid2() {
        return orderid2;
    }

    public void setOrderid2(String orderid2) {
        this.orderid2 = orderid2;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getIs_coupon() {
        return is_coupon;
    }

    public void setIs_coupon(String is_coupon) {
        this.is_coupon = is_coupon;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getGoods_zk() {
        return goods_zk;
    }

    public void setGoods_zk(String goods_zk) {
        this.goods_zk = goods_zk;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getItem_usp_list() {
        return item_usp_list;
    }

    public void setItem_usp_list(String item_usp_list) {
        this.item_usp_list = item_usp_list;
    }

    public String getUsp_desc_list() {
        return usp_desc_list;
    }

    public void setUsp_desc_list(String usp_desc_list) {
        this.usp_desc_list = usp_desc_list;
    }
}
