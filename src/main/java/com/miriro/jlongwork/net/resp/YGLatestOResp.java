package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.BuyerBean;
import java.util.List;

/**
 * The latest group-buy orders (who joined).
 */
public class YGLatestOResp extends BaseResp {

    private List<YGLatestO> body;

    public List<YGLatestO> getBody() {
        return body;
    }

    public static class YGLatestO extends BuyerBean {
    }
}
