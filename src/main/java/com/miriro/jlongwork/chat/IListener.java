package com.miriro.jlongwork.chat;

public interface IListener {
    /**
     * 广播接收
     * @param eventName     事件名字
     * @param info          参数
     */
    void notifyEvent(String eventName, Object info);
}
