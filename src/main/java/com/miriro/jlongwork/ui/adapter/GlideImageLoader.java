/*
 * Loads banner images for the youth banner library. When the target is a SimpleDraweeView, it uses
 * Fresco through FrescoBuilder with an error placeholder; otherwise it uses plain setImageURI.
 * Because createImageView supplies SimpleDraweeView instances, the views it creates take the
 * Fresco path.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.youth.banner.loader.ImageLoader;

/**
 * description:Banner图片加载
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object url, ImageView imageView) {
        // The url is cast to String in both branches. A different type, or a failure while
        // loading, is caught and only logged.
        try {
            // Fresco 加载图片的方式
            if(imageView instanceof SimpleDraweeView) {
                FrescoBuilder.Start(context, ((SimpleDraweeView) imageView), (String) url)
                        .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load_long))
                        .build();
            }else{
                imageView.setImageURI(Uri.parse((String) url));
            }
        } catch (Exception e) {
            JLongLogs.e(e.getMessage());
        }
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public SimpleDraweeView createImageView(Context context) {
        // Returning a SimpleDraweeView here is what routes those views into the Fresco branch of
        // displayImage.
        return new SimpleDraweeView(context);
    }

}
