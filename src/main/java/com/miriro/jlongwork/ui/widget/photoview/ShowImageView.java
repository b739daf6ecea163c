/*
 * A full-screen image page that loads url through Glide, shows a progress bar until the image
 * arrives, and shows an error icon if loading fails. init inflates the layout, attaches a
 * PhotoViewAttacher to the image and calls showBitmap. showBitmap starts the load and wires taps
 * and long presses to the ImageControlListener given to the constructor. Taps report onClick, and
 * long presses report the unscaled bitmap with url; the bitmap is null until loading finishes.
 */
package com.miriro.jlongwork.ui.widget.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.FileUtils;
import com.miriro.jlongwork.utils.JLongLogs;

/**
 * @Description:显示图片view
 */
public class ShowImageView extends LinearLayout {
    ProgressBar progress_bar;
    ImageView ivError;

    ImageView ivPic;
    RelativeLayout rlContent;
    private Context context;
    /**
     * Message 1 reports a tap to the listener; other messages do nothing here, which is how a
     * double tap on the error icon is absorbed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (null != imageControlListener) {
                    imageControlListener.onClick();
                }
            }
        }
    };
    String url;
    Bitmap bitmap;

    public ShowImageView(Context context, String url, ImageControlListener listener) {
        super(context);
        // url and listener are set before init, because init starts loading url at once.
        this.url = url;
        this.imageControlListener = listener;
        init(context);
    }

    /**
     * Times in ms of the two latest taps on the error icon.
     */
    long mLastTime = 0;
    long mCurTime = 0;

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.fragment_image_show, this);
        // Any failure while finding views or starting the load is printed, and the view stays as
        // far as it got.
        try {
            ivPic = this.findViewById(R.id.iv_pic);
            ivError = this.findViewById(R.id.iv_error);
            rlContent = this.findViewById(R.id.rl_content);
            progress_bar = this.findViewById(R.id.progress_bar);
            ivPic.setDrawingCacheEnabled(true);
            rlContent.setBackgroundColor(0xff000000);
            // The attacher adds zoom and tap handling to ivPic; its listeners are set in
            // showBitmap.
            mAttacher = new PhotoViewAttacher(ivPic);
            showBitmap();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private PhotoViewAttacher mAttacher;

    public void showBitmap() throws Throwable {
        // The load is asynchronous; results arrive in simpleTarget.
        Glide.with(context).load(url).into(simpleTarget);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (null != imageControlListener) {
                    imageControlListener.onClick();
                }
            }
        });
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (null != imageControlListener) {
                    imageControlListener.onClick();
                }
            }
        });
        mAttacher.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View arg0) {
                if (null != imageControlListener) {
                    imageControlListener.onLongClick(bitmap, url);
                }
                return true;
            }
        });
        ivError.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // A single tap schedules message 1 after 310 ms. A second tap within 300 ms resets
                // both times, cancels the pending message 1 and sends message 2 instead, so a
                // double tap does not close. Example: taps at 0 and 200 ms differ by 200 < 300, so
                // nothing is reported.
                mLastTime = mCurTime;
                mCurTime = System.currentTimeMillis();
                if (mCurTime - mLastTime < 300) {
                    mCurTime = 0;
                    mLastTime = 0;
                    handler.removeMessages(1);
                    handler.sendEmptyMessage(2);
                } else {
                    handler.sendEmptyMessageDelayed(1, 310);
                }
            }
        });

        // Long presses on the error icon are consumed without action.
        ivError.setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return true;
            }

        });

    }

    private SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {

        @Override
        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            if (null != resource) {
                try {
                    // Keeps the unscaled bitmap for long-press actions. The view shows the result
                    // of BitmapUtil.zoomImage called with twice the stored screen height, e.g.
                    // 3840 for a height of 1920.
                    bitmap = FileUtils.drawable2Bitmap(resource);
                    int minSize = SystemConfig.getHight() * 2;
                    Bitmap zoomedBitmap = BitmapUtil.zoomImage(bitmap, minSize);
                    progress_bar.setVisibility(View.GONE);
                    ivPic.setImageBitmap(zoomedBitmap);
                    // update lets the attacher recompute its zoom for the new image.
                    mAttacher.update();
                } catch (Throwable e) {
                    JLongLogs.uploadError(e);
                    showErrorBitmap();
                }
            } else {
                showErrorBitmap();
            }
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            showErrorBitmap();
        }
    };

    /**
     * Hides both the spinner and the image so only the error icon, with its tap handling, remains.
     */
    private void showErrorBitmap() {
        progress_bar.setVisibility(View.GONE);
        ivPic.setVisibility(View.GONE);
        ivError.setVisibility(View.VISIBLE);
    }

    private ImageControlListener imageControlListener;

    /**
     * onClick reports a tap; onLongClick receives the bitmap and url of the pressed image.
     */
    public interface ImageControlListener {
        void onClick();

        void onLongClick(Bitmap drawable, String url);
    }
}
