/*
 * Single-item counterpart of the GoodsMsData list response, with a Config beside the body.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.GoodsMsData;

import java.io.Serializable;

/**
 * Serializable, so both field types must also be serializable for Java serialization to succeed.
 */
public class GoodsMsDataResp extends BaseResp implements Serializable {
    private GoodsMsData body;
    private Config config;

    public GoodsMsData getBody() {
        return body;
    }

    public void setBody(GoodsMsData body) {
        this.body = body;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }


}
