package com.miriro.jlongwork.ui.widget.directionalcarousel.page;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

/**
 * Container of one carousel page: the page layout is inflated into it and centred.
 */
public class PageLayout extends LinearLayout {

    public PageLayout(Context context) {
        super(context);
        init();
    }

    public PageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }
}
