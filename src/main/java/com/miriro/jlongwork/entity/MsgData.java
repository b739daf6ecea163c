package com.miriro.jlongwork.entity;

import java.io.Serializable;

/**
 * A message to show in a tip dialog: title, text and the button's text; msg_btn_click, when the
 * server sends it, is what the button opens.
 */
public class MsgData implements Serializable {

    private String msg_title;
    private String msg_text;
    private String msg_btn_text;
    private BaseData msg_btn_click;

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_text() {
        return msg_text;
    }

    public void setMsg_text(String msg_text) {
        this.msg_text = msg_text;
    }

    public String getMsg_btn_text() {
        return msg_btn_text;
    }

    public void setMsg_btn_text(String msg_btn_text) {
        this.msg_btn_text = msg_btn_text;
    }

    public BaseData getMsg_btn_click() {
        return msg_btn_click;
    }
}
