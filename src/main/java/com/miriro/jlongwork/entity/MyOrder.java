package com.miriro.jlongwork.entity;

import java.util.List;

/**
 * A group-buy order of the user. status is read with YGConstant.
 */
public class MyOrder {

    private String pid;
    private String ptitle;
    private String img;
    private String createtime;
    private String endtime;
    private String status;
    private String o_count;
    private String need_count;
    private List<PSubsBean> p_subs;

    public String getPid() {
        return pid;
    }

    public String getPtitle() {
        return ptitle;
    }

    public String getImg() {
        return img;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getStatus() {
        return status;
    }

    public String getO_count() {
        return o_count;
    }

    public String getNeed_count() {
        return need_count;
    }

    public List<PSubsBean> getP_subs() {
        return p_subs;
    }
}
