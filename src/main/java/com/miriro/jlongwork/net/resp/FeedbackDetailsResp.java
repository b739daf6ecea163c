/*
 * Response for one Feedback in body plus a list of FeedbackSub entries in body_sub, with two image
 * strings, kefu_headimg and user_headimg, passed through untouched.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.entity.FeedbackSub;

import java.util.List;

public class FeedbackDetailsResp extends BaseResp {

    private Feedback body;
    /**
     * Separate from body, so it may be null or empty regardless of whether body is set.
     */
    private List<FeedbackSub> body_sub;
    /**
     * Plain strings; no URL checking is done here.
     */
    private String kefu_headimg;
    private String user_headimg;

    public Feedback getBody() {
        return body;
    }

    public void setBody(Feedback body) {
        this.body = body;
    }

    public List<FeedbackSub> getBody_sub() {
        return body_sub;
    }

    public void setBody_sub(List<FeedbackSub> body_sub) {
        this.body_sub = body_sub;
    }

    public String getKefu_headimg() {
        return kefu_headimg;
    }

    public void setKefu_headimg(String kefu_headimg) {
        this.kefu_headimg = kefu_headimg;
    }

    public String getUser_headimg() {
        return user_headimg;
    }

    public void setUser_headimg(String user_headimg) {
        this.user_headimg = user_headimg;
    }
}
