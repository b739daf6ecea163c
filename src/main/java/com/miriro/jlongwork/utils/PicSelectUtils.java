package com.miriro.jlongwork.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.List;

/**
 * PictureSelector screens for the chat, the avatar and the feedback images. Results come back to
 * onActivityResult under the request code given (PictureConfig.CHOOSE_REQUEST, 188, for the avatar
 * and feedback ones), read with PictureSelector.obtainMultipleResult. Pictures are compressed, so
 * each LocalMedia has its getCompressPath.
 */
public class PicSelectUtils {

    /**
     * Most pictures sent at once in the chat, and most feedback images.
     */
    private static final int MAX_PIC = 9;

    /**
     * Chat: several pictures from the gallery (with a camera cell).
     */
    public static void selectPic(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_PIC)
                .isCamera(true)
                .isCompress(true)
                .minimumCompressSize(0)
                .forResult(requestCode);
    }

    /**
     * Chat: one photo taken with the camera.
     */
    public static void openCamera(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isCompress(true)
                .minimumCompressSize(0)
                .forResult(requestCode);
    }

    /**
     * Chat: one video from the gallery.
     */
    public static void selectVideo(Fragment fragment, int requestCode) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isPreviewVideo(true)
                .isCamera(false)
                .forResult(requestCode);
    }

    /**
     * Avatar: one picture from the gallery, cropped square in a circle frame.
     */
    public static void selectPicForHeader(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(false)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .minimumCompressSize(0)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Avatar: a photo from the camera, cropped like selectPicForHeader.
     */
    public static void openCameraForHeader(Activity activity) {
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .isEnableCrop(true)
                .circleDimmedLayer(true)
                .withAspectRatio(1, 1)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .minimumCompressSize(0)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Feedback: up to 9 pictures, the ones already chosen ticked again.
     */
    public static void selectPicForFeedback(Activity activity, List<LocalMedia> selectList) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE)
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_PIC)
                .isCamera(true)
                .selectionData(selectList)
                .isCompress(true)
                .minimumCompressSize(0)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Draws the selector's thumbnails and previews with Glide.
     */
    private static class GlideEngine implements ImageEngine {

        static final GlideEngine INSTANCE = new GlideEngine();

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, String url, ImageView imageView,
                              SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadFolderImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }
    }
}
