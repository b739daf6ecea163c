// Stand-in for WeiboMultiMessage of the Weibo SDK 4.x (com.sina.weibo.sdk.api): text and picture
// of one share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
