// Stand-in for VideoSourceObject of the Weibo SDK 4.x (com.sina.weibo.sdk.api): a local video.
package com.sina.weibo.sdk.api;

import android.net.Uri;

public class VideoSourceObject {
    public Uri videoPath;
}
