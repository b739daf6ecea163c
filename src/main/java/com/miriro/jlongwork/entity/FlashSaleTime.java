package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * One time slot of the flash sale. a_sub, StartTime and EndTime are sent back as they are when
 * the slot's goods are asked for.
 */
public class FlashSaleTime implements Serializable {

    private String title;
    private String status;
    private String a_sub;
    private String StartTime;
    private String EndTime;

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getA_sub() {
        return a_sub;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }
}
