/*
 * Response combining a Config, a notice string, a list of CustomSev in body, a token_domain string
 * list and an open_qq flag kept as raw text.
 */
package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.CustomSev;

import java.io.Serializable;
import java.util.List;

public class CustomSevResp extends BaseResp implements Serializable {

    private Config config;
    private String open_qq;
    private String notice;
    private List<CustomSev> body;

    private List<String> token_domain;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public List<CustomSev> getBody() {
        return body;
    }

    public void setBody(List<CustomSev> body) {
        this.body = body;
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * True only when open_qq is exactly "1"; null, "0", "true" or " 1" all give false.
     */
    public boolean isOpen_qq() {
        return "1".equals(open_qq);
    }

    /**
     * Stores the raw string; it is interpreted only in isOpen_qq.
     */
    public void setOpen_qq(String open_qq) {
        this.open_qq = open_qq;
    }

    public List<String> getToken_domain() {
        return token_domain;
    }

    public void setToken_domain(List<String> token_domain) {
        this.token_domain = token_domain;
    }
}
