/*
 * Response whose body is a list of MyOrder entries, with nothing else added to BaseResp.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.MyOrder;

import java.util.List;

public class MyOrdersResp extends BaseResp {


    private List<MyOrder> body;


    public List<MyOrder> getBody() {
        return body;
    }

    public void setBody(List<MyOrder> body) {
        this.body = body;
    }

}
