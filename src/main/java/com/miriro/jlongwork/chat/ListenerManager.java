package com.miriro.jlongwork.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    public static ListenerManager instance;
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static ListenerManager getInstance() {
        if (instance == null)
            instance = new ListenerManager();
        return instance;
    }

    /**
     * 注册事件
     *
     * @param mListener 监听器
     */
    public void registerListener(IListener mListener) {
        if (!iListenerList.contains(mListener)) {
            iListenerList.add(mListener);
        }
    }

    /**
     * 取消事件
     *
     * @param mListener 监听器
     */
    public void unRegisterListener(IListener mListener) {
        if (iListenerList.contains(mListener)) {
            iListenerList.remove(mListener);
        }
    }

    /**
     * 发送广播
     */
    public void sendBroadCast(String eventName, Object info) {
        for (IListener iListener : iListenerList) {
            iListener.notifyEvent(eventName, info);
        }
    }
}
