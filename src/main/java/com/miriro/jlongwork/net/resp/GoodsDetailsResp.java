/*
 * Serializable response pairing a single GoodsDetails body with a Config; the accessors only store
 * and return the references.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.GoodsDetails;

import java.io.Serializable;

public class GoodsDetailsResp extends BaseResp implements Serializable {
    /**
     * Java serialization of this object also needs Config and GoodsDetails to be serializable.
     */
    private Config config;
    private GoodsDetails body;

    public GoodsDetails getBody() {
        return body;
    }

    public void setBody(GoodsDetails body) {
        this.body = body;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }



}
