package com.miriro.jlongwork.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * ScrollView whose header (the first view inside its content) stretches when the page is pulled
 * down at the top, and springs back on release. Scroll offsets are reported through
 * OnScrollListener.
 */
public class HeadZoomScrollView extends ScrollView {

    /**
     * Only this share of the finger's travel is added to the header height.
     */
    private static final float ZOOM_RATIO = 0.4f;

    private OnScrollListener onScrollListener;
    private View headView;
    private float startY;
    private boolean zooming;
    /**
     * The header's measured height and its layout-params height when the pull started; the
     * layout-params value is put back after the spring-back.
     */
    private int headHeight;
    private int headLpHeight;
    private ValueAnimator springAnimator;

    public HeadZoomScrollView(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findHeadView();
    }

    private void findHeadView() {
        if (headView == null && getChildCount() > 0) {
            View content = getChildAt(0);
            if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
                headView = ((ViewGroup) content).getChildAt(0);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        findHeadView();
        if (headView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    if (getScrollY() != 0 || ev.getY() <= startY) {
                        // Not at the top, or moving up: ordinary scrolling.
                        startY = ev.getY();
                        break;
                    }
                    zooming = true;
                    if (springAnimator != null && springAnimator.isRunning()) {
                        springAnimator.cancel();
                    } else {
                        headHeight = headView.getHeight();
                        headLpHeight = headView.getLayoutParams().height;
                    }
                }
                int distance = (int) ((ev.getY() - startY) * ZOOM_RATIO);
                if (distance < 0) {
                    distance = 0;
                }
                setHeadHeight(headHeight + distance);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zooming) {
                    zooming = false;
                    springBack();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeadHeight(int height) {
        ViewGroup.LayoutParams lp = headView.getLayoutParams();
        lp.height = height;
        headView.setLayoutParams(lp);
    }

    private void springBack() {
        final int from = headView.getHeight();
        final int to = headHeight;
        final int lpHeight = headLpHeight;
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The last frame restores the header's own layout height (e.g. WRAP_CONTENT).
                setHeadHeight(value == to ? lpHeight : value);
            }
        });
        springAnimator = animator;
        animator.start();
    }

    public interface OnScrollListener {
        void onScroll(int scrollY);
    }
}
