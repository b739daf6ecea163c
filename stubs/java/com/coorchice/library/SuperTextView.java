// Stand-in for SuperTextView (com.coorchice.library): a TextView that paints, behind its text, a
// rounded background (corner radius), filled with a solid colour or, when the shader is enabled,
// a two-colour linear gradient (mode 0 top-to-bottom, 1 bottom-to-top, 2 left-to-right,
// 3 right-to-left), and a stroke of the given width and colour. Layouts may set the same through
// the attributes stv_corner, stv_solid, stv_stroke_width, stv_stroke_color, stv_shaderEnable,
// stv_shaderStartColor, stv_shaderEndColor and stv_shaderMode, when the app's resources declare
// them.
package com.coorchice.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

public class SuperTextView extends TextView {

    private static final String[] ATTRS = {"stv_corner", "stv_solid", "stv_stroke_width", "stv_stroke_color",
            "stv_shaderEnable", "stv_shaderStartColor", "stv_shaderEndColor", "stv_shaderMode"};

    private float corner;
    private int solid = Color.TRANSPARENT;
    private float strokeWidth;
    private int strokeColor = Color.BLACK;
    private boolean shaderEnable;
    private int shaderStartColor = Color.TRANSPARENT;
    private int shaderEndColor = Color.TRANSPARENT;
    private int shaderMode;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) readAttributes(context, attrs);
    }

    // The attributes are looked up by name, so the view works whether or not the app declares them.
    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        int found = 0;
        for (String name : ATTRS) {
            int id = context.getResources().getIdentifier(name, "attr", context.getPackageName());
            if (id != 0) ids[found++] = id;
        }
        if (found == 0) return;
        int[] sorted = Arrays.copyOf(ids, found);
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < sorted.length; i++) {
                if (!a.hasValue(i)) continue;
                switch (context.getResources().getResourceEntryName(sorted[i])) {
                    case "stv_corner": corner = a.getDimension(i, 0); break;
                    case "stv_solid": solid = a.getColor(i, solid); break;
                    case "stv_stroke_width": strokeWidth = a.getDimension(i, 0); break;
                    case "stv_stroke_color": strokeColor = a.getColor(i, strokeColor); break;
                    case "stv_shaderEnable": shaderEnable = a.getBoolean(i, false); break;
                    case "stv_shaderStartColor": shaderStartColor = a.getColor(i, shaderStartColor); break;
                    case "stv_shaderEndColor": shaderEndColor = a.getColor(i, shaderEndColor); break;
                    case "stv_shaderMode": shaderMode = a.getInt(i, 0); break;
                    default: break;
                }
            }
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = strokeWidth / 2f;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = Math.min(corner, Math.min(rect.width(), rect.height()) / 2f);

        paint.setStyle(Paint.Style.FILL);
        if (shaderEnable) {
            float w = getWidth(), h = getHeight();
            float x0 = 0, y0 = 0, x1 = 0, y1 = 0;
            switch (shaderMode) {
                case 1: y0 = h; break;
                case 2: x1 = w; break;
                case 3: x0 = w; break;
                default: y1 = h; break;
            }
            paint.setShader(new LinearGradient(x0, y0, x1, y1, shaderStartColor, shaderEndColor, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setShader(null);
        } else if (solid != Color.TRANSPARENT) {
            paint.setColor(solid);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        if (strokeWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        super.onDraw(canvas);
    }

    public SuperTextView setCorner(float corner) {
        this.corner = corner;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
        return this;
    }

    public SuperTextView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEnable(boolean shaderEnable) {
        this.shaderEnable = shaderEnable;
        invalidate();
        return this;
    }

    public SuperTextView setShaderStartColor(int shaderStartColor) {
        this.shaderStartColor = shaderStartColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderEndColor(int shaderEndColor) {
        this.shaderEndColor = shaderEndColor;
        invalidate();
        return this;
    }

    public SuperTextView setShaderMode(int shaderMode) {
        this.shaderMode = shaderMode;
        invalidate();
        return this;
    }
}
