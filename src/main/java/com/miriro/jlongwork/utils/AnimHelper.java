package com.miriro.jlongwork.utils;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations. The back-to-top button comes up from below its place and goes back down;
 * the sort bar drops down from above its place and goes back up.
 */
public class AnimHelper {

    private static final long DURATION = 300;

    public static TranslateAnimation getTopBtnShowAnim() {
        return create(1.0f, 0.0f);
    }

    public static TranslateAnimation getTopBtnHideAnim() {
        return create(0.0f, 1.0f);
    }

    public static TranslateAnimation getSortShowAnim() {
        return create(-1.0f, 0.0f);
    }

    public static TranslateAnimation getSortHideAnim() {
        return create(0.0f, -1.0f);
    }

    private static TranslateAnimation create(float fromY, float toY) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }
}
