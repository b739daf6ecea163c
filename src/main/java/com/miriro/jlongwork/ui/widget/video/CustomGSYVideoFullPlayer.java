package com.miriro.jlongwork.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Full-screen video player of the discover details screen. It tells ShowCallback whenever its
 * controls show or hide, so the screen can show its own details panel together with them, and
 * when a playthrough ends (isEndPlay true, with the controls shown).
 */
public class CustomGSYVideoFullPlayer extends StandardGSYVideoPlayer {

    private ShowCallback callback;

    public CustomGSYVideoFullPlayer(Context context) {
        super(context);
    }

    public CustomGSYVideoFullPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(ShowCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void showControls(boolean show) {
        super.showControls(show);
        // Also called from the base constructor, before callback can be set.
        if (callback != null) {
            callback.showDetailsView(show, false);
        }
    }

    @Override
    protected void onAutoCompletion() {
        super.onAutoCompletion();
        if (callback != null) {
            callback.showDetailsView(true, true);
        }
    }

    public interface ShowCallback {
        void showDetailsView(boolean isShow, boolean isEndPlay);
    }
}
