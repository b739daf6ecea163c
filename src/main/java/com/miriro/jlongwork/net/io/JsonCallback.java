/*
 * A base callback whose type constant tells BaseHttpUtil.dealResult which JsonUtils parser to run,
 * and so which resp overload is called. Every resp is a no-op by default, so subclasses override
 * only the one matching their type.
 */
package com.miriro.jlongwork.net.io;

import java.util.List;

/**
 * 通用解析json字符串的callback
 */
public abstract class JsonCallback {
    public static final int TYPE_NO_DATA = 0;
    public static final int TYPE_LIST = 1;
    public static final int TYPE_OBJECT = 2;
    public static final int TYPE_JSON = 3;

    private int type;

    public JsonCallback(int type){
        this.type = type;
    }

    public int getType(){
        return type;
    }

    public void resp(String json){

    }

    public void resp(int errCode, String errMsg){

    }

    public void resp(int errCode, String errMsg, Object data){

    }

    public void resp(int errCode, String errMsg, List<?> data){

    }
}
