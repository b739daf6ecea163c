/*
 * Upload counterpart of the download handler: sendMessage queues each ProgressBean under code 0 to
 * a handler on the main looper, and handleMessage casts it back and reports its counts to
 * onProgress.
 */
package com.miriro.jlongwork.net.progress;

import android.os.Looper;
import android.os.Message;

/**
 * @Description 上传进度监听处理
 */

public abstract class UploadProgressHandler extends ProgressHandler {

    protected ResponseHandler mHandler = new ResponseHandler(this, Looper.getMainLooper());

    /**
     * Only this code is matched in handleMessage; messages with other codes are dropped.
     */
    private static final int UPLOAD_PROGRESS = 0;

    @Override
    protected void sendMessage(ProgressBean progressBean) {
        mHandler.obtainMessage(UPLOAD_PROGRESS, progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message) {
        switch (message.what) {
            case UPLOAD_PROGRESS:
                ProgressBean obj = (ProgressBean) message.obj;
                onProgress(obj.getBytesRead(), obj.getContentLength(), obj.isDone());
                break;
        }
    }
}
