/*
 * Response holding a Config, four strings (header_text, copy_text, url, rule_text) and a string
 * list in body; the accessors only store and return values.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;

import java.util.List;

public class ShareContentResp extends BaseResp {
    /**
     * Config is the same entity type used by several other responses in this package.
     */
    private Config config;
    private String header_text;
    private String copy_text;
    /**
     * Kept as a raw string; no URL validation happens here.
     */
    private String url;
    private String rule_text;
    /**
     * Null when unset; the getter returns the stored list itself.
     */
    private List<String> body;

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public String getCopy_text() {
        return copy_text;
    }

    public void setCopy_text(String copy_text) {
        this.copy_text = copy_text;
    }

    public String getRule_text() {
        return rule_text;
    }

    public void setRule_text(String rule_text) {
        this.rule_text = rule_text;
    }

    public List<String> getBody() {
        return body;
    }

    public void setBody(List<String> body) {
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeader_text() {
        return header_text;
    }

    public void setHeader_text(String header_text) {
        this.header_text = header_text;
    }
}
