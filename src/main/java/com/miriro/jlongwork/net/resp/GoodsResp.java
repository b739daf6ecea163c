/*
 * Serializable response carrying a Config, a list of Goods in body and a separate subtype list of
 * IconObject.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.IconObject;

import java.io.Serializable;
import java.util.List;

public class GoodsResp extends BaseResp implements Serializable {
    private Config config;
    /**
     * The Goods list and the subtype list are independent; neither is derived from the other here.
     */
    private List<Goods> body;

    /**
     * 商品分类列表
     */
    private List<IconObject> subtype;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Returns the stored list itself, so changes a caller makes show up in this response.
     */
    public List<Goods> getBody() {
        return body;
    }

    public void setBody(List<Goods> body) {
        this.body = body;
    }

    public List<IconObject> getSubtype() {
        return subtype;
    }

    public void setSubtype(List<IconObject> subtype) {
        this.subtype = subtype;
    }
}
