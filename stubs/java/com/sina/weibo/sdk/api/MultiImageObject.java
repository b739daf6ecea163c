// Stand-in for MultiImageObject of the Weibo SDK 4.x (com.sina.weibo.sdk.api): several local pictures.
package com.sina.weibo.sdk.api;

import android.net.Uri;

import java.util.ArrayList;

public class MultiImageObject {
    public ArrayList<Uri> imageList;

    public void setImageList(ArrayList<Uri> imageList) {
        this.imageList = imageList;
    }
}
