/*
 * Response wrapping a single YGProduct as its body.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.YGProduct;

public class YGProductDetailsResp extends BaseResp {

    private YGProduct body;

    public YGProduct getBody() {
        return body;
    }

    public void setBody(YGProduct body) {
        this.body = body;
    }
}
