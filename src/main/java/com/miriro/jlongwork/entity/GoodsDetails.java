package com.miriro.jlongwork.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A goods item's detail page. itemId and tmallDescUrl keep Taobao's own (camel case) names. Prices
 * and counts are text (coupon_amount a whole number); user_type is 0 for Taobao, 1 for Tmall.
 * is_hd_ms "1" marks a flash sale offer, described by hd_ms_list, hd_ms_img, hd_ms_rule and the
 * two millisecond times. showmsg, when sent, is a message to show on opening.
 */
public class GoodsDetails extends BaseData {

    private String itemId;
    private String shop_name;
    private String price;
    private String price_old;
    private String coupon_amount;
    private String goods_zk;
    private String quan_rq_end;
    private String tk_total_sales;
    private String pjurl;
    private String wdurl;
    private String tmallDescUrl;
    private int user_type;
    private String is_hd_ms;
    private String is_special_id;
    private GoodsMsData hd_ms_list;
    private String hd_ms_img;
    private String hd_ms_rule;
    private long begin_millisecond;
    private long current_millisecond;
    private List<String> item_imgs;
    private List<String> item_desc;
    private List<ItemArrBean> item_arr;
    private List<PjBean> pj_list;
    private SellerBean seller;
    private MsgData showmsg;

    public String getItemId() {
        return itemId;
    }

    public String getShop_name() {
        return shop_name;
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

    public String getGoods_zk() {
        return goods_zk;
    }

    public String getQuan_rq_end() {
        return quan_rq_end;
    }

    public String getTk_total_sales() {
        return tk_total_sales;
    }

    public String getPjurl() {
        return pjurl;
    }

    public String getWdurl() {
        return wdurl;
    }

    public String getTmallDescUrl() {
        return tmallDescUrl;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getIs_hd_ms() {
        return is_hd_ms;
    }

    public String getIs_special_id() {
        return is_special_id;
    }

    public GoodsMsData getHd_ms_list() {
        return hd_ms_list;
    }

    public String getHd_ms_img() {
        return hd_ms_img;
    }

    public String getHd_ms_rule() {
        return hd_ms_rule;
    }

    public long getBegin_millisecond() {
        return begin_millisecond;
    }

    public long getCurrent_millisecond() {
        return current_millisecond;
    }

    public List<String> getItem_imgs() {
        return item_imgs;
    }

    public List<String> getItem_desc() {
        return item_desc;
    }

    public List<ItemArrBean> getItem_arr() {
        return item_arr;
    }

    public List<PjBean> getPj_list() {
        return pj_list;
    }

    public SellerBean getSeller() {
        return seller;
    }

    public MsgData getShowmsg() {
        return showmsg;
    }

    /**
     * The shop selling the item. user_type is 0 for Taobao, 1 for Tmall.
     */
    public static class SellerBean implements Serializable {

        private String title;
        private String shopIcon;
        private int user_type;
        private ShopScoreBean shop_score;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShopIcon() {
            return shopIcon;
        }

        public int getUser_type() {
            return user_type;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public ShopScoreBean getShop_score() {
            return shop_score;
        }

        /**
         * The shop's three scores, as text.
         */
        public static class ShopScoreBean implements Serializable {

            private String item_score;
            private String service_score;
            private String delivery_score;

            public String getItem_score() {
                return item_score;
            }

            public String getService_score() {
                return service_score;
            }

            public String getDelivery_score() {
                return delivery_score;
            }
        }
    }

    /**
     * One line of the item's specification.
     */
    public static class ItemArrBean implements Serializable {

        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A buyer's review.
     */
    public static class PjBean implements Serializable {

        private String user_img;
        private String nick;
        private String feedback;

        public String getUser_img() {
            return user_img;
        }

        public String getNick() {
            return nick;
        }

        public String getFeedback() {
            return feedback;
        }
    }
}
