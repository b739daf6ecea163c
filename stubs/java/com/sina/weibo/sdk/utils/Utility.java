// Stand-in for Utility of the Weibo SDK 4.x (com.sina.weibo.sdk.utils): a fresh unique id.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
