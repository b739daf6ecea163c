package com.miriro.jlongwork.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A user who joined a group-buy product, with the numbers they hold.
 */
public class BuyerBean implements Serializable {

    private String avatar;
    private String nickname;
    private List<PSubsBean> p_subs;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public List<PSubsBean> getP_subs() {
        return p_subs;
    }
}
