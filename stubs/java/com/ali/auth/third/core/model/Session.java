// Stand-in for the Taobao sign-in Session (com.ali.auth.third.core.model): who is signed in and
// the access token the app stores.
package com.ali.auth.third.core.model;

public class Session {
    public String openId;
    public String nick;
    public String topAccessToken;

    @Override
    public String toString() {
        return "Session{openId=" + openId + ", nick=" + nick + "}";
    }
}
