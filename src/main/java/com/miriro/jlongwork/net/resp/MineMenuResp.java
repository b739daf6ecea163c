/*
 * Serializable response whose body is nested, an outer list of inner IconObject lists, plus a
 * Config.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.IconObject;

import java.io.Serializable;
import java.util.List;

public class MineMenuResp extends BaseResp implements Serializable {
    /**
     * Either level may be null or empty, so callers must check the outer list and each inner list.
     */
    private List<List<IconObject>> body;
    private Config config;

    public List<List<IconObject>> getBody() {
        return body;
    }

    public void setBody(List<List<IconObject>> body) {
        this.body = body;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }
}
