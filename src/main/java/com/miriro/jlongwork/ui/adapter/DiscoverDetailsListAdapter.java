/*
 * Shows discover detail entries as full-page rows: each content row becomes a VideoHolder while
 * videoMode is true, or a TextHolder otherwise, and the row's view type picks the layout to
 * inflate. setList keeps the list and passes it to the base adapter. onBindViewHolder maps each
 * adapter position to a list entry and hands it to the holder's setData, which fills the texts,
 * images, goods panel and video player. VideoHolder reports back, like, buy and playback-complete
 * events to the DetailsClickListener, using the entry's index in list. Switching between the
 * details panel and the goods list happens inside the holder.
 */
package com.miriro.jlongwork.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.ui.activity.ShowVideoListActivity;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.video.CustomGSYVideoFullPlayer;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter that shows each DisDetails entry as a full-page video or article item.
 * Positions before the first entry are offset by headerVs.size() in onBindViewHolder.
 */
public class DiscoverDetailsListAdapter extends BaseRecycleAdapter {
    /**
     * Same list instance that setList gives to the base adapter. Binding reads from it, and
     * fillVideo searches it to find an entry's index.
     */
    private List<DisDetailsResp.DisDetails>list = new ArrayList<>();
    private DetailsClickListener listener;
    /**
     * Decides which view type content rows report: true gives V_TYPE_VIDEO rows, false gives
     * V_TYPE_ARTICLE rows.
     */
    boolean videoMode = true;

    public static final int V_TYPE_VIDEO = 101;
    public static final int V_TYPE_ARTICLE = 102;

    public DiscoverDetailsListAdapter(Context content, DetailsClickListener listener) {
        super(content);
        this.listener = listener;
    }

    /**
     * The list is stored here and also passed to setDatas, so this adapter's index arithmetic and
     * the base adapter work on the same entries.
     */
    public void setList(List<DisDetailsResp.DisDetails>list){
        this.list = list;
        setDatas(list);
    }

    @Override
    public int getItemViewType(int position) {
        // Only base type 0 is replaced by a content type. Any other type the base reports is
        // returned unchanged.
        if (super.getItemViewType(position) == 0) {
            return videoMode ? V_TYPE_VIDEO : V_TYPE_ARTICLE;
        }

        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public BaseRecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types other than the two content types are left to the base adapter to create.
        if (viewType == V_TYPE_VIDEO) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_discover_video, parent, false);
            return new VideoHolder(view);
        } else if (viewType == V_TYPE_ARTICLE) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_discover_text, parent, false);
            return new TextHolder(view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecViewHolder holder, int position) {
        // The base bind runs for every row, headers included, before the content-only binding
        // below.
        super.onBindViewHolder(holder, position);
        // Only content rows are bound here. The list index is position minus headerVs.size(): with
        // headerVs.size() == 1, adapter position 3 reads list.get(2).
        if (getItemViewType(position) == V_TYPE_VIDEO || getItemViewType(position) == V_TYPE_ARTICLE) {
            holder.setData(list.get(position - headerVs.size()));
        }
    }

    public class VideoHolder extends BaseRecViewHolder{
        private DisDetailsResp.DisDetails disDetails;
        @BindView(R.id.video_player)
        CustomGSYVideoFullPlayer videoPlayer;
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
         * Index of the bound entry in list, set by fillVideo. It feeds the listener calls and the
         * player's play position. For an entry where isEmpty() is true, fillVideo does not run, so
         * the value from the previous bind stays.
         */
        int position;
        /**
         * A single builder per holder, reused on every bind to configure the same player.
         */
        private GSYVideoOptionBuilder gsyVideoOptionBuilder;

        VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

            // The player shows no title, back or fullscreen button, and touch gestures are turned
            // off for both normal and full mode.
            videoPlayer.getTitleTextView().setVisibility(View.GONE);
            videoPlayer.getBackButton().setVisibility(View.GONE);
            videoPlayer.getFullscreenButton().setVisibility(View.GONE);
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.setIsTouchWigetFull(false);
            // Controls hide after 10 ms. The builder in fillVideo later sets this to 0, and
            // onClickBlank raises it to 2000.
            videoPlayer.setDismissControlTime(10);
            videoPlayer.setLooping(true);

            // The start button is resized to a 50 dp square. The cast assumes the button sits in a
            // RelativeLayout.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) videoPlayer.getStartButton().getLayoutParams();
            p.width = DensityUtil.dip2px(context, 50);
            p.height = DensityUtil.dip2px(context, 50);
            videoPlayer.getStartButton().setLayoutParams(p);

            // The player's bottom bar is stretched to full width and 40 dp high.
            LinearLayout llBottom = videoPlayer.findViewById(R.id.layout_bottom);
            RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
            bottomParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            bottomParams.height = DensityUtil.dip2px(context, 40);
            llBottom.setLayoutParams(bottomParams);

            // The play tag is the same one fillVideo sets with the play position, and together
            // they identify this player among the list's players.
            videoPlayer.setPlayTag(ShowVideoListActivity.TAG);
            videoPlayer.setCallback(showCallback);
            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack(){
                @Override
                public void onStartPrepared(String url, Object... objects) {
                    super.onStartPrepared(url, objects);
                }

                @Override
                public void onPrepared(String url, Object... objects) {
                    super.onPrepared(url, objects);
                }

                @Override
                public void onAutoComplete(String url, Object... objects) {
                    super.onAutoComplete(url, objects);
                    // Reports the end of playback with the entry's list index. A null listener is
                    // skipped here.
                    if (listener != null) listener.playComplete(position);
                }

                @Override
                public void onClickBlank(String url, Object... objects) {
                    JLongLogs.e("--onClickBlank--");
                    // A tap on an empty area keeps the controls visible for 2000 ms.
                    videoPlayer.setDismissControlTime(2000);
                }

            });
        }

        @SuppressLint("SetTextI18n")
        @Override
        public <T> void setData(T data) {
            super.setData(data);
            // The data must be a DisDetails, or this cast throws.
            disDetails = (DisDetailsResp.DisDetails) data;
            // For an empty entry only the page title is cleared. The other views keep whatever a
            // previous bind put in this recycled holder.
            if (disDetails.isEmpty()) {
                tvPageTitle.setText("");
            } else {
                fillDetailsV();
                fillVideo();
            }
            // The like icon color follows the entry's isLike. false means the count text is not
            // changed.
            updateLike(disDetails.isLike(), false);
        }

        @SuppressLint("SetTextI18n")
        private void fillDetailsV() {
            // The memo fills both the page title and the content title.
            tvPageTitle.setText(disDetails.getMemo());
            FrescoBuilder.Start(context, ivThumb, disDetails.getImg()).build();
            tvContentTitle.setText(disDetails.getMemo());
            tvLike.setText(disDetails.getLove_num());

            FrescoBuilder.Start(context, ivHeader, disDetails.getUser_info().getHeader_img())
                    .setIsCircle(true)
                    .build();

            // The first goods item supplies the thumbnail, and the count text uses the item count:
            // 3 items gives "3个商品".
            if (disDetails.getItem_info() != null && !disDetails.getItem_info().isEmpty()) {
                FrescoBuilder.Start(context, ivGoods, disDetails.getItem_info().get(0).getPict_url())
                        .setIsRadius(true, 10)
                        .build();
                tvGoodsNum.setText(disDetails.getItem_info().size() + "个商品");
                rlGoods.setVisibility(View.VISIBLE);

                // 商品列表
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                listGoods.setLayoutManager(manager);
                listGoods.setAdapter(new GoodsMenuAdapter(context, disDetails.getItem_info()));
            } else {
                rlGoods.setVisibility(View.GONE);
            }

            // setCompoundDrawables draws only with bounds set, so the close icon gets bounds at
            // half its intrinsic size. If the drawable is null, no left icon is drawn.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_close);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);//设置边界
            }
            tvCloseGoods.setCompoundDrawables(drawable, null, null, null);//画在左边

            // Whatever the branch above chose, rlGoods ends up hidden on every non-empty bind. The
            // buy button's visibility follows whether item_info has entries.
            ivMore.setVisibility(View.INVISIBLE);
            rlGoods.setVisibility(View.GONE);
            if (disDetails.getItem_info() != null && !disDetails.getItem_info().isEmpty()) {
                tvBuy.setVisibility(View.VISIBLE);
            } else {
                tvBuy.setVisibility(View.GONE);
            }

            rlUser.setVisibility(View.GONE);
        }

        /**
         * 播放视频
         */
        private void fillVideo() {
            // position becomes the list index of the entry whose id matches the bound entry. If no
            // id matches, position keeps its earlier value.
            for(DisDetailsResp.DisDetails l: list){
                if(l.getId().equals(disDetails.getId())){
                    position = list.indexOf(l);
                }
            }

            // The setup is lazy and caches while playing. It loops, hides controls immediately,
            // and tags the player with this entry's index.
            gsyVideoOptionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(disDetails.getVideo_content())
                    .setSetUpLazy(true)
                    .setCacheWithPlay(true)
                    .setLooping(true)
                    .setDismissControlTime(0)
                    .setPlayTag(ShowVideoListActivity.TAG)
                    .setPlayPosition(position)
                    .build(videoPlayer);
        }

        /**
         * Lets the player show or hide the details panel. When hideGoodsList is true, the goods
         * list is closed first. Details change only while the goods list is hidden: with isShow
         * true and the goods list visible, nothing changes.
         */
        private CustomGSYVideoFullPlayer.ShowCallback showCallback = new CustomGSYVideoFullPlayer.ShowCallback(){

            @Override
            public void showDetailsView(boolean isShow, boolean hideGoodsList) {
                if (hideGoodsList) llGoodsList.setVisibility(View.GONE);

                if (llGoodsList.getVisibility() == View.GONE) {
                    rlDetails.setVisibility(isShow ? View.VISIBLE : View.GONE);
                }
            }
        };

        @OnClick(R.id.iv_back)
        public void clickBack(View v) {
            // Unlike onAutoComplete, this calls the listener without a null check.
            listener.clickClose();
        }

        @OnClick({R.id.itv_like, R.id.tv_like})
        public void clickLike(View v) {
            // Passes the index in list found by fillVideo, not the adapter position.
            listener.clickLike(position);
        }

        @OnClick(R.id.rl_goods)
        public void clickGoods(View v) {
            // Swaps the details panel for the goods list. clickCloseGoods swaps them back.
            rlDetails.setVisibility(View.GONE);
            llGoodsList.setVisibility(View.VISIBLE);
        }

        @OnClick(R.id.tv_buy)
        public void clickBuy(View v) {
            listener.clickGoBuy(position);
        }

        @OnClick(R.id.tv_close_goods)
        public void clickCloseGoods(View v) {
            rlDetails.setVisibility(View.VISIBLE);
            llGoodsList.setVisibility(View.GONE);
        }

        @OnClick(R.id.iv_more)
        public void clickMore(View v) {

        }

        //更新点赞状态及文本
        public void updateLike(boolean isLike, boolean changeCount) {
            if (isLike) {
                itvLike.setTextColor(ContextCompat.getColor(context, R.color.like_color));
            } else {
                itvLike.setTextColor(ContextCompat.getColor(context, R.color.white));
            }

            if (changeCount) {
                if (isLike) {
                    int oldCount = Integer.parseInt(tvLike.getText().toString());
                    tvLike.setText(String.valueOf((oldCount + 1)));
                } else {
                    int oldCount = Integer.parseInt(tvLike.getText().toString());
                    tvLike.setText(String.valueOf(oldCount - 1));
                }
            }
        }
    }

    /**
     * Article rows get no fields or data binding beyond the base holder.
     */
    public class TextHolder extends BaseRecViewHolder{
        TextHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Every position passed to these callbacks is the entry's index in list, not an adapter
     * position.
     */
    public interface DetailsClickListener {
        void clickClose();

        /**
         * 点赞
         * @param position 视频所在的list位置
         */
        void clickLike(int position);

        /**
         * 去购买
         * @param position 视频所在的list位置
         */
        void clickGoBuy(int position);

        /**
         * 播放完成
         * @param position 视频所在的list位置
         */
        void playComplete(int position);
    }
}
