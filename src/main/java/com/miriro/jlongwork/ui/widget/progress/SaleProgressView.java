package com.miriro.jlongwork.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Rounded bar showing how much of a stock is taken: the filled part is current/total of the width
 * and the text "current/total" is drawn in the middle. A total of 0 or less shows an empty bar
 * without text; a current above total fills the bar.
 */
public class SaleProgressView extends View {

    private static final int COLOR_BACKGROUND = 0xffffe3e3;
    private static final int COLOR_PROGRESS = 0xffff4a4a;
    private static final int COLOR_TEXT = 0xff333333;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int total;
    private int current;

    public SaleProgressView(Context context) {
        super(context);
        init();
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        textPaint.setColor(COLOR_TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content means 14dp high.
        int defaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(defaultHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        float radius = (bottom - top) / 2;

        rect.set(left, top, right, bottom);
        barPaint.setColor(COLOR_BACKGROUND);
        canvas.drawRoundRect(rect, radius, radius, barPaint);

        if (total <= 0) {
            return;
        }
        float ratio = Math.max(0f, Math.min(1f, (float) current / total));
        if (ratio > 0) {
            // At least as wide as the rounded ends, so a small share still shows as a dot.
            float progressRight = Math.max(left + radius * 2, left + (right - left) * ratio);
            rect.set(left, top, Math.min(progressRight, right), bottom);
            barPaint.setColor(COLOR_PROGRESS);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        canvas.drawText(current + "/" + total, (left + right) / 2, baseline, textPaint);
    }
}
