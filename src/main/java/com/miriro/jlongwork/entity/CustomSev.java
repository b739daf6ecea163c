package com.miriro.jlongwork.entity;

import com.hyphenate.chat.Message;
import java.io.Serializable;

/**
 * A customer-service channel (chat or QQ). newMsg, newMsgCount and openQQ are set by the app:
 * the chat's last message, its unread count and whether the channel opens QQ.
 */
public class CustomSev implements Serializable {

    private String img;
    private String nickname;
    private String memo;
    private String email;
    private String typename;
    private String qq;
    private transient Message newMsg;
    private int newMsgCount;
    private boolean openQQ;

    public String getImg() {
        return img;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMemo() {
        return memo;
    }

    public String getEmail() {
        return email;
    }

    public String getTypename() {
        return typename;
    }

    public String getQq() {
        return qq;
    }

    public Message getNewMsg() {
        return newMsg;
    }

    public void setNewMsgStr(Message newMsg) {
        this.newMsg = newMsg;
    }

    public int getNewMsgCount() {
        return newMsgCount;
    }

    public void setNewMsgCount(int newMsgCount) {
        this.newMsgCount = newMsgCount;
    }

    public boolean isOpenQQ() {
        return openQQ;
    }

    public void setOpenQQ(boolean openQQ) {
        this.openQQ = openQQ;
    }
}
