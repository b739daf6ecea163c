package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.DiscoverNew;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The discovery video feed: one row per video with its cover, text, author and likes. A tap
 * opens the video in ShowVideoListActivity.
 */
public class VideoListAdapter extends BaseRecycleAdapter {
    private List<DiscoverNew> listData = new ArrayList<>();

    public VideoListAdapter(Context context) {
        super(context);
    }

    /**
     * Page 1 replaces the rows and any other page appends.
     */
    public void setListData(int page, List<DiscoverNew> list) {
        if (page == 1) {
            listData.clear();
        }
        listData.addAll(list);
        setDatas(listData);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_video_list, parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseRecViewHolder {
        SimpleDraweeView ivThumb;
        TextView tvTitle;
        SimpleDraweeView ivHeader;
        TextView tvNick;
        TextView tvLike;

        private DiscoverNew discoverNew;

        ViewHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.iv_thumb);
            tvTitle = view.findViewById(R.id.tv_title);
            ivHeader = view.findViewById(R.id.iv_header);
            tvNick = view.findViewById(R.id.tv_nick);
            tvLike = view.findViewById(R.id.tv_like);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenActHelper.getInstance(context).goToVideoPlayer(v, discoverNew.getId());
                }
            });
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            discoverNew = (DiscoverNew) data;
            FrescoBuilder.Start(context, ivThumb, discoverNew.getImg())
                    .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_error_load))
                    .build();
            tvTitle.setText(discoverNew.getMemo());
            tvLike.setText(discoverNew.getLove_num());
            // Rows are reused, so the author is cleared when a video has none.
            if (discoverNew.getUser_info() != null) {
                FrescoBuilder.Start(context, ivHeader, discoverNew.getUser_info().getHeader_img())
                        .setIsCircle(true)
                        .setFailureImage(ContextCompat.getDrawable(context, R.mipmap.ic_default_header))
                        .build();
                tvNick.setText(discoverNew.getUser_info().getNickname());
            } else {
                ivHeader.setImageResource(R.mipmap.ic_default_header);
                tvNick.setText("");
            }
        }
    }
}
