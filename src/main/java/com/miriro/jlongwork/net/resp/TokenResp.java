/*
 * Response with a string body and an optional nested HxBean holding the hx_user and hx_password
 * strings.
 */
package com.miriro.jlongwork.net.resp;

public class TokenResp extends BaseResp {

    private String body;
    /**
     * Null until set, so check it before calling its getters.
     */
    private HxBean hx;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public HxBean getHx() {
        return hx;
    }

    public void setHx(HxBean hx) {
        this.hx = hx;
    }

    /**
     * Static nested class, so it can be created without a TokenResp instance.
     */
    public static class HxBean {

        private String hx_user;
        private String hx_password;

        public String getHx_user() {
            return hx_user;
        }

        public void setHx_user(String hx_user) {
            this.hx_user = hx_user;
        }

        public String getHx_password() {
            return hx_password;
        }

        public void setHx_password(String hx_password) {
            this.hx_password = hx_password;
        }
    }
}
