package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.FlashSaleBean;
import java.util.List;

public class FlashSaleResp extends BaseResp {

    private List<FlashSaleBean> body;
    private Config config;

    public List<FlashSaleBean> getBody() {
        return body;
    }

    public Config getConfig() {
        return config;
    }
}
