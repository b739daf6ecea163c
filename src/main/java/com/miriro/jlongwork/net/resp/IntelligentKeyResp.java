/*
 * Serializable response whose body is a list of IntelligentKey, exposed through a plain getter and
 * setter.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.IntelligentKey;

import java.io.Serializable;
import java.util.List;

public class IntelligentKeyResp extends BaseResp implements Serializable {

    private List<IntelligentKey> body;

    public List<IntelligentKey> getBody() {
        return body;
    }

    public void setBody(List<IntelligentKey> body) {
        this.body = body;
    }
}
