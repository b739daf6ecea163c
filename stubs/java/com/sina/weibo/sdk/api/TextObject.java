// Stand-in for TextObject of the Weibo SDK 4.x (com.sina.weibo.sdk.api): the text of a share.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
    public String title;
    public String actionUrl;
}
