package com.miriro.jlongwork.net.progress;

import android.os.Message;

/**
 * Base of the upload and download progress handlers: a report is posted with sendMessage,
 * unpacked on the handler's looper in handleMessage and handed to onProgress.
 */
public abstract class ProgressHandler {

    protected abstract void sendMessage(ProgressBean progressBean);

    protected abstract void handleMessage(Message message);

    protected abstract void onProgress(long progress, long total, boolean done);
}
