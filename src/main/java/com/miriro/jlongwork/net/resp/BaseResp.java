package com.miriro.jlongwork.net.resp;

/**
 * Common part of every API answer: sign is "ok" on success, msg the text shown to the user.
 */
public class BaseResp {

    private String sign;
    private String msg;

    public String getSign() {
        return sign;
    }

    public String getMsg() {
        return msg;
    }
}
