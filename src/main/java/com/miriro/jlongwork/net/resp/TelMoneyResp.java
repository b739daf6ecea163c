package com.miriro.jlongwork.net.resp;

import java.util.List;

/**
 * The phone top-up amounts on offer.
 */
public class TelMoneyResp extends BaseResp {

    private List<BodyBean> body;

    public List<BodyBean> getBody() {
        return body;
    }

    public static class BodyBean {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
