/*
 * Serializable response holding a list of IconObject in body and a Config.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.IconObject;

import java.io.Serializable;
import java.util.List;

public class IconObjectResp extends BaseResp implements Serializable {

    private List<IconObject> body;
    private Config config;

    /**
     * Returns the same list reference, or null if no body was set.
     */
    public List<IconObject> getBody() {
        return body;
    }

    public void setBody(List<IconObject> body) {
        this.body = body;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
