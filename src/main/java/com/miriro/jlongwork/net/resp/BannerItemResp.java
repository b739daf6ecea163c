/*
 * Response holding a list of BannerItem in body on top of BaseResp; it is Serializable so it can
 * go through Java serialization.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.BannerItem;

import java.io.Serializable;
import java.util.List;

public class BannerItemResp extends BaseResp implements Serializable {
    private List<BannerItem> body;

    public List<BannerItem> getBody() {
        return body;
    }

    public void setBody(List<BannerItem> body) {
        this.body = body;
    }
}
