/*
 * Holds a set of display settings as string fields: image, title, messages, a paging marker,
 * search button and URL, background image and color, and header button names. Getters and setters
 * only read and assign, with no logic beyond that. Because it is Serializable, a whole instance
 * can be passed between components. The header button list must then hold serializable elements,
 * since it is written along with the rest.
 */
package com.miriro.jlongwork.entity;

import java.io.Serializable;
import java.util.List;

public class Config implements Serializable{
    /**
     * These three start as empty strings and lastpage starts as "0", so their getters return
     * non-null text before any setter runs. Every other field starts as null.
     */
    private String img = "";
    private String title = "";
    private String errmsg = "";
    private String lastpage = "0";
    private String pid;

    private String search_but;
    private String search_url;
    private String lastmsg;

    private String StartTime;//开始时间

    private String bg_img;
    private String bg_color;

    private List<String> header_btn_name;
    private String show_seach_button;
    private String sex;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public String getLastpage() {
        return lastpage;
    }

    public void setLastpage(String lastpage) {
        this.lastpage = lastpage;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSearch_but() {
        return search_but;
    }

    public void setSearch_but(String search_but) {
        this.search_but = search_but;
    }

    public String getSearch_url() {
        return search_url;
    }

    public void setSearch_url(String search_url) {
        this.search_url = search_url;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public void setLastmsg(String lastmsg) {
        this.lastmsg = lastmsg;
    }

    public String getStartTime() {
        return StartTime;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment reaches the field without needing this.
     */
    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getBg_img() {
        return bg_img;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public List<String> getHeader_btn_name() {
        return header_btn_name;
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * through the getter.
     */
    public void setHeader_btn_name(List<String> header_btn_name) {
        this.header_btn_name = header_btn_name;
    }

    public String getShow_seach_button() {
        return show_seach_button;
    }

    public void setShow_seach_button(String show_seach_button) {
        this.show_seach_button = show_seach_button;
    }

    public String getSex() {
        return sex;
    }
}
