/*
 * Wraps android.util.Log under one tag, gated by the constant isDebug, which is false, so e, d, w
 * and i print nothing; uploadError still sends the throwable to Bugly's CrashReport whatever that
 * flag is.
 */
package com.miriro.jlongwork.utils;

import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

public class JLongLogs {

    private static final boolean isDebug=false;
    private static final String TAG="JLongLogs";
    public static void e(String msg){
        if(isDebug){
            // Appending "" turns a null message into the text "null".
            Log.e(TAG,msg+"");
        }
    }
    public static void d(String msg){
        if(isDebug){
            Log.d(TAG,msg+"");
        }
    }
    public static void d(String msg,Throwable tr){
        if(isDebug){
            Log.d(TAG,msg,tr);
        }
    }
    public static void w(String msg){
        if(isDebug){
            Log.w(TAG,msg+"");
        }
    }
    public static void i(String msg){
        if(isDebug){
            Log.i(TAG,msg+"");
        }
    }

    public static void uploadError(Throwable e) {
        e(e.getMessage());
        CrashReport.postCatchedException(e);
    }
}
