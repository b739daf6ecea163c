// Stand-in for WbShareCallback of the Weibo SDK 4.x (com.sina.weibo.sdk.share): a share's outcome.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
