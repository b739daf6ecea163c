package com.miriro.jlongwork.chat.flow;

import android.content.Context;
import android.util.AttributeSet;

import com.miriro.jlongwork.ui.widget.flowlayout.FlowLayout;

/**
 * The satisfaction screen's tag area: tags laid out left to right in wrapping rows, as FlowLayout does.
 */
public class FlowTagLayout extends FlowLayout {

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
