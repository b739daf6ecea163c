package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.JLNotify;
import java.util.List;

public class NotifyListResp extends BaseResp {

    private List<JLNotify> body;
    private Config config;

    public List<JLNotify> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
