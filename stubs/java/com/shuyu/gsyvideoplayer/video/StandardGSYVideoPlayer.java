// Stand-in for StandardGSYVideoPlayer of GSYVideoPlayer (com.shuyu.gsyvideoplayer.video): a video
// view with controls, built on android.widget.VideoView (MediaPlayer). Layout, all children of
// this RelativeLayout: the video centred; a top bar (back button, title); a start/pause button
// centred; a bottom bar (id R.id.layout_bottom when the app declares it: time, seek bar, total,
// fullscreen button). Tapping the video toggles the controls, which hide again the dismiss time
// after playback starts. Subclasses follow the controls through showControls(boolean) and the end
// of playback through onAutoCompletion().
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Locale;

public class StandardGSYVideoPlayer extends RelativeLayout {

    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PREPARING = 1;
    protected static final int STATE_PLAYING = 2;
    protected static final int STATE_PAUSE = 3;
    protected static final int STATE_COMPLETE = 4;
    protected static final int STATE_ERROR = 5;

    protected final VideoView videoView;
    private final LinearLayout topBar;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView startButton;
    private final LinearLayout bottomBar;
    private final TextView currentTime;
    private final SeekBar seekBar;
    private final TextView totalTime;
    private final ImageView fullscreenButton;

    private String url;
    private String title = "";
    private boolean looping;
    private boolean touchWidget = true;
    private boolean touchWidgetFull = true;
    private int dismissControlTime = 2500;
    private String playTag = "";
    private int playPosition = -1;
    private VideoAllCallBack callBack;
    protected int currentState = STATE_NORMAL;
    private boolean pausedByHost;

    private final Runnable hideControls = () -> showControls(false);
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (currentState == STATE_PLAYING) {
                int duration = videoView.getDuration();
                int position = videoView.getCurrentPosition();
                if (duration > 0) seekBar.setProgress((int) (position * 1000L / duration));
                currentTime.setText(format(position));
                postDelayed(this, 500);
            }
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int dp = Math.round(getResources().getDisplayMetrics().density);

        videoView = new VideoView(context);
        LayoutParams videoLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLp.addRule(CENTER_IN_PARENT);
        addView(videoView, videoLp);

        topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        topBar.addView(backButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        titleTextView = new TextView(context);
        titleTextView.setTextColor(Color.WHITE);
        titleTextView.setSingleLine(true);
        topBar.addView(titleTextView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams topLp = new LayoutParams(LayoutParams.MATCH_PARENT, 48 * dp);
        topLp.addRule(ALIGN_PARENT_TOP);
        addView(topBar, topLp);

        startButton = new ImageView(context);
        startButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams startLp = new LayoutParams(56 * dp, 56 * dp);
        startLp.addRule(CENTER_IN_PARENT);
        addView(startButton, startLp);

        bottomBar = new LinearLayout(context);
        int bottomId = getResources().getIdentifier("layout_bottom", "id", context.getPackageName());
        bottomBar.setId(bottomId != 0 ? bottomId : View.generateViewId());
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setBackgroundColor(0x66000000);
        currentTime = timeView(context);
        bottomBar.addView(currentTime);
        seekBar = new SeekBar(context);
        seekBar.setMax(1000);
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        totalTime = timeView(context);
        bottomBar.addView(totalTime);
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottomBar.addView(fullscreenButton, new LinearLayout.LayoutParams(40 * dp, 40 * dp));
        LayoutParams bottomLp = new LayoutParams(LayoutParams.MATCH_PARENT, 40 * dp);
        bottomLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(bottomBar, bottomLp);

        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(false);
            totalTime.setText(format(mp.getDuration()));
            if (currentState == STATE_PREPARING) setState(STATE_PLAYING);
            if (callBack != null) callBack.onPrepared(url, title, this);
        });
        videoView.setOnCompletionListener(mp -> {
            if (callBack != null) callBack.onAutoComplete(url, title, this);
            onAutoCompletion();
            if (looping) {
                videoView.seekTo(0);
                videoView.start();
            } else {
                setState(STATE_COMPLETE);
            }
        });
        videoView.setOnErrorListener((MediaPlayer mp, int what, int extra) -> {
            setState(STATE_ERROR);
            return true;
        });

        startButton.setOnClickListener(v -> clickStart());
        setOnClickListener(v -> {
            showControls(!isControlsShown());
            if (callBack != null) callBack.onClickBlank(url, title, this);
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && videoView.getDuration() > 0) {
                    videoView.seekTo((int) ((long) videoView.getDuration() * progress / 1000));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                scheduleHide();
            }
        });
        setState(STATE_NORMAL);
    }

    private TextView timeView(Context context) {
        TextView view = new TextView(context);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        int pad = Math.round(6 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setText(format(0));
        return view;
    }

    private static String format(int millis) {
        int seconds = Math.max(millis, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Sets the video (and the title shown in the top bar); it loads at the next start. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (this.url != null && !this.url.equals(url) && currentState != STATE_NORMAL) release();
        this.url = url;
        this.title = title == null ? "" : title;
        titleTextView.setText(this.title);
        return true;
    }

    /** Loads the video set up and plays it. */
    public void startPlayLogic() {
        if (url == null) return;
        if (callBack != null) callBack.onStartPrepared(url, title, this);
        GSYVideoManager.register(this);
        pausedByHost = false;
        setState(STATE_PREPARING);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    private void clickStart() {
        switch (currentState) {
            case STATE_PLAYING:
            case STATE_PREPARING:
                videoView.pause();
                setState(STATE_PAUSE);
                break;
            case STATE_PAUSE:
                videoView.start();
                setState(STATE_PLAYING);
                break;
            case STATE_COMPLETE:
                videoView.seekTo(0);
                videoView.start();
                setState(STATE_PLAYING);
                break;
            default:
                startPlayLogic();
                break;
        }
    }

    /** Pauses playback (the host went to the background); onVideoResume continues it. */
    public void onVideoPause() {
        if (currentState == STATE_PLAYING || currentState == STATE_PREPARING) {
            videoView.pause();
            setState(STATE_PAUSE);
            pausedByHost = true;
        }
    }

    public void onVideoResume() {
        if (pausedByHost && currentState == STATE_PAUSE) {
            videoView.start();
            setState(STATE_PLAYING);
        }
        pausedByHost = false;
    }

    /** Stops playback and frees the media player. */
    public void release() {
        videoView.stopPlayback();
        pausedByHost = false;
        setState(STATE_NORMAL);
    }

    public boolean isInPlayingState() {
        return currentState == STATE_PREPARING || currentState == STATE_PLAYING || currentState == STATE_PAUSE;
    }

    private void setState(int state) {
        currentState = state;
        startButton.setImageResource(state == STATE_PLAYING || state == STATE_PREPARING
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        removeCallbacks(updateProgress);
        if (state == STATE_PLAYING) {
            post(updateProgress);
            scheduleHide();
        } else {
            if (state == STATE_NORMAL) {
                seekBar.setProgress(0);
                currentTime.setText(format(0));
            }
            showControls(true);
        }
    }

    private void scheduleHide() {
        removeCallbacks(hideControls);
        if (currentState == STATE_PLAYING) postDelayed(hideControls, dismissControlTime);
    }

    protected boolean isControlsShown() {
        return bottomBar.getVisibility() == VISIBLE;
    }

    /** Shows or hides the bars and the start button; a shown set hides again while playing. */
    protected void showControls(boolean show) {
        int visibility = show ? VISIBLE : INVISIBLE;
        topBar.setVisibility(visibility);
        startButton.setVisibility(visibility);
        bottomBar.setVisibility(visibility);
        if (show) scheduleHide();
        else removeCallbacks(hideControls);
    }

    /** Called at the end of each playthrough, before a looping player starts again. */
    protected void onAutoCompletion() {
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hideControls);
        removeCallbacks(updateProgress);
        super.onDetachedFromWindow();
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public View getStartButton() {
        return startButton;
    }

    /** Whether touch gestures on the video may seek; the stand-in has no gestures, only taps. */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    /** As setIsTouchWiget, in full-screen mode. */
    public void setIsTouchWigetFull(boolean touchWidgetFull) {
        this.touchWidgetFull = touchWidgetFull;
    }

    /** Milliseconds the controls stay up once playback runs. */
    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    /** Tag and position name the list row that owns this player. */
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }
}
