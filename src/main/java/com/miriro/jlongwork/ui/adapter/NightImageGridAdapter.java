/*
 * Shows a list of image paths as a grid of image cells loaded through FrescoBuilder, and opens the
 * image viewer when a cell is tapped. The constructor copies the paths into imgList and hands that
 * list to setDatas. Each ViewHolder then receives one path in setData and keeps it for its click
 * handler, which passes the tapped path together with the whole list.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class NightImageGridAdapter extends BaseRecycleAdapter {
    private ArrayList<String> imgList = new ArrayList<>();

    public NightImageGridAdapter(Context context, List<String> imgList) {
        super(context);
        setImgList(imgList);
    }

    /**
     * Copies the entries instead of keeping the caller's list, so later changes to the argument do
     * not reach the adapter.
     */
    private void setImgList(List<String> imgList) {
        this.imgList.clear();
        this.imgList.addAll(imgList);
        setDatas(this.imgList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only view type 0 gets the image cell; any other type falls back to the base adapter's
        // holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_img, parent, false);
            return new ViewHolder(view);
        } else return super.onCreateViewHolder(parent, viewType);
    }

    public class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView imageView;

        private String path;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // The path is stored for clickImg, which passes it as the selected entry.
            path = (String) data;
            // A failed load shows the ic_error_load drawable in place of the picture.
            FrescoBuilder.Start(context, imageView, path)
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();
        }

        @OnClick(R.id.image)
        public void clickImg(View view) {
            // imgList belongs to the outer adapter, so the viewer gets every path in the grid, not
            // only this cell's.
            OpenActHelper.getInstance(context).openImageAct(imgList, path, false);
        }


    }
}
