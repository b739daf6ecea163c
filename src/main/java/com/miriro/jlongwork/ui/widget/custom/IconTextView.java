package com.miriro.jlongwork.ui.widget.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws its text with the app's icon font, so an icon is set as text
 * (R.string.icon_*). The font is read once from assets/{@value #FONT_ASSET}; without that asset the
 * view keeps the normal typeface and shows the text as it is.
 */
public class IconTextView extends AppCompatTextView {

    private static final String FONT_ASSET = "iconfont.ttf";
    private static Typeface iconFont;
    private static boolean fontLoaded;

    public IconTextView(Context context) {
        super(context);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        Typeface typeface = getIconFont(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface getIconFont(Context context) {
        if (!fontLoaded) {
            fontLoaded = true;
            try {
                iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
            } catch (RuntimeException e) {
                iconFont = null;
            }
        }
        return iconFont;
    }
}
