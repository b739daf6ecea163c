/*
 * Response holding a list of ZSZBean in body plus a Config, and declaring a nested BodyBean type
 * with string fields for item data. The outer accessors store and return references unchanged.
 * BodyBean is a separate static type: the body list is typed to ZSZBean, not BodyBean.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.ZSZBean;

import java.util.List;

public class ZSZResp extends BaseResp {

    /**
     * getBody returns this same list reference; it is null until set.
     */
    private List<ZSZBean> body;
    private Config config;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public List<ZSZBean> getBody() {
        return body;
    }

    public void setBody(List<ZSZBean> body) {
        this.body = body;
    }

    /**
     * Flat data holder in which every field is a String, so prices, rates and times stay as text
     * and callers must parse them and handle null or malformed values.
     */
    public static class BodyBean {

        /**
         * Each getter and setter below maps to exactly one field and does no conversion or
         * validation.
         */
        private String id;
        /**
         * act_price, orig_price, price_old, price, coupon_price, zk_final_price and coupon_amount
         * are separate strings; nothing here keeps them consistent or derives one from another.
         */
        private String act_price;
        private String category_name;
        private String item_usp_list;
        private String ju_id;
        /**
         * The start and end time pairs are independent strings; nothing here checks that start
         * precedes end or that either one is set.
         */
        private String online_end_time;
        private String online_start_time;
        private String orig_price;
        private String pay_postage;
        /**
         * URL fields are plain strings with no format checking.
         */
        private String pc_url;
        /**
         * pic_url_for_p_c and pic_url_for_w_l are distinct fields; setting one does not fill the
         * other.
         */
        private String pic_url_for_p_c;
        private String pic_url_for_w_l;
        private String platform_id;
        private String price_usp_list;
        private String show_end_time;
        private String show_start_time;
        private String tb_first_cat_id;
        private String title;
        private String usp_desc_list;
        private String wap_url;
        private String create_time;
        private String item_id;
        /**
         * orderid and orderid2, like title and title2, are separate fields with no link enforced
         * between them.
         */
        private String orderid;
        private String orderid2;
        private String title2;
        private String coupon_amount;
        private String zk_final_price;
        private String coupon_price;
        /**
         * is_coupon is text, not a boolean; compare it as a string and expect null when it is
         * unset.
         */
        private String is_coupon;
        private String commission_rate;
        private String goods_zk;
        private String volume;
        private String price_old;
        private String price;

        /**
         * These three fields share names with fields in TklClipboardResp but are declared
         * independently here.
         */
        private String click_type;
        private String click_value;
        private String youhuiurl;

        public String getId() {
            return id;
        }

        /**
         * setId stores the reference directly; nothing normalizes or trims the value.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getAct_price() {
            return act_price;
        }

        public void setAct_price(String act_price) {
            this.act_price = act_price;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getItem_usp_list() {
            return item_usp_list;
        }

        public void setItem_usp_list(String item_usp_list) {
            this.item_usp_list = item_usp_list;
        }

        public String getJu_id() {
            return ju_id;
        }

        public void setJu_id(String ju_id) {
            this.ju_id = ju_id;
        }

        /**
         * Times come back exactly as stored; any date parsing, and its format, is up to the
         * caller.
         */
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

        /**
         * platform_id is a string even when it holds digits, so "01" and "1" stay different
         * values.
         */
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

        /**
         * tb_first_cat_id is kept as text and is not converted to a number here.
         */
        public String getTb_first_cat_id() {
            return tb_first_cat_id;
        }

        public void setTb_first_cat_id(String tb_first_cat_id) {
            this.tb_first_cat_id = tb_first_cat_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUsp_desc_list() {
            return usp_desc_list;
        }

        public void setUsp_desc_list(String usp_desc_list) {
            this.usp_desc_list = usp_desc_list;
        }

        /**
         * wap_url and pc_url are read separately; neither falls back to the other when empty.
         */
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

        /**
         * Returns orderid only; orderid2 must be read through its own getter.
         */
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

        /**
         * coupon_amount returns the stored text; an empty string and null are distinct results.
         */
        public String getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(String coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        /**
         * Stored text only, so callers parsing it should expect null when the field was never set.
         */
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

        /**
         * No parsing happens here; a value like 12.5 comes back as the string "12.5".
         */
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

        /**
         * volume is returned as stored text; sorting by it needs numeric parsing first, since
         * string order puts "100" before "9".
         */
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

        /**
         * price is independent of price_old; a caller computing a difference must parse both, for
         * example "30" and "20" give 10.
         */
        public String getPrice() {
            return price;
        }

        /**
         * Setters accept any string, including null or empty, without checks.
         */
        public void setPrice(String price) {
            this.price = price;
        }

        public String getClick_type() {
            return click_type;
        }

        public void setClick_type(String click_type) {
            this.click_type = click_type;
        }

        public String getClick_value() {
            return click_value;
        }

        public void setClick_value(String click_value) {
            this.click_value = click_value;
        }

        /**
         * Returns the stored string, or null when it was never set.
         */
        public String getYouhuiurl() {
            return youhuiurl;
        }

        public void setYouhuiurl(String youhuiurl) {
            this.youhuiurl = youhuiurl;
        }
    }
}
