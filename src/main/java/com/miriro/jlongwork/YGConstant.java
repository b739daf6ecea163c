package com.miriro.jlongwork;

public class YGConstant {


    /**
     * 获得揭晓中的状态
     */
    public static String getPStatusStr(String p_status) {
        String status_str;
        switch(p_status){
            case "3":
                status_str = "已过期";
                break;
            case "2":
                status_str = "已过期";
                break;
            case "1":
                status_str = "已开奖";
                break;
            case "0":
                status_str = "活动中";
                break;
            default:
                status_str = "未知状态";
                break;
        }
        return status_str;
    }


    /**
     * Maps order status codes "0" to "8" to display labels, with a fallback label for any other
     * code. A null argument throws NullPointerException.
     */
    public static String getOStatusStr(String o_status) {
        String status_str;
        switch (o_status) {
            case "0":
                status_str = "未支付";
                break;
            case "1":
                status_str = "已支付";
                break;
            case "2":
                status_str = "未中奖";
                break;
            case "3":
                status_str = "待退款";
                break;
            case "4":
                status_str = "已退款";
                break;
            case "5":
                status_str = "待发货";
                break;
            case "6":
                status_str = "已发货";
                break;
            case "7":
                status_str = "已收货";
                break;
            case "8":
                status_str = "已退货";
                break;
            default:
                status_str = "未知状态";
                break;
        }
        return status_str;
    }
}
