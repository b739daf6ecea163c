/*
 * Response with a SimpleGoods body and six string fields (clean, same_next_show, type, click_type,
 * click_value, youhuiurl); every accessor just stores or returns the raw value without parsing.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.SimpleGoods;

public class TklClipboardResp extends BaseResp {

    /**
     * Flags stay as strings, so callers comparing them must handle null and compare text, not
     * booleans.
     */
    private String clean;
    private String same_next_show;
    private String type;
    private SimpleGoods body;
    /**
     * click_type and click_value are independent fields; nothing here checks that they are set
     * together.
     */
    private String click_type;
    private String click_value;
    private String youhuiurl;

    public String getClean() {
        return clean;
    }

    public void setClean(String clean) {
        this.clean = clean;
    }

    public String getSame_next_show() {
        return same_next_show;
    }

    public void setSame_next_show(String same_next_show) {
        this.same_next_show = same_next_show;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Null when unset, so callers reading goods fields must check it first.
     */
    public SimpleGoods getBody() {
        return body;
    }

    public void setBody(SimpleGoods body) {
        this.body = body;
    }

    public String getClick_type() {
        return click_type;
    }

    public void setClick_type(String click_type) {
        this.click_type = click_type;
    }

    public String getClick_value() {
        return click_value;
    }

    public void setClick_value(String click_value) {
        this.click_value = click_value;
    }

    public String getYouhuiurl() {
        return youhuiurl;
    }

    public void setYouhuiurl(String youhuiurl) {
        this.youhuiurl = youhuiurl;
    }


}
