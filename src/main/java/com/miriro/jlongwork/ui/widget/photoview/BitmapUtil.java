package com.miriro.jlongwork.ui.widget.photoview;

import android.graphics.Bitmap;

import com.miriro.jlongwork.utils.JLongLogs;

public class BitmapUtil {
    private static final String Tag = BitmapUtil.class.getSimpleName();


    private static final int ORIENTATION_90 = 90;
    private static final int ORIENTATION_180 = 180;
    private static final int ORIENTATION_270 = 270;
    private static final int SAMPLE_SIZE = 2;
    private static final int KILOBYTES = 16384;// byte*1024*16

    /**
     * Scales the bitmap to the screen width, or to the given height if the
     * width-scaled height would exceed it. Returns the original bitmap when
     * memory runs out.
     */
    public static Bitmap zoomImage(final Bitmap bitmap, int height) {
        float x = bitmap.getWidth();
        float y = bitmap.getHeight();
        try {

            // Height after scaling to screen width, e.g. a 540x960 bitmap on a 1080-wide screen
            // gives 1920; dividing as floats before the cast keeps the fraction.
            int i = ((int) (SystemConfig.getWidth() / x * y));
            // When that height exceeds the limit, scale by height instead, keeping the aspect
            // ratio.
            if (height < i) {
                // 按照长度缩放
                float p = height / y;
                return Bitmap.createScaledBitmap(bitmap, (int) (p * x), height, true);
            } else {
                // 按照宽度缩放
                return Bitmap.createScaledBitmap(bitmap, SystemConfig.getWidth(), i, true);
            }

        } catch (OutOfMemoryError e) {
            JLongLogs.uploadError(e);
            return bitmap;
        }
    }


    private BitmapUtil() {
        super();
    }
}
