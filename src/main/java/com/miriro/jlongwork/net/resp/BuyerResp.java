package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.BuyerBean;
import com.miriro.jlongwork.entity.Config;
import java.util.List;

public class BuyerResp extends BaseResp {

    private List<BuyerBean> body;
    private Config config;

    public List<BuyerBean> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
