package com.miriro.jlongwork.ui.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * One page of the image viewer: loads a picture from a url (Glide) and lets the user pinch, double
 * tap and drag it (PhotoViewAttacher). Taps and long presses go to the listeners set here.
 */
public class MyPhotoView extends ImageView {

    private PhotoViewAttacher attacher;
    private Bitmap bitmap;

    public MyPhotoView(Context context) {
        super(context);
        init();
    }

    public MyPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        attacher = new PhotoViewAttacher(this);
    }

    /**
     * Loads the picture at url. options may be null (Glide's defaults). The decoded picture is kept
     * for getBitmap(); the view shows it scaled to the screen as ShowImageView does.
     */
    public void setImageUri(String url, @Nullable RequestOptions options) {
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .apply(options != null ? options : new RequestOptions())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        Bitmap shown = resource;
                        if (SystemConfig.getWidth() > 0 && SystemConfig.getHight() > 0) {
                            shown = BitmapUtil.zoomImage(resource, SystemConfig.getHight() * 2);
                        }
                        setImageBitmap(shown);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        bitmap = null;
                        setImageDrawable(placeholder);
                    }
                });
    }

    /**
     * The loaded picture at its decoded size, or null until it has loaded.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        attacher.setOnViewTapListener(listener);
    }

    /**
     * The attacher takes all touches, so the long press is detected there.
     */
    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener listener) {
        attacher.setOnLongClickListener(listener);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the ImageView constructor too, before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}
