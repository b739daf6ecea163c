/*
 * Shows a feedback conversation thread as chat bubbles. Replies with role "2" appear on the left
 * and all others on the right, each with text, an optional image grid, a time and an avatar.
 * setList passes the list straight to setDatas. setKeFuHeader sets the avatar URL for role "2"
 * rows and only affects rows bound after the call. Each bind empties the row's RelativeLayout and
 * inflates a fresh layout for the reply's side. Because of that, the holder's view fields are
 * looked up again on every bind instead of once in the constructor.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.FeedbackSub;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.libs.ui.bubble.BubbleLinearLayout;

import java.util.List;

public class FeedbackSubAdapter extends BaseRecycleAdapter {

    /**
     * Holds the customer-service avatar URL; rows bound before setKeFuHeader use this starting
     * value.
     */
    private String kefuHeader = "";
    public FeedbackSubAdapter(Context context) {
        super(context);
    }

    public void setList(List<FeedbackSub> feedbackSubList) {
        setDatas(feedbackSubList);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_feedback_sub_list,
                    parent, false);
            return new ViewHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public void setKeFuHeader(String keFuHeader){
        kefuHeader = keFuHeader;
    }

    public class ViewHolder extends BaseRecViewHolder {

        BubbleLinearLayout llContent;
        TextView tvContent;
        TextView tvTime;
        SimpleDraweeView ivHeader;
        MyRecyclerView rvImg;
        private NightImageGridAdapter adapter;

        ViewHolder(View view) {
            super(view);
        }

        private FeedbackSub sub;

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // sub must be set before initView, which reads it throughout.
            sub = (FeedbackSub)data;
            ((RelativeLayout)getItemView()).removeAllViews();
            // reply role "2" is customer service: shown on the left, user replies on the right
            View view = sub.getReply_role().equals("2") ?
                    LayoutInflater.from(context).inflate(R.layout.item_feedback_sub_left, null)
                    : LayoutInflater.from(context).inflate(R.layout.item_feedback_sub_right, null);
            ((RelativeLayout)getItemView()).addView(view);
            // A newly inflated layout is passed in, so every view starts in its default state and
            // nothing from the previous reply carries over.
            initView(view);
        }

        private void initView(View view){
            llContent = view.findViewById(R.id.ll_content);
            tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(sub.getContent());
            // The text wraps at 180 dp so a long reply doesn't stretch the bubble across the row.
            tvContent.setMaxWidth(DensityUtil.dip2px(context, 180));
            // Empty or null content hides the text, leaving a bubble with only images. No reset is
            // needed because the view was inflated fresh.
            if(TextUtils.isEmpty(sub.getContent()))
                tvContent.setVisibility(View.GONE);
            rvImg = view.findViewById(R.id.rv_img);
            if(sub.getImgList()!=null&&!sub.getImgList().isEmpty()){
                rvImg.setVisibility(View.VISIBLE);
                // The column count and the grid width are both chosen by getCul from the image
                // count.
                int column = getCul(sub.getImgList().size());
                rvImg.setLayoutM(new GridLayoutManager(context, column));
                // A new grid adapter is created on every bind for this reply's images.
                adapter = new NightImageGridAdapter(context, sub.getImgList());
                rvImg.setAdapter(adapter);
            }else{
                rvImg.setVisibility(View.GONE);
            }
            tvTime = view.findViewById(R.id.tv_time);
            tvTime.setText(sub.getCreate_time());
            ivHeader = view.findViewById(R.id.iv_header);
            // Role "2" uses the customer-service URL from setKeFuHeader; other replies use the
            // signed-in user's header image from JLongApp.
            if(sub.getReply_role().equals("2")) {
                FrescoBuilder.Start(context, ivHeader, kefuHeader).setFailureImage(ContextCompat.
                        getDrawable(context, R.drawable.hd_default_avatar)).setIsCircle(true).build();
            }else{
                FrescoBuilder.Start(context, ivHeader,
                        JLongApp.getUserInfo().getHeader_img()).setFailureImage(ContextCompat.
                        getDrawable(context, R.mipmap.ic_default_header)).setIsCircle(true).build();
            }
        }

        // sizes the image grid for the image count and returns its column count
        private int getCul(int length) {
            // The cast assumes the grid's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvImg.getLayoutParams();
            // One image gets a 90 dp single column. Two or four images get 140 dp in two columns,
            // so four form a 2x2 block. Three, five or more get 180 dp in three columns, so five
            // images fill rows of 3 and 2.
            if (length == 1) {
                layoutParams.width = DensityUtil.dip2px(context, 90);
                rvImg.setLayoutParams(layoutParams);
                return 1;
            } else if (length == 2 || length == 4) {
                layoutParams.width = DensityUtil.dip2px(context, 140);
                rvImg.setLayoutParams(layoutParams);
                return 2;
            } else {
                layoutParams.width = DensityUtil.dip2px(context, 180);
                rvImg.setLayoutParams(layoutParams);
                return 3;
            }
        }
    }
}
