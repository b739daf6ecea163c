package com.miriro.jlongwork.net.resp;

import com.miriro.jlongwork.entity.UserInfo;

public class UserInfoResp extends BaseResp {

    private UserInfo body;

    public UserInfo getBody() {
        return body;
    }
}
