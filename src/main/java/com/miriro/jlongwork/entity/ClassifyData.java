package com.miriro.jlongwork.entity;

/**
 * One category of a classify group, with its picture; a tap opens its click target.
 */
public class ClassifyData extends BaseData {

    private String type_name;
    private String img;

    public String getType_name() {
        return type_name;
    }

    public String getImg() {
        return img;
    }
}
