package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * A feedback thread of the user. imgs is a comma separated list of picture URLs; reply_role tells
 * who wrote; unread_num counts replies not read yet.
 */
public class Feedback implements Serializable {

    private String id;
    private String content;
    private String create_time;
    private String imgs;
    private String reply_role;
    private String unread_num;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getImgs() {
        return imgs;
    }

    public String getReply_role() {
        return reply_role;
    }

    public String getUnread_num() {
        return unread_num;
    }

    public void setUnread_num(String unread_num) {
        this.unread_num = unread_num;
    }
}
