/*
 * Response whose body lists PSubsBean entries; getSubIds derives their sub ids.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.PSubsBean;

import java.util.ArrayList;
import java.util.List;

public class CommitOrderResp extends BaseResp {

    private List<PSubsBean> body;


    public List<PSubsBean> getBody() {
        return body;
    }

    public void setBody(List<PSubsBean> body) {
        this.body = body;
    }


    /**
     * Builds a new list on each call, keeping body order and duplicates; a null body throws
     * NullPointerException.
     */
    public List<String> getSubIds() {
        List<String> subIds = new ArrayList<>();
        for (PSubsBean sub : body) {
            subIds.add(sub.getSubid());
        }

        return subIds;
    }
}
