/*
 * Plays a looping video for a discover item and shows its title, like count, thumbnail and author
 * avatar, plus an optional list of linked goods, building on the details logic of
 * DiscoverDetailsActivity. activityCreated disables touch gestures on the player, resizes its
 * controls and registers two callbacks. fillView fills the static views, then starts playback
 * unless the player is already playing. The player's ShowCallback shows and hides the details
 * overlay, and clickGoods and clickCloseGoods swap that overlay with the goods panel. The buy
 * button opens the first goods item, and pausing, resuming, destroying and going back are passed
 * on to the player.
 */
package com.miriro.jlongwork.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.ui.adapter.GoodsMenuAdapter;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.video.CustomGSYVideoFullPlayer;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

public class DiscoverVideoActivity extends DiscoverDetailsActivity {
    @BindView(R.id.ll_goods_list)
    LinearLayout llGoodsList;
    @BindView(R.id.list_goods)
    RecyclerView listGoods;
    @BindView(R.id.tv_close_goods)
    TextView tvCloseGoods;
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

    /**
     * Called by the player when its controls show or hide. The details overlay follows isShow only
     * while the goods list is gone, so an open goods panel is never covered. At the end of
     * playback the goods list is closed first, which lets the overlay follow isShow again.
     */
    private CustomGSYVideoFullPlayer.ShowCallback showCallback = new CustomGSYVideoFullPlayer.ShowCallback() {
        @Override
        public void showDetailsView(boolean isShow,boolean isEndPlay) {
            if(isEndPlay){
                llGoodsList.setVisibility(View.GONE);
            }
            if(llGoodsList.getVisibility() == View.GONE) {
                rlDetails.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    };

    @Override
    protected void activityCreated() {
        super.activityCreated();
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getFullscreenButton().setVisibility(View.GONE);
        // Gestures on the player surface are turned off in both normal and full-screen modes.
        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setIsTouchWigetFull(false);
        // A 10 ms dismiss time hides the controls almost at once while loading; onPrepared later
        // raises it to 2000 ms.
        videoPlayer.setDismissControlTime(10);
        videoPlayer.setLooping(true);
        // Enlarges the start button to 50x50 dp, converted to pixels. The cast relies on the
        // player layout placing that button inside a RelativeLayout.
        RelativeLayout.LayoutParams playButton = (RelativeLayout.LayoutParams) videoPlayer.getStartButton().getLayoutParams();
        playButton.width = DensityUtil.dip2px(mActivity, 50f);
        playButton.height = DensityUtil.dip2px(mActivity, 50f);
        videoPlayer.getStartButton().setLayoutParams(playButton);
        // Stretches the bottom control bar to full width and fixes its height at 40 dp.
        LinearLayout layoutBottom = videoPlayer.findViewById(R.id.layout_bottom);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutBottom.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dip2px(mActivity, 40f);
        layoutBottom.setLayoutParams(lp);
        videoPlayer.setCallback(showCallback);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                super.onStartPrepared(url, objects);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                // keep the controls visible longer once playback is prepared
                videoPlayer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the 10 ms value one second after preparation, so later control
                        // shows last two seconds.
                        videoPlayer.setDismissControlTime(2000);
                    }
                },1000);
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                JLongLogs.e("--onClickBlank--");
            }
        });
    }

    @Override
    void fillView() {
        fillDetailsV();
        fillVideo();
    }

    @SuppressLint("SetTextI18n")
    private void fillDetailsV() {
        tvPageTitle.setText(disDetails.getMemo());
        FrescoBuilder.Start(mActivity, ivThumb, disDetails.getImg()).build();
        tvContentTitle.setText(disDetails.getMemo());
        tvLike.setText(disDetails.getLove_num());
        FrescoBuilder.Start(mActivity, ivHeader, disDetails.getUser_info().getHeader_img()).setIsCircle(true).build();
        // With no goods the chip is hidden. Otherwise it shows the first item's picture with
        // 10-radius corners and the count, for example 3 items gives "3个商品". It also sets up a
        // horizontal list over all the items.
        if (disDetails.getItem_info() == null || disDetails.getItem_info().isEmpty()) {
            rlGoods.setVisibility(View.GONE);
        } else {
            FrescoBuilder.Start(mActivity, ivGoods, disDetails.getItem_info().get(0).getPict_url()).setIsRadius(true, 10).build();
            tvGoodsNum.setText(disDetails.getItem_info().size() + "个商品");
            rlGoods.setVisibility(View.VISIBLE);
            listGoods.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            listGoods.setAdapter(new GoodsMenuAdapter(mActivity,disDetails.getItem_info()));
        }
        // The close icon is drawn at half its intrinsic size, for example 48x48 becomes 24x24.
        // setCompoundDrawables uses the bounds set here. A null drawable leaves the left slot
        // empty.
        Drawable drawable = ContextCompat.getDrawable(mActivity, R.mipmap.ic_close);
        if(drawable != null)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
        tvCloseGoods.setCompoundDrawables(drawable, null, null, null);
        ivMore.setVisibility(View.INVISIBLE);
        // Hides the goods chip in every case, overriding the visibility chosen above. The buy
        // button is shown only when at least one goods item exists.
        rlGoods.setVisibility(View.GONE);
        if( disDetails.getItem_info() == null || disDetails.getItem_info().isEmpty() ){
            tvBuy.setVisibility(View.GONE);
        } else {
            tvBuy.setVisibility(View.VISIBLE);
        }
        // The author row stays hidden, even though its avatar was loaded above.
        rlUser.setVisibility(View.GONE);
    }

    private void fillVideo(){
        if(videoPlayer.isInPlayingState()) return;
        // The true flag asks GSY to cache while playing. The title is empty because the player's
        // title view is hidden.
        videoPlayer.setUp(disDetails.getVideo_content(), true, "");
        // The overlay starts visible with playback; after that, showCallback controls it.
        rlDetails.setVisibility(View.VISIBLE);
        videoPlayer.startPlayLogic();
    }

    @Override
    void updateLike(boolean like) {
        if(like){
            itvLike.setTextColor(ContextCompat.getColor(mActivity,R.color.like_color));
        } else {
            itvLike.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
        }
    }

    @OnClick(R.id.iv_back)
    public void clickBack(View view) {
        onBackPressed();
    }

    @OnClick(R.id.iv_more)
    public void clickMore(View view) {
    }

    @OnClick({R.id.itv_like,R.id.tv_like})
    public void clickLike(View view) {
        setLike();
    }

    @OnClick(R.id.rl_goods)
    public void clickGoods(View view) {
        // Swaps the details overlay for the goods list. While the list is visible, showCallback
        // keeps the overlay hidden.
        rlDetails.setVisibility(View.GONE);
        llGoodsList.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_buy)
    public void clickBuy(View view) {
        // Only the first goods item is opened, and only when the list exists, is non-empty and its
        // first entry is not null.
        if ( disDetails.getItem_info() != null && !disDetails.getItem_info().isEmpty() && disDetails.getItem_info().get(0) != null ) {
            SearchGoods goods = disDetails.getItem_info().get(0);
            GoodsExtraData extraData = new GoodsExtraData();
            // A missing, empty or "0" coupon amount selects the discount path: reserve_price as
            // the old price, goods_zk as the saving, and total sales in the end field. Any other
            // amount, such as "5", takes the coupon path: zk_final_price, the coupon amount and
            // the coupon end time.
            if(TextUtils.isEmpty(goods.getCoupon_amount()) || "0".equals(goods.getCoupon_amount())) {
                extraData.setZheKou(true);
                extraData.setPrice_old(goods.getReserve_price());
                extraData.setYouhui_jiner(goods.getGoods_zk());
                extraData.setQuan_rq_end(goods.getTk_total_sales());
            } else {
                extraData.setZheKou(false);
                extraData.setPrice_old(goods.getZk_final_price());
                extraData.setYouhui_jiner(goods.getCoupon_amount());
                extraData.setQuan_rq_end(goods.getCoupon_end_time());
            }
            // These fields are set the same way on both paths; the shown price always comes from
            // coupon_end_price.
            extraData.setYouhuiurl(goods.getYouhuiurl());
            extraData.setPrice(goods.getCoupon_end_price());
            extraData.setXiao_end(goods.getTk_total_sales());
            extraData.setUser_type(goods.getUser_type());
            // The extra data is attached to the goods object itself, and that object is then
            // passed to OpenActHelper.
            goods.setExtraData(extraData);
            OpenActHelper.getInstance(mActivity).openAct(goods);
        }
    }

    @OnClick(R.id.tv_close_goods)
    public void clickCloseGoods(View view) {
        // Reverses clickGoods by restoring the overlay and hiding the list.
        rlDetails.setVisibility(View.VISIBLE);
        llGoodsList.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the player follow the activity lifecycle, so the video stops while
        // the screen is in the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseAllVideos acts on the shared GSYVideoManager, not just this view; back navigation
        // also calls it before finish.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The callback is cleared before release, so player events raised during shutdown are not
        // delivered here. The superclass back handling is not called; finish closes the screen
        // directly.
        videoPlayer.setVideoAllCallBack(null);
        GSYVideoManager.releaseAllVideos();
        finish();
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_discover_video;
    }
}
