package com.miriro.jlongwork.ui.widget.directionalcarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for a carousel of cards: the page in the middle is shown at full size, the pages
 * beside it shrink the further they are from the middle (down to {@value #MIN_SCALE}). With side
 * padding and clipToPadding="false" in the layout, the neighbouring cards peek in at the edges.
 */
public class CarouselViewPager extends ViewPager {

    private static final float MIN_SCALE = 0.85f;

    public CarouselViewPager(@NonNull Context context) {
        super(context);
        init();
    }

    public CarouselViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is the page's offset from the current one in page widths, 0 for the
                // page in the middle. The padding shifts it, so measure from the padded edge.
                int clientWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                if (clientWidth > 0) {
                    position -= (float) getPaddingLeft() / clientWidth;
                }
                float distance = Math.min(1f, Math.abs(position));
                float scale = 1f - (1f - MIN_SCALE) * distance;
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }
}
