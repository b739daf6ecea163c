package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * What a tap leads to: click_type says the kind of target, click_value its value (a URL, an id, a
 * keyword…), youhuiurl the coupon link; is_login "1" asks for a logged-in user first and
 * msg_click_close ("0", "1", "2") what happens to an open dialog. Lists that open something on a tap
 * hold subclasses of this. extraUrl, extraData, updateInfo, reminder and imgW/imgH are filled in by
 * the app itself.
 */
public class BaseData implements Serializable {

    private String id;
    private String title;
    private String click_type;
    private String click_value;
    private String youhuiurl;
    private String is_login;
    private String keyword;
    private String msg_click_close;

    private String extraUrl;
    private GoodsExtraData extraData;
    private UpdateInfo updateInfo;
    private boolean reminder;
    private int imgW;
    private int imgH;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getClick_type() {
        return click_type;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public String getClick_value() {
        return click_value;
    }

    public void setClick_value(String click_value) {
        this.click_value = click_value;
    }

    public String getYouhuiurl() {
        return youhuiurl;
    }

    public void setYouhuiurl(String youhuiurl) {
        this.youhuiurl = youhuiurl;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getMsg_click_close() {
        return msg_click_close;
    }

    public void setMsg_click_close(String msg_click_close) {
        this.msg_click_close = msg_click_close;
    }

    public String getExtraUrl() {
        return extraUrl;
    }

    public void setExtraUrl(String extraUrl) {
        this.extraUrl = extraUrl;
    }

    public GoodsExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(GoodsExtraData extraData) {
        this.extraData = extraData;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }

    public boolean isReminder() {
        return reminder;
    }

    public void setReminder(boolean reminder) {
        this.reminder = reminder;
    }

    public int getImgW() {
        return imgW;
    }

    public void setImgW(int imgW) {
        this.imgW = imgW;
    }

    public int getImgH() {
        return imgH;
    }

    public void setImgH(int imgH) {
        this.imgH = imgH;
    }
}
