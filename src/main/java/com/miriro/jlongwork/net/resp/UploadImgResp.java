/*
 * Response for an image upload that returns two strings, fileid and body, stored and returned with
 * no parsing.
 */
package com.miriro.jlongwork.net.resp;

public class UploadImgResp extends BaseResp {

    private String fileid;
    private String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }
}
