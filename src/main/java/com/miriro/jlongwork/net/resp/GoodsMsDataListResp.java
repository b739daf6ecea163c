/*
 * Serializable response whose body is a list of GoodsMsData.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.GoodsMsData;

import java.io.Serializable;
import java.util.List;

public class GoodsMsDataListResp extends BaseResp implements Serializable {

    /**
     * Null until set; the getter hands out the same list, not a copy.
     */
    private List<GoodsMsData> body;

    public List<GoodsMsData> getBody() {
        return body;
    }

    public void setBody(List<GoodsMsData> body) {
        this.body = body;
    }
}
