// Stand-in for GSYVideoOptionBuilder of GSYVideoPlayer (com.shuyu.gsyvideoplayer.builder): collects
// player options and applies those that were set to a player in build().
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {

    private Boolean touchWidget;
    private String url;
    private boolean cacheWithPlay;
    private Boolean looping;
    private Integer dismissControlTime;
    private String playTag;
    private Integer playPosition;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The player always loads at the first start, so set-up is lazy either way. */
    public GSYVideoOptionBuilder setSetUpLazy(boolean setUpLazy) {
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setLooping(boolean looping) {
        this.looping = looping;
        return this;
    }

    public GSYVideoOptionBuilder setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (touchWidget != null) player.setIsTouchWiget(touchWidget);
        if (looping != null) player.setLooping(looping);
        if (dismissControlTime != null) player.setDismissControlTime(dismissControlTime);
        if (playTag != null) player.setPlayTag(playTag);
        if (playPosition != null) player.setPlayPosition(playPosition);
        if (url != null) player.setUp(url, cacheWithPlay, "");
    }
}
