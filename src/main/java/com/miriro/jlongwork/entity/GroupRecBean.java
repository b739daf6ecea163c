package com.miriro.jlongwork.entity;

import java.util.List;

/**
 * A post of a recommendation group: its messages (text or picture) and where a tap leads.
 */
public class GroupRecBean {

    private String id;
    private String click_type;
    private String click_value;
    private String youhuiurl;
    private List<MsgBean> msg;

    public String getId() {
        return id;
    }

    public String getClick_type() {
        return click_type;
    }

    public String getClick_value() {
        return click_value;
    }

    public String getYouhuiurl() {
        return youhuiurl;
    }

    public List<MsgBean> getMsg() {
        return msg;
    }

    /**
     * type "img" makes content a picture URL.
     */
    public static class MsgBean {

        private String type;
        private String content;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }
}
