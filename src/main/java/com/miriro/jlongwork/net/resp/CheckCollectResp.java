/*
 * Response carrying a string body and a collect_id string, both stored and returned unchanged and
 * null until set.
 */
package com.miriro.jlongwork.net.resp;

public class CheckCollectResp extends BaseResp {

    private String body;
    private String collect_id;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }
}
