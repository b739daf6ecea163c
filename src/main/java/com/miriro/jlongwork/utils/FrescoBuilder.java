package com.miriro.jlongwork.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;

/**
 * Loads an image into a SimpleDraweeView through Fresco:
 * {@code FrescoBuilder.Start(ctx, view, url).setIsCircle(true).build();}
 * The url may be a web address or a local file path.
 */
public class FrescoBuilder {

    private final Context context;
    private final SimpleDraweeView view;
    private final Uri uri;

    private Drawable failureImage;
    private Drawable progressBarImage;
    private Drawable backgroundImage;
    private boolean isCircle;
    private boolean isRadius;
    private float radius;
    private BaseControllerListener<ImageInfo> controllerListener;
    private BaseBitmapDataSubscriber bitmapDataSubscriber;

    private FrescoBuilder(Context context, SimpleDraweeView view, String url) {
        this.context = context;
        this.view = view;
        this.uri = toUri(url);
    }

    public static FrescoBuilder Start(Context context, SimpleDraweeView view, String url) {
        return new FrescoBuilder(context, view, url);
    }

    public FrescoBuilder setFailureImage(Drawable failureImage) {
        this.failureImage = failureImage;
        return this;
    }

    public FrescoBuilder setProgressBarImage(Drawable progressBarImage) {
        this.progressBarImage = progressBarImage;
        return this;
    }

    /**
     * A plain background under the image, given as a colour resource (R.color.x).
     */
    public FrescoBuilder setBackgroupImageColor(int colorRes) {
        int color;
        try {
            color = ContextCompat.getColor(context, colorRes);
        } catch (Resources.NotFoundException e) {
            // a colour value rather than a resource
            color = colorRes;
        }
        this.backgroundImage = new ColorDrawable(color);
        return this;
    }

    public FrescoBuilder setIsCircle(boolean isCircle) {
        this.isCircle = isCircle;
        return this;
    }

    /**
     * Rounded corners of radius dp.
     */
    public FrescoBuilder setIsRadius(boolean isRadius, float radius) {
        this.isRadius = isRadius;
        this.radius = radius;
        return this;
    }

    /**
     * Told when the image is set (with its size) or fails.
     */
    public FrescoBuilder setControllerListener(BaseControllerListener<ImageInfo> controllerListener) {
        this.controllerListener = controllerListener;
        return this;
    }

    /**
     * Also gets the decoded bitmap, on a Fresco worker thread. The bitmap belongs to Fresco's
     * cache: it stays good while the view shows the same image.
     */
    public FrescoBuilder setBitmapDataSubscriber(BaseBitmapDataSubscriber bitmapDataSubscriber) {
        this.bitmapDataSubscriber = bitmapDataSubscriber;
        return this;
    }

    public void build() {
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        if (failureImage != null) {
            hierarchy.setFailureImage(failureImage);
        }
        if (progressBarImage != null) {
            hierarchy.setProgressBarImage(progressBarImage);
        }
        if (backgroundImage != null) {
            hierarchy.setBackgroundImage(backgroundImage);
        }
        if (isCircle) {
            hierarchy.setRoundingParams(RoundingParams.asCircle());
        } else if (isRadius) {
            float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                    context.getResources().getDisplayMetrics());
            hierarchy.setRoundingParams(RoundingParams.fromCornersRadius(px));
        }

        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setOldController(view.getController())
                .setControllerListener(controllerListener)
                .setAutoPlayAnimations(true)
                .build();
        view.setController(controller);

        if (bitmapDataSubscriber != null && uri != null) {
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(ImageRequest.fromUri(uri), context);
            dataSource.subscribe(bitmapDataSubscriber, CallerThreadExecutor.getInstance());
        }
    }

    private static Uri toUri(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("/")) {
            return Uri.fromFile(new File(url));
        }
        return Uri.parse(url);
    }
}
