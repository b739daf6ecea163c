package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.entity.FeedbackImg;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the pictures picked for a feedback, followed by an "add" cell. A picture cell shows its
 * upload state (status 1 uploading, 3 failed, tap to retry) and a close mark that removes it. The
 * cells are plain views built here; the actions go to the ClickCallback.
 */
public class AddImageGridAdapter extends BaseRecycleAdapter {
    private ClickCallback callback;

    public AddImageGridAdapter(Context context, ClickCallback callback) {
        super(context);
        this.callback = callback;
        setImgList(new ArrayList<FeedbackImg>());
    }

    /**
     * A null entry after the pictures stands for the add cell.
     */
    public void setImgList(List<FeedbackImg> imgList) {
        List<FeedbackImg> cells = new ArrayList<>(imgList);
        cells.add(null);
        setDatas(cells);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new ImgViewHolder(new FrameLayout(context));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ImgViewHolder extends BaseRecViewHolder {
        ImageView ivImg;
        TextView tvStatus;
        TextView tvRemove;
        TextView tvAdd;

        private FeedbackImg img;

        ImgViewHolder(View view) {
            super(view);
            FrameLayout flCell = (FrameLayout) view;
            flCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtil.dip2px(context, 70)));

            ivImg = new ImageView(context);
            ivImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            flCell.addView(ivImg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            tvStatus = new TextView(context);
            tvStatus.setGravity(Gravity.CENTER);
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tvStatus.setTextColor(Color.WHITE);
            tvStatus.setBackgroundColor(Color.parseColor("#80000000"));
            flCell.addView(tvStatus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

            int removeSize = DensityUtil.dip2px(context, 18);
            tvRemove = new TextView(context);
            tvRemove.setGravity(Gravity.CENTER);
            tvRemove.setText("×");
            tvRemove.setTextColor(Color.WHITE);
            tvRemove.setBackgroundColor(Color.parseColor("#80000000"));
            flCell.addView(tvRemove, new FrameLayout.LayoutParams(removeSize, removeSize, Gravity.TOP | Gravity.END));

            tvAdd = new TextView(context);
            tvAdd.setGravity(Gravity.CENTER);
            tvAdd.setText("+");
            tvAdd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
            tvAdd.setTextColor(Color.parseColor("#999999"));
            tvAdd.setBackgroundColor(Color.parseColor("#F1F1F1"));
            flCell.addView(tvAdd, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.addPic();
                }
            });
            tvRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.removeItem(img);
                }
            });
            ivImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only a failed upload is retried from its cell.
                    if (img.getStatus() == 3) {
                        callback.uploadItem(img);
                    }
                }
            });
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            img = (FeedbackImg) data;
            boolean isAddCell = img == null;
            tvAdd.setVisibility(isAddCell ? View.VISIBLE : View.GONE);
            ivImg.setVisibility(isAddCell ? View.GONE : View.VISIBLE);
            tvRemove.setVisibility(isAddCell ? View.GONE : View.VISIBLE);
            tvStatus.setVisibility(View.GONE);
            if (isAddCell) {
                return;
            }
            ivImg.setImageBitmap(img.getThumb());
            if (img.getStatus() == 1) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("上传中");
            } else if (img.getStatus() == 3) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("上传失败，点击重试");
            }
        }
    }

    public interface ClickCallback {
        void addPic();

        void removeItem(FeedbackImg item);

        void uploadItem(FeedbackImg item);
    }
}
