/*
 * Carries one feed entry: text, memo and video content, an author uid with a nested UserInfo,
 * creation time, view and like counts, image, two ordering ids, type, status, a jump URL and an
 * item URL string. Each field is set and read through plain accessors, with no checks or
 * conversion, on top of whatever BaseData provides.
 */
package com.miriro.jlongwork.entity;

public class DiscoverNew extends BaseData {
    private String text_content;
    private String memo;
    private String video_content;
    private String uid;
    private String create_time;
    /**
     * Counts are held as strings, so callers must parse them before doing arithmetic. An unset
     * count is null, not "0".
     */
    private String view_num;
    private String love_num;
    private String img;
    private String topid;
    private String orderid;
    private String type;
    private String goto_url;
    /**
     * Despite its name this is a single String, not a list, so any splitting into separate URLs
     * has to happen in the caller.
     */
    private String item_url_list;
    private String status;
    /**
     * The nested author record is held by reference and stays null unless set.
     */
    private UserInfo user_info;

    public String getText_content() {
        return text_content;
    }

    public void setText_content(String text_content) {
        this.text_content = text_content;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getVideo_content() {
        return video_content;
    }

    public void setVideo_content(String video_content) {
        this.video_content = video_content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getLove_num() {
        return love_num;
    }

    public void setLove_num(String love_num) {
        this.love_num = love_num;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTopid() {
        return topid;
    }

    public void setTopid(String topid) {
        this.topid = topid;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoto_url() {
        return goto_url;
    }

    public void setGoto_url(String goto_url) {
        this.goto_url = goto_url;
    }

    public String getItem_url_list() {
        return item_url_list;
    }

    public void setItem_url_list(String item_url_list) {
        this.item_url_list = item_url_list;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }
}
