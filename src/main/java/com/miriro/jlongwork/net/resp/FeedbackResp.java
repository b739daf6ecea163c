package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.Feedback;
import java.util.List;

public class FeedbackResp extends BaseResp {

    private List<Feedback> body;
    private Config config;

    public List<Feedback> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
