// Stand-in for the customer-service chat SDK (Hyphenate kefu): its log helper, forwarding to android.util.Log.
package com.hyphenate.helpdesk.util;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
