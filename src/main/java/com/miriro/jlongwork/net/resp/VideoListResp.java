/*
 * Response whose body is a list of DiscoverNew, accessed through a plain getter and setter.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.DiscoverNew;

import java.util.List;

public class VideoListResp extends BaseResp {
    private List<DiscoverNew> body;

    public List<DiscoverNew> getBody() {
        return body;
    }

    public void setBody(List<DiscoverNew> body) {
        this.body = body;
    }
}
