// Stand-in for VideoAllCallBack of GSYVideoPlayer (com.shuyu.gsyvideoplayer.listener): what a
// player tells the app. objects holds the title and the player itself.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** Loading of url has begun. */
    void onStartPrepared(String url, Object... objects);

    /** url is loaded and playback starts. */
    void onPrepared(String url, Object... objects);

    /** Playback reached the end (also at the end of each round when looping). */
    void onAutoComplete(String url, Object... objects);

    /** The user tapped the video area outside the controls. */
    void onClickBlank(String url, Object... objects);
}
