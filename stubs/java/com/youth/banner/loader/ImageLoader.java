// Stand-in for ImageLoader of the Banner library (com.youth.banner.loader): makes the view of
// each page and loads one image (any object the app put in setImages) into it.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
