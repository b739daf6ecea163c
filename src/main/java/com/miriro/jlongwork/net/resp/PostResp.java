package com.miriro.jlongwork.net.resp;

/**
 * The plain answer of an action; body is a single text (a count, a URL…) when the action gives one.
 */
public class PostResp extends BaseResp {

    private String body;

    public String getBody() {
        return body;
    }
}
