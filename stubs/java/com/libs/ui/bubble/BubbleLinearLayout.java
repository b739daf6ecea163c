// Stand-in for BubbleLinearLayout (com.libs.ui.bubble): the app only finds it in its feedback
// rows and casts it, so it is a plain LinearLayout; the bubble look comes from the layout.
package com.libs.ui.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BubbleLinearLayout extends LinearLayout {

    public BubbleLinearLayout(Context context) {
        super(context);
    }

    public BubbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
