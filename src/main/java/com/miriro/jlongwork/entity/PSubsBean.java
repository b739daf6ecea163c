package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * One lottery number (sub order) of a group-buy order.
 */
public class PSubsBean implements Serializable {

    private String subid;

    public String getSubid() {
        return subid;
    }
}
