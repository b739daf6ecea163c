package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.Discover;
import java.util.List;

public class DiscoverResp extends BaseResp {

    private List<Discover> body;
    private Config config;

    public List<Discover> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
