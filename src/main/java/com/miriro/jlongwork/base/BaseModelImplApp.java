package com.miriro.jlongwork.base;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.utils.MyUtils;
import com.kunfei.basemvplib.base.BaseModelImpl;

/**
 * 基础数据模型
 */
public class BaseModelImplApp extends BaseModelImpl {
    public static BaseModelImplApp getInstance() {
        //请求头
        headerMap.put("User-Agent", MyUtils.getUserAgent());
        headerMap.put("imei", MyUtils.getIMEI());
        headerMap.put("suid", JLongApp.SUID);
        headerMap.put("device-tokens", JLongApp.UM_DEVICE_TOKENS);
        headerMap.put("UMID", JLongApp.UM_DEVICE_TOKENS);
        headerMap.put("app-version", MyUtils.getVersion(JLongApp.getContext()));
        headerMap.put("jm", JLongApp.getHeaderJM());
        headerMap.put("OPEN-PUSH", JLongApp.PUSH_STATUS);
        return new BaseModelImplApp();
    }
}
