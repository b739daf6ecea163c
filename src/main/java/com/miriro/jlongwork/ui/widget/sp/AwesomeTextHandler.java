package com.miriro.jlongwork.ui.widget.sp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Replaces the parts of a TextView's text that match a pattern with a picture of a view: for each
 * match the renderer builds a view from the matched text, the view is drawn into a bitmap and that
 * bitmap takes the place of the matched text (centred on the line).
 */
public class AwesomeTextHandler {

    private final Map<String, ViewSpanRenderer> renderers = new LinkedHashMap<>();

    public AwesomeTextHandler() {
    }

    /**
     * @param pattern a regular expression; every match is rendered
     */
    public AwesomeTextHandler addViewSpanRenderer(String pattern, ViewSpanRenderer renderer) {
        renderers.put(pattern, renderer);
        return this;
    }

    /**
     * Applies the renderers to the view's current text.
     */
    public void setView(TextView view) {
        Context context = view.getContext();
        CharSequence text = view.getText();
        SpannableString spannable = new SpannableString(text);
        for (Map.Entry<String, ViewSpanRenderer> entry : renderers.entrySet()) {
            Matcher matcher = Pattern.compile(entry.getKey()).matcher(text);
            while (matcher.find()) {
                if (matcher.end() == matcher.start()) {
                    continue;
                }
                View spanView = entry.getValue().getView(matcher.group(), context);
                Bitmap bitmap = drawToBitmap(spanView);
                if (bitmap != null) {
                    spannable.setSpan(new AlignCenterImageSpan(context, bitmap), matcher.start(),
                            matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        view.setText(spannable);
    }

    private static Bitmap drawToBitmap(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Builds the view that stands for one matched piece of text.
     */
    public interface ViewSpanRenderer {
        View getView(String text, Context context);
    }
}
