package com.miriro.jlongwork.net.resp;

/**
 * Answer of the code check: the user's new access token.
 */
public class LoginResp extends BaseResp {

    private String token;

    public String getToken() {
        return token;
    }
}
