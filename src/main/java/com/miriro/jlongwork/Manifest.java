/*
 * Holds the permission name for JPush custom messages as a string constant.
 */
package com.miriro.jlongwork;

public final class Manifest {
  public static final class permission {
    /**
     * 极光推送自定义消息权限
     */
    public static final String JPUSH_MESSAGE = "com.miriro.jlongwork.permission.JPUSH_MESSAGE";
  }
}
