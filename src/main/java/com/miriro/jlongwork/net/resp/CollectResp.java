package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.CollectObj;
import com.miriro.jlongwork.entity.Config;
import java.util.List;

public class CollectResp extends BaseResp {

    private List<CollectObj> body;
    private Config config;

    public List<CollectObj> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
