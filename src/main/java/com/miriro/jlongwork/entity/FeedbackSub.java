package com.miriro.jlongwork.entity;

import java.util.List;

/**
 * One message of a feedback thread. imgs is a comma separated list of picture URLs; imgList is
 * filled from it by the app.
 */
public class FeedbackSub {

    private String content;
    private String create_time;
    private String imgs;
    private String reply_role;
    private List<String> imgList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getReply_role() {
        return reply_role;
    }

    public void setReply_role(String reply_role) {
        this.reply_role = reply_role;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
