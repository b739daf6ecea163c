/*
 * Response wrapping a single DiscoverAd object as its body.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.DiscoverAd;

public class DiscoverAdResp extends BaseResp {

    private DiscoverAd body;

    public DiscoverAd getBody() {
        return body;
    }

    public void setBody(DiscoverAd body) {
        this.body = body;
    }
}
