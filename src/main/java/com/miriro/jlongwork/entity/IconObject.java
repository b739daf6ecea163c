package com.miriro.jlongwork.entity;

/**
 * An icon, menu row or keyword entry; a tap opens its click target. style is a JSON text such as
 * {"color":"#ff0000","bold":1}.
 */
public class IconObject extends BaseData {

    private String img;
    private String memo;
    private String attr;
    private String groupid;
    private String small_img1;
    private String small_img2;
    private String style;

    public String getImg() {
        return img;
    }

    public String getMemo() {
        return memo;
    }

    public String getAttr() {
        return attr;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getSmall_img1() {
        return small_img1;
    }

    public String getSmall_img2() {
        return small_img2;
    }

    public String getStyle() {
        return style;
    }
}
