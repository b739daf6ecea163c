/*
 * Shows a list of image paths, each scaled to the full screen width with a height that follows the
 * loaded image's aspect ratio. setPathList keeps one accumulated list and hands it to the base
 * adapter. A tap on any image passes that whole list and the tapped path to
 * OpenActHelper.openImageAct.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageListAdapter extends BaseRecycleAdapter {
    protected Context context;
    /**
     * Shared by all holders: clickItem passes this list to the image viewer, so it covers every
     * page loaded since the last page-0 load.
     */
    private ArrayList<String> pathList = new ArrayList<>();

    public ImageListAdapter(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Page 0 replaces the list and any other page appends, so here the first page is numbered 0,
     * unlike HomeListAdapter, which clears on page 1.
     */
    public void setPathList(int page, List<String> pathList) {

        if (page == 0) {
            this.pathList.clear();
        }
        this.pathList.addAll(pathList);
        this.setDatas(this.pathList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the image row layout; other types are left to the base adapter.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_img_list, parent, false);
            return new ImageListAdapter.ImgViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }


    public class ImgViewHolder extends BaseRecViewHolder {

        /**
         * Path from the last setData call; clickItem uses it to tell the viewer which image was
         * tapped.
         */
        String path;

        ImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @BindView(R.id.iv_goods_details)
        SimpleDraweeView ivGoodsDetails;

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            this.path = (String) data;

            final int imageWidth = JLongApp.getScreenW(context);
            // The cast requires the image view to sit in a LinearLayout; the listener below
            // adjusts these same params once the image has loaded.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivGoodsDetails.getLayoutParams();
            FrescoBuilder.Start(context, ivGoodsDetails, path)
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                            // Without image info the view keeps the size it was inflated with.
                            if (imageInfo == null) {
                                return;
                            }
                            int mHeight = imageInfo.getHeight();
                            int mWidth = imageInfo.getWidth();
                            layoutParams.width = imageWidth;
                            // Height keeps the source aspect ratio: a 750 x 1500 image on a
                            // 1080-pixel-wide screen gives (1080 × 1500) / 750 = 2160 pixels.
                            layoutParams.height = (int) ((float) (imageWidth * mHeight) / (float) mWidth);
                            ivGoodsDetails.setLayoutParams(layoutParams);
                        }
                    })
                    .build();

        }

        @OnClick(R.id.iv_goods_details)
        public void clickItem(View view) {
            OpenActHelper.getInstance(context).openImageAct(pathList, path, false);
        }
    }
}
