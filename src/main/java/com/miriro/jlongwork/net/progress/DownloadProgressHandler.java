/*
 * Moves download progress onto the main looper: sendMessage wraps a ProgressBean in a message with
 * code 1, and handleMessage unpacks it and passes bytes read, content length and the done flag to
 * onProgress.
 */
package com.miriro.jlongwork.net.progress;

import android.os.Looper;
import android.os.Message;

public abstract class DownloadProgressHandler extends ProgressHandler {

    protected ResponseHandler mHandler = new ResponseHandler(this,Looper.getMainLooper());

    private static final int DOWNLOAD_PROGRESS = 1;

    @Override
    protected void sendMessage(ProgressBean progressBean){
        mHandler.obtainMessage(DOWNLOAD_PROGRESS,progressBean).sendToTarget();
    }

    @Override
    protected void handleMessage(Message message){
        // Messages with any other code fall through unhandled.
        switch (message.what){
            case DOWNLOAD_PROGRESS:
                ProgressBean obj = (ProgressBean) message.obj;
                onProgress(obj.getBytesRead(), obj.getContentLength(), obj.isDone());
                break;
        }
    }
}
