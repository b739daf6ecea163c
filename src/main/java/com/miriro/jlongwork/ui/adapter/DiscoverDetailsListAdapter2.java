/*
 * Drives a RecyclerView whose data rows are detail pages: a video page or an article page, chosen
 * by one adapter-wide flag. Header handling and the base row types come from BaseRecycleAdapter.
 * setList stores the items and passes them to the base class. onBindViewHolder turns an adapter
 * position into a list index by skipping the headers. VideoHolder fills one page from a
 * DisDetails, finds that item's index in the shared list, and reports taps through
 * DetailsClickListener with that index. Opening and closing the goods panel is handled inside the
 * holder.
 */
package com.miriro.jlongwork.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.video.MyVideoPlayer;
import com.miriro.jlongwork.utils.FrescoBuilder;

import java.util.ArrayList;
import java.util.List;

public class DiscoverDetailsListAdapter2 extends BaseRecycleAdapter {
    public static  final int V_TYPE_VIDEO = 101;
    public static  final int V_TYPE_ARTICLE = 102;
    private DetailsClickListener listener;
    private List<DisDetailsResp.DisDetails> list = new ArrayList<>();
    /**
     * This flag picks the layout for every data row at once; rows are never mixed between video
     * and article.
     */
    boolean isVideo = true;
    public DiscoverDetailsListAdapter2(Context context, DetailsClickListener listener) {
        super(context);
        this.listener = listener;
    }
    /**
     * The same list reference is kept here and handed to setDatas, so getList returns the caller's
     * own list object.
     */
    public void setList(List<DisDetailsResp.DisDetails> list){
        this.list = list;
        setDatas(list);
    }
    public List<DisDetailsResp.DisDetails> getList(){
        return list;
    }
    @Override
    public int getItemViewType(int position) {
        // A base type of 0 marks a data row and is replaced by one of this adapter's types. Any
        // other base type, such as a header, passes through unchanged.
        if (super.getItemViewType(position) == 0) {
            return isVideo ? V_TYPE_VIDEO : V_TYPE_ARTICLE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public BaseRecViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == V_TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_discover_video2, viewGroup, false);
            return new VideoHolder(view);
        }
        if (viewType == V_TYPE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_discover_text, viewGroup, false);
            return new TextHolder(view);
        }
        // Types this adapter does not own, such as headers, are created by the base class.
        return super.onCreateViewHolder(viewGroup, viewType);
    }




    @Override
    public void onBindViewHolder(@NonNull BaseRecViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Headers come before the data, so the index is shifted. For example, with one header,
        // adapter position 1 reads list index 0.
        if (getItemViewType(position) == V_TYPE_VIDEO || getItemViewType(position) == V_TYPE_ARTICLE) {
            holder.setData(list.get(position - headerVs.size()));
        }
    }

    public class VideoHolder extends BaseRecViewHolder {
        @BindView(R.id.video_player)
        MyVideoPlayer videoPlayer;
        @BindView(R.id.iv_back)
        IconTextView ivBack;
        @BindView(R.id.tv_page_title)
        TextView tvPageTitle;
        @BindView(R.id.iv_more)
        IconTextView ivMore;
        @BindView(R.id.tv_content_title)
        TextView tvContentTitle;
        @BindView(R.id.rl_goods)
        RelativeLayout rlGoods;
        @BindView(R.id.iv_goods)
        SimpleDraweeView ivGoods;
        @BindView(R.id.tv_goods_num)
        TextView tvGoodsNum;
        @BindView(R.id.rl_details)
        RelativeLayout rlDetails;
        @BindView(R.id.itv_like)
        IconTextView itvLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.user)
        RelativeLayout rlUser;
        @BindView(R.id.iv_header)
        SimpleDraweeView ivHeader;
        @BindView(R.id.iv_thumb)
        SimpleDraweeView ivThumb;
        @BindView(R.id.tv_buy)
        TextView tvBuy;
        @BindView(R.id.tv_close_goods)
        TextView tvCloseGoods;
        @BindView(R.id.list_goods)
        RecyclerView listGoods;
        @BindView(R.id.ll_goods_list)
        LinearLayout llGoodsList;

        /**
         * Index in list of the item this holder shows; every listener callback passes it.
         * setData's empty branch does not run fillVideo, so there it keeps whatever value the
         * recycled holder had.
         */
        int position;
        private DisDetailsResp.DisDetails disDetails;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public <T> void setData(T data) {
            super.setData(data);
            disDetails = (DisDetailsResp.DisDetails) data;
            // An empty item only clears the title, but the like colour below is still applied from
            // its isLike value.
            if (disDetails.isEmpty()) {
                tvPageTitle.setText("");
            } else {
                fillDetailsV();
                fillVideo();
            }
            updateLike(disDetails.isLike(), false);
        }


        private void fillDetailsV() {
            tvPageTitle.setText(disDetails.getMemo());
            // An empty image URL falls back to the img_video placeholder.
            if (!TextUtils.isEmpty(disDetails.getImg())) {
                FrescoBuilder.Start(context, ivThumb, disDetails.getImg()).build();
            } else {
                ivThumb.setImageResource( R.mipmap.img_video);
            }
            tvContentTitle.setText(disDetails.getMemo());
            tvLike.setText(disDetails.getLove_num());
            if (disDetails.getUser_info() != null) {
                FrescoBuilder.Start(context, ivHeader, disDetails.getUser_info().getHeader_img()).setIsCircle(true).build();
            }
            // For items with goods, this shows the first item's picture with a 10f corner radius
            // and a count label such as "3个商品". It also puts all the goods in a horizontal list.
            if (disDetails.getItem_info() == null || disDetails.getItem_info().isEmpty()) {
                rlGoods.setVisibility(View.GONE);
            } else {
                FrescoBuilder.Start(context, ivGoods, ((SearchGoods) disDetails.getItem_info().get(0)).getPict_url()).setIsRadius(true, 10f).build();
                tvGoodsNum.setText(disDetails.getItem_info().size() + "个商品");
                rlGoods.setVisibility(View.VISIBLE);
                listGoods.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                listGoods.setAdapter(new GoodsMenuAdapter(context, disDetails.getItem_info()));
            }
            // setCompoundDrawables draws nothing without bounds, so the close icon's bounds are
            // set here to half its intrinsic size. If the drawable is null, the left drawable is
            // cleared.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_close);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
            }
            tvCloseGoods.setCompoundDrawables(drawable, null, null, null);
            ivMore.setVisibility(View.INVISIBLE);
            rlGoods.setVisibility(View.GONE);

            // The buy button appears only when the item has at least one goods entry.
            if (disDetails.getItem_info() != null && !disDetails.getItem_info().isEmpty()) {
                tvBuy.setVisibility(View.VISIBLE);
            } else {
                tvBuy.setVisibility(View.GONE);
            }
            rlUser.setVisibility(View.GONE);
            // An empty id or the id "-100" hides both like controls.
            if (TextUtils.isEmpty(disDetails.getId()) || disDetails.getId().equals("-100")) {
                tvLike.setVisibility(View.GONE);
                itvLike.setVisibility(View.GONE);
            } else {
                tvLike.setVisibility(View.VISIBLE);
                itvLike.setVisibility(View.VISIBLE);
            }
        }

        private void fillVideo() {
            // Each item in the list is compared by id, and a later match overwrites an earlier
            // one.
            for (DisDetailsResp.DisDetails details : list) {
                if (details.getId().equals(disDetails.getId())) {
                    position = list.indexOf(details);
                }
            }
            videoPlayer.setVideoUrl( disDetails.getVideo_content());
        }


        /**
         * Sets the like icon colour. When isUpdateNum is true, it also changes the shown count by
         * one, for example "12" becomes "13" on a like. setData passes false, so the count from
         * the item is left as it is. parseInt throws NumberFormatException if tvLike does not hold
         * a plain integer.
         */
        public void updateLike(boolean isLike, boolean isUpdateNum) {
            if (isLike) {
                itvLike.setTextColor(ContextCompat.getColor(context, R.color.like_color));
            } else {
                itvLike.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            if (isUpdateNum) {
                if (isLike) {
                    int n = Integer.parseInt(tvLike.getText().toString()) + 1;
                    tvLike.setText(String.valueOf(n));
                } else {
                    int n = Integer.parseInt(tvLike.getText().toString()) - 1;
                    tvLike.setText(String.valueOf(n));
                }
            }
        }

        @OnClick(R.id.iv_back)
        public void clickBack(View view) {
            listener.clickClose();
        }

        @OnClick(R.id.iv_more)
        public void clickMore(View view) {
            listener.clickMore(position);
        }

        @OnClick({R.id.itv_like, R.id.tv_like})
        public void clickLike(View view) {
            listener.clickLike(position);
        }

        /**
         * Swaps the details area for the goods list without calling the listener; clickCloseGoods
         * swaps them back.
         */
        @OnClick(R.id.rl_goods)
        public void clickGoods(View view) {
            rlDetails.setVisibility(View.GONE);
            llGoodsList.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.tv_buy)
        public void clickBuy(View view) {
            listener.clickGoBuy(position);
        }

        @OnClick(R.id.tv_close_goods)
        public void clickCloseGoods(View view) {
            rlDetails.setVisibility(View.VISIBLE);
            llGoodsList.setVisibility(View.GONE);
        }
    }

    public class TextHolder extends BaseRecViewHolder{

        TextHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    //详情页面的部分监听接口
    public interface DetailsClickListener {
        void clickClose();
        /**
         * Each position argument is the holder's index into the adapter's list, not an adapter
         * position that includes headers.
         */
        void clickMore(int position);
        void clickLike(int position);
        void clickGoBuy(int position);
        void playComplete(int position);
    }
}
