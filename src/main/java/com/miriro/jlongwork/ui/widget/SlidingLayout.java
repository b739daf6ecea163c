package com.miriro.jlongwork.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Full-screen container that can be swiped away to the right. A drag past a third of the width,
 * or a quick fling to the right, slides the content out and calls CloseCallback.closed(); a shorter
 * drag slides it back. Vertical movement and taps go to the children as usual.
 */
public class SlidingLayout extends FrameLayout {

    private final int touchSlop;
    private final int minFlingVelocity;
    private CloseCallback closeCallback;
    private VelocityTracker velocityTracker;
    private float downX, downY;
    private boolean dragging;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setCloseCallback(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackVelocity(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (dx > touchSlop && dx > Math.abs(dy) * 2) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                recycleVelocity();
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        trackVelocity(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && dx > touchSlop && dx > Math.abs(event.getY() - downY) * 2) {
                    dragging = true;
                }
                if (dragging) {
                    setContentOffset(Math.max(0, dx));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    float xVelocity = 0;
                    if (velocityTracker != null) {
                        velocityTracker.computeCurrentVelocity(1000);
                        xVelocity = velocityTracker.getXVelocity();
                    }
                    float offset = event.getX() - downX;
                    boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                            && (offset > getWidth() / 3f || (offset > 0 && xVelocity > minFlingVelocity));
                    settle(close);
                }
                dragging = false;
                recycleVelocity();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }

    private void settle(final boolean close) {
        if (getChildCount() == 0) {
            if (close && closeCallback != null) {
                closeCallback.closed();
            }
            return;
        }
        float target = close ? getWidth() : 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.animate().translationX(target).setDuration(200).setListener(
                    i == 0 ? new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (close) {
                                if (closeCallback != null) {
                                    closeCallback.closed();
                                }
                                // Put the content back so a reused layout shows again.
                                setContentOffset(0);
                            }
                        }
                    } : null).start();
        }
    }

    private void trackVelocity(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    private void recycleVelocity() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public interface CloseCallback {
        void closed();
    }
}
