package com.miriro.jlongwork.ui.widget.progress;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Countdown to an end time, shown as "HH:mm:ss" (with "N天 " in front when a day or more is left)
 * and updated every second; at the end it stays at "00:00:00". An end time of 0 stops it and
 * clears the text.
 */
public class CustomDigitalClock extends AppCompatTextView {

    private long endTime;
    private boolean ticking;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            long left = endTime - System.currentTimeMillis();
            if (left <= 0) {
                setText(format(0));
                ticking = false;
                return;
            }
            setText(format(left));
            // Next tick at the next whole second of the remaining time.
            long delay = left % 1000;
            postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CustomDigitalClock(Context context) {
        super(context);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomDigitalClock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param endMillis the end as epoch milliseconds; 0 stops the countdown and clears the text
     */
    public void setEndTime(long endMillis) {
        this.endTime = endMillis;
        stop();
        if (endMillis == 0) {
            setText("");
            return;
        }
        start();
    }

    private void start() {
        ticking = true;
        removeCallbacks(ticker);
        ticker.run();
    }

    private void stop() {
        ticking = false;
        removeCallbacks(ticker);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0 && !ticking) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    /**
     * For example 90,061,000 ms gives "1天 01:01:01", 59,400 ms gives "00:00:59".
     */
    private static String format(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs);
        return days > 0 ? days + "天 " + time : time;
    }
}
