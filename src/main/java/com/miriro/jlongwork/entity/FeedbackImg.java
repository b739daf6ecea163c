package com.miriro.jlongwork.entity;

import android.graphics.Bitmap;

/**
 * A local picture picked for upload. status: 1 uploading, 2 uploaded, 3 failed.
 */
public class FeedbackImg {

    private String localPath;
    private Bitmap thumb;
    private int status;

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public Bitmap getThumb() {
        return thumb;
    }

    public void setThumb(Bitmap thumb) {
        this.thumb = thumb;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
