/*
 * Callback contract that receives bytes done so far, the total, and a completion flag.
 */
package com.miriro.jlongwork.net.progress;

public interface ProgressListener {
    void onProgress(long progress, long total, boolean done);
}
