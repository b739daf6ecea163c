package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * Holds the detailed view of a product: ids, title, links, prices, sales, coupon amounts and
 * dates, a click target, commission figures, share text and image, a partner flag, a discount flag
 * and a user type. It is a pure data holder: each getter returns its field and each setter
 * overwrites it, with no rules across fields. Almost every string starts as "", so a freshly built
 * instance reads back empty text instead of null, e.g. getTitle() returns "" while getShare_url()
 * returns null.
 */
public class GoodsExtraData implements Serializable{
    private String id="";//系统ID
    private String title="";//名称
    private String url="";//商品网址
    private String price="";
    private String xiao_end="";//销量
    private String youhui_jiner="";//卷额
    private String youhuiquan="";//卷额
    private String shop_name="";//店家
    private String subtitle="";//子标题

    private String create_time="";
    private String itemid="";//淘宝/天猫内部ID
    private String item_url="";

    /**
     * Coupon dates stay plain strings, and no parsing or ordering check here makes sure the start
     * comes before the end.
     */
    private String quan_rq="";//卷开始日期
    private String quan_rq_end="";//卷结束日期
    private String price_old="";

    private String click_type="";
    /**
     * The meaning of this value depends on click_type, and this class does not enforce that
     * pairing, so a setter call on one does not update the other.
     */
    private String click_value="";//如果是图文 value是url地址 否则是系统商品ID

    private String commission_rate="";//佣金比例
    private String share_text="";//分享文本
    private String share_img="";//分享图像
    /**
     * Unlike its neighbours, this field has no initializer, so getYouhuiurl() returns null until
     * it is set. share_url below behaves the same way.
     */
    private String youhuiurl;
    private String youhuiurl2="";//推广链接

    private String is_partner="";//可否分享

    private String commission_yugu="";//佣金预估

    private String share_url;

    private String commission_str="";//预估佣金

    /**
     * Because the field is named isZheKou, its accessors are isZheKou() and setZheKou(). It
     * defaults to false.
     */
    private boolean isZheKou;

    /**
     * Starts at -1 instead of Java's default 0, so an instance whose type was never assigned reads
     * back -1.
     */
    private int user_type=-1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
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

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getItem_url() {
        return item_url;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public String getQuan_rq() {
        return quan_rq;
    }

    public void setQuan_rq(String quan_rq) {
        this.quan_rq = quan_rq;
    }

    public String getQuan_rq_end() {
        return quan_rq_end;
    }

    public void setQuan_rq_end(String quan_rq_end) {
        this.quan_rq_end = quan_rq_end;
    }

    public String getPrice_old() {
        return price_old;
    }

    public void setPrice_old(String price_old) {
        this.price_old = price_old;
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

    public String getYouhuiurl() {
        return youhuiurl;
    }

    public void setYouhuiurl(String youhuiurl) {
        this.youhuiurl = youhuiurl;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getCommission_str() {
        return commission_str;
    }

    public void setCommission_str(String commission_str) {
        this.commission_str = commission_str;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getYouhuiurl2() {
        return youhuiurl2;
    }

    public void setYouhuiurl2(String youhuiurl2) {
        this.youhuiurl2 = youhuiurl2;
    }

    public String getIs_partner() {
        return is_partner;
    }

    public void setIs_partner(String is_partner) {
        this.is_partner = is_partner;
    }

    public String getCommission_yugu() {
        return commission_yugu;
    }

    public void setCommission_yugu(String commission_yugu) {
        this.commission_yugu = commission_yugu;
    }

    public boolean isZheKou() {
        return isZheKou;
    }

    public void setZheKou(boolean zheKou) {
        // The parameter lacks the is prefix, so the bare assignment reaches the field without
        // this.
        isZheKou = zheKou;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }
}
