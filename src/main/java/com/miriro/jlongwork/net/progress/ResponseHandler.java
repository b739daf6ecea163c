package com.miriro.jlongwork.net.progress;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Delivers progress messages on the given looper to the ProgressHandler that owns it.
 */
public class ResponseHandler extends Handler {

    private ProgressHandler mProgressHandler;

    public ResponseHandler(ProgressHandler mProgressHandler, Looper looper) {
        super(looper);
        this.mProgressHandler = mProgressHandler;
    }

    @Override
    public void handleMessage(Message msg) {
        mProgressHandler.handleMessage(msg);
    }
}
