/*
 * Wraps a VideoView in a layout with a start/pause button, a loading spinner and a bottom progress
 * bar, and plays the single URL stored by setVideoUrl. Every visible change goes through
 * updateImage, which records mCurrentState and shows or hides the controls for that state.
 * clickStart branches on the same field to start, pause or resume, so the field is the shared
 * state that ties clicks to player callbacks. A Handler carries two messages: what 0 refreshes the
 * progress bar once a second, and what 1 hides the button two seconds after a touch revealed it.
 * The URL must be set before the first start, since startPlayLogic parses whatever mUrl holds;
 * hosts call onPause, onResume and onDestroy, and detaching from the window also stops playback.
 */
package com.miriro.jlongwork.ui.widget.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.JLongLogs;

public class MyVideoPlayer extends RelativeLayout {

    /**
     * 当前状态 ：未开始
     */
    public static final int CURRENT_STATE_NORMAL = 0;
    /**
     * 当前状态 ：准备中
     */
    public static final int CURRENT_STATE_PREPAREING = 1;
    /**
     * 当前状态 ：开始缓冲
     */
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 2;
    /**
     * 当前状态 ： 播放正在播放
     */
    public static final int CURRENT_STATE_PLAYING = 3;
    /**
     * 当前状态 ： 暂停
     */
    public static final int CURRENT_STATE_PAUSE = 4;
    /**
     * 当前状态 ： 自动完成播放
     */
    public static final int CURRENT_STATE_AUTO_COMPLETE = 5;
    /**
     * 当前状态 ： 错误状态
     */
    public static final int CURRENT_STATE_ERROR = 6;
    /**
     * Starts at -1, which matches no state constant, so the first
     * updateImage(CURRENT_STATE_NORMAL) in setupVideo is not skipped by the equal-state early
     * return.
     */
    protected int mCurrentState = -1;
    @BindView(R.id.video_view)
    VideoView videoPlayer;
    @BindView(R.id.bottom_progressbar)
    ProgressBar bottomProgressbar;
    @BindView(R.id.loading)
    ENDownloadView loading;
    @BindView(R.id.start)
    ImageView start;
    @BindView(R.id.view_bg)
    View viewBg;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Progress moves only while playing; the max is reset on every tick to the
                    // duration in milliseconds, so a position of 30000 in a 120000 ms video fills
                    // a quarter of the bar.
                    if (mCurrentState == CURRENT_STATE_PLAYING) {
                        int currentPosition = videoPlayer.getCurrentPosition();
                        int duration = videoPlayer.getDuration();
                        bottomProgressbar.setMax(duration);
                        bottomProgressbar.setProgress(currentPosition);
                    }
                    // Re-posts itself every second whatever the state, so the loop keeps running
                    // until updateImage removes message 0.
                    sendEmptyMessageDelayed(0, 1000);
                    break;
                // Posted two seconds after a touch shows the button, so the button hides itself
                // unless the user touches again.
                case 1:
                    start.setVisibility(GONE);
                    break;
            }
        }
    };
    /**
     * Position in milliseconds saved by onPause and sought to by onResume; it stays 0 if the
     * player was never paused.
     */
    private int mLastPos;
    private String mUrl = "";

    private enum PLAYER_STATUS {
        IDLE, PREPARING, PAUSED, PREPARED, RESUMED, STOPPED
    }

    /**
     * Every constructor ends in init, so the layout is inflated and the fields bound however the
     * view is created.
     */
    public MyVideoPlayer(Context context) {
        super(context);
        init();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MyVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // The layout is inflated into this view itself before binding, and setupVideo uses the
        // bound fields, so this order cannot change.
        LayoutInflater.from(getContext()).inflate(R.layout.view_my_player, this);
        ButterKnife.bind(this, this);
        setupVideo();
    }

    private void setupVideo() {
        updateImage(CURRENT_STATE_NORMAL);
        //注册事件，等待视频准备完成后立即播放
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                JLongLogs.e("MyVideoPlayer---------onPrepared----------");
                // Switching to playing before start begins the progress loop and hides the spinner
                // shown during preparation.
                updateImage(CURRENT_STATE_PLAYING);
                mp.start();
            }
        });
        //注册事件，等待视频播放完毕时重新播放
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                JLongLogs.e("MyVideoPlayer---------onCompletion----------");
                // Loops the video by rewinding and starting again; mCurrentState is left at
                // playing, so the progress loop carries on.
                videoPlayer.seekTo(0);
                videoPlayer.start();
            }
        });
        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                JLongLogs.e("MyVideoPlayer---------onError----------");
                updateImage(CURRENT_STATE_ERROR);
                // Returning true marks the error as handled, so the MediaPlayer does not go on to
                // call the completion listener.
                return true;
            }
        });
        // Temporary range until the first progress tick replaces the max with the real duration.
        bottomProgressbar.setMax(100);
        bottomProgressbar.setProgress(0);
        videoPlayer.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch toggles the button: showing it schedules an auto-hide in two seconds,
                // and hiding it cancels any hide still pending.
                if (start.getVisibility() == GONE) {
                    start.setVisibility(VISIBLE);
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                } else {
                    start.setVisibility(GONE);
                    mHandler.removeMessages(1);
                }
                // Returning false passes the event on to the VideoView's own touch handling.
                return false;
            }
        });
    }

    @OnClick(R.id.start)
    public void clickStart(View view) {
        // Normal, error and completed states start from the URL, pause resumes at the saved
        // position, and playing pauses; any other state, such as preparing, ignores the click.
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:
                startPlayLogic();
                break;
            case CURRENT_STATE_PAUSE:
                onResume(false);
                break;
            case CURRENT_STATE_PLAYING:
                onPause();
                break;
            case CURRENT_STATE_ERROR:
                startPlayLogic();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                startPlayLogic();
                break;
        }
    }

    protected void updateImage(int state) {
        JLongLogs.e("---改变状态：" + mCurrentState + "  ->  " + state);
        // Repeating the current state returns early, so a second call does not re-post the
        // progress loop or reset the spinner.
        if (mCurrentState == state) {
            return;
        } else {
            mCurrentState = state;
        }
        switch (mCurrentState) {
            case CURRENT_STATE_NORMAL:  //视频初始状态
                mHandler.removeMessages(0);
                start.setVisibility(VISIBLE);
                start.setImageResource(R.drawable.video_click_play_selector);
                break;
            case CURRENT_STATE_PREPAREING: // 视频准备状态
                // Hides the button, cancels its pending auto-hide and shows the spinner while the
                // URL loads.
                start.setVisibility(GONE);
                mHandler.removeMessages(1);
                loading.setVisibility(VISIBLE);
                loading.start();
                break;
            case CURRENT_STATE_PLAYING:    // 视频播放状态
                // Removing before sending leaves a single progress loop queued even if playing is
                // entered again after another state.
                mHandler.removeMessages(0);
                mHandler.sendEmptyMessage(0);
                start.setVisibility(GONE);
                start.setImageResource(R.drawable.video_click_pause_selector);
                mHandler.removeMessages(1);
                loading.reset();
                loading.setVisibility(GONE);
                break;
            case CURRENT_STATE_PAUSE:  // 视频暂停状态
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                start.setVisibility(VISIBLE);
                start.setImageResource(R.drawable.video_click_play_selector);
                break;
            case CURRENT_STATE_ERROR: // 视频错误状态
                // Stops both messages and shows the error icon; the next click restarts from the
                // URL.
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                start.setVisibility(VISIBLE);
                start.setImageResource(R.drawable.video_click_error_selector);
                loading.reset();
                loading.setVisibility(GONE);
                break;
            case CURRENT_STATE_AUTO_COMPLETE: // 视频完成状态
                mHandler.removeMessages(0);
                mHandler.removeMessages(1);
                start.setVisibility(VISIBLE);
                start.setImageResource(R.drawable.video_click_play_selector);
                break;
            default:
                break;
        }
    }

    /**
     * Only stores the URL and resets the controls; nothing loads until clickStart or
     * startPlayLogic runs.
     */
    public void setVideoUrl(String url) {
        viewBg.setVisibility(GONE);
        JLongLogs.e("MyVideoPlayer---------setVideoUrl----------");
        updateImage(CURRENT_STATE_NORMAL);
        mUrl = url;
    }

    public void startPlayLogic() {
        JLongLogs.e("MyVideoPlayer---------startPlayLogic----------");
        // The spinner is shown only when not already playing; if a video is running,
        // stopPlaybackVideo below resets the state to normal first, and onPrepared later switches
        // it to playing.
        if (!videoPlayer.isPlaying()) {
            updateImage(CURRENT_STATE_PREPAREING);
        }
        try {
            if (videoPlayer.isPlaying()) {
                stopPlaybackVideo();
            }
            Uri videoUri = Uri.parse(mUrl);
            videoPlayer.setVideoURI(videoUri);
            videoPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onResume(boolean isRetry) {
        // Does nothing while the video is playing; isRetry picks the preparing state with the
        // spinner instead of going straight to playing.
        if (!videoPlayer.isPlaying()) {
            JLongLogs.e("MyVideoPlayer---------onResume----------");
            if (isRetry) {
                updateImage(CURRENT_STATE_PREPAREING);
            } else {
                updateImage(CURRENT_STATE_PLAYING);
            }
            videoPlayer.seekTo(mLastPos);
            videoPlayer.start();
        }
    }

    public void onPause() {
        // Only pauses when the VideoView reports it can, and saves the position before pausing so
        // onResume can seek back to it.
        if (videoPlayer.canPause()) {
            JLongLogs.e("MyVideoPlayer---------onPause----------");
            updateImage(CURRENT_STATE_PAUSE);
            mLastPos = videoPlayer.getCurrentPosition();
            videoPlayer.pause();
        }
    }

    public void onDestroy() {
        stopPlaybackVideo();
    }

    private void stopPlaybackVideo() {
        try {
            JLongLogs.e("MyVideoPlayer---------stopPlaybackVideo----------");
            // Controls are reset to the initial state before playback is released; any exception
            // is printed and not rethrown.
            updateImage(CURRENT_STATE_NORMAL);
            videoPlayer.stopPlayback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JLongLogs.e("MyVideoPlayer---------onDetachedFromWindow----------");
        // Stops playback whenever the view leaves the window, even if the host never calls
        // onDestroy.
        stopPlaybackVideo();
    }
}
