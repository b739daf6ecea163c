package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.JLEvent;
import java.util.List;

public class EventListResp extends BaseResp {

    private List<JLEvent> body;
    private Config config;

    public List<JLEvent> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
