/*
 * Shows discover videos as a vertical feed that pages one item at a time and auto-plays the item
 * on the current page. Entries come either from a ready list passed in the intent (single mode) or
 * grow around one id. In the second case the presenter returns the current entry with its
 * neighbours, respDetailsList splices them in at the ends, and reaching the first or last page
 * asks for more. The pager listener, respDetailsList and setLike share detailsList, currentPage
 * and disDetails, so currentPage must keep pointing at the same entry when items are inserted at
 * the head. Lifecycle callbacks pause, resume and release playback and the screen wake lock.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.PowerManager;
import android.text.TextUtils;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.GoodsExtraData;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.mvp.presenter.DynamicPresenter;
import com.miriro.jlongwork.net.resp.DisDetailsResp;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.DiscoverDetailsListAdapter2;
import com.miriro.jlongwork.ui.widget.dialog.ShareDialog;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.ViewPagerLayoutManager;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ScrollCalculatorHelper;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.WeChatShareUtils;
import com.miriro.jlongwork.utils.bar.Eyes;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示发现视频
 */
public class ShowVideoListActivity extends BaseActivity implements DynamicContract.DetailView,DiscoverDetailsListAdapter2.DetailsClickListener {
    public static final String TAG = ShowVideoListActivity.class.getSimpleName();

    /**
     * Intent keys: EXTRA_ID carries the id to load around, EXTRA_SINGLE selects ready-list mode,
     * and EXTRA_VIDEO_LIST carries that serialized list.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    public static final String EXTRA_SINGLE = "EXTRA_SINGLE";
    public static final String EXTRA_VIDEO_LIST = "EXTRA_VIDEO_LIST";

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    protected DynamicPresenter presenter;
    /**
     * Entry treated as current by the share, buy and like actions; it is reassigned on each page
     * selection and on each presenter reply.
     */
    protected DisDetailsResp.DisDetails disDetails;
    private DiscoverDetailsListAdapter2 adapter;
    /**
     * When true, the list comes only from the intent and neighbours are never requested, neither
     * from the pager nor after login.
     */
    private boolean singleVideo;

    /**
     * Index in detailsList of the page on screen; it starts at 0, which is the placeholder or the
     * first item passed in.
     */
    private int currentPage = 0;
    /**
     * Backing list handed to the adapter; an entry marked empty is a placeholder that holds only
     * an id until its details arrive.
     */
    private List<DisDetailsResp.DisDetails> detailsList = new ArrayList<>();

    private ScrollCalculatorHelper scrollCalculatorHelper;
    /**
     * Keeps the screen fully awake during playback; it is acquired in onResume and released in
     * onPause, and stays null if there is no power service.
     */
    private PowerManager.WakeLock mWakeLock;

    @Override
    protected void activityCreated() {
        Eyes.setStatusBarColor(mActivity, Color.BLACK);
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            mWakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "WakeLock");
        }
        adapter = new DiscoverDetailsListAdapter2(mActivity, this);
        int screenH = JLongApp.getScreenH(mActivity);
        // Playback helper keyed to the R.id.video_player view, given a vertical range from 0 to
        // the screen height; playVideo, onPause and onResume all go through it.
        scrollCalculatorHelper = new ScrollCalculatorHelper(R.id.video_player, 0, screenH);
        mLayoutManager = new ViewPagerLayoutManager(mActivity, OrientationHelper.VERTICAL, false);
        mLayoutManager.setOnViewPagerListener(pagerListener);
        recyclerView.setLayoutM(mLayoutManager);
        recyclerView.setAdapter(adapter);

        singleVideo = getIntent().getBooleanExtra(EXTRA_SINGLE, false);
        presenter = new DynamicPresenter(this);
        if (singleVideo) {
            // In single mode the intent list is used as it is; it must hold at least one item
            // because get(0) follows.
            detailsList = (List<DisDetailsResp.DisDetails>) getIntent().getSerializableExtra(EXTRA_VIDEO_LIST);
            adapter.setList(detailsList);
            disDetails = detailsList.get(0);
            // After 100 ms the first item is marked non-empty and pushed to the adapter again, and
            // playback starts only if the list is idle, so a scroll in progress is not
            // interrupted.
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    detailsList.get(0).setEmpty(false);
                    adapter.setList(detailsList);
                    //静止时才播放
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        scrollCalculatorHelper.playVideo(recyclerView);
                    }
                }
            }, 100);
        } else {
            String id = getIntent().getStringExtra(EXTRA_ID);
            // Otherwise a one-item placeholder list holding only the id is shown while the
            // presenter loads that entry and its neighbours.
            disDetails = new DisDetailsResp.DisDetails();
            disDetails.setId(id);
            disDetails.setEmpty(true);
            detailsList.add(disDetails);
            adapter.setList(detailsList);
            presenter.getDisDetailsList(id);
        }
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    /**
     * True while the configuration is landscape.
     */
    boolean mFull = false;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    @Override
    public void respDetails(DisDetailsResp.DisDetails disDetails) {
        this.disDetails = disDetails;
    }

    /**
     * 加载这条的下一条和上一条时，不为空时添加到列表中
     */
    @Override
    public void respDetailsList(DisDetailsResp.DisDetails next, DisDetailsResp.DisDetails prior, DisDetailsResp.DisDetails cur, boolean isLike) {
        // The current entry, matched by id, replaces its placeholder or old copy, so later replies
        // update it instead of only appending. Example: list [A placeholder] at currentPage 0 with
        // reply next B and prior Z: B is appended to give [A, B], then Z is inserted at the head
        // to give [Z, A, B], and currentPage becomes 1.
        cur.setLike(isLike);
        disDetails = cur;
        //找到当前的类并更新当前的，避免后期只有添加了，而不更新
        for (DisDetailsResp.DisDetails details : detailsList) {
            if (details.getId().equals(cur.getId())) {
                cur.setEmpty(false);
                detailsList.set(detailsList.indexOf(details), cur);
                break;
            }
        }

        boolean needChange = false;
        //判断当前是不是在列表的最后一个
        if (currentPage == detailsList.size() - 1) {
            if (next != null && !TextUtils.isEmpty(next.getId())) {
                needChange = true;
                next.setEmpty(false);
                detailsList.add(next);
            }
        }
        // Prior is inserted only from the first page; jumping without animation to currentPage + 1
        // keeps the same video on screen, and currentPage is shifted to match.
        if (currentPage == 0) {
            if (prior != null && !TextUtils.isEmpty(prior.getId())) {
                needChange = true;
                prior.setEmpty(false);
                detailsList.add(0, prior);
                //因为在头部，需要改变position并且不动画
                recyclerView.scrollToPosition(currentPage + 1);
                currentPage++;
            }
        }
        // The adapter is refreshed only when something was added; replacing the current entry
        // alone does not call setList.
        if (needChange) {
            adapter.setList(detailsList);
        }
        // Playback is retried after 100 ms and only while the list is idle, as in activityCreated.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //静止时才播放
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                    scrollCalculatorHelper.playVideo(recyclerView);
                }
            }
        }, 100);
    }

    @Override
    public void respLikeStatus(boolean status) {
        // Applies the returned like state to the entry at currentPage: it sets the flag and moves
        // love_num by one, e.g. "12" becomes "13" on like or "11" on unlike, so love_num must be a
        // numeric string. The bound holder, if any, is updated in place.
        adapter.getList().get(currentPage).setLike(status);
        if (status) {
            int love_num = Integer.parseInt(adapter.getList().get(currentPage).getLove_num()) + 1;
            adapter.getList().get(currentPage).setLove_num(String.valueOf(love_num));
        } else {
            int love_num = Integer.parseInt(adapter.getList().get(currentPage).getLove_num()) - 1;
            adapter.getList().get(currentPage).setLove_num(String.valueOf(love_num));
        }
        if (adapter.getVHolderMapFromPos(currentPage) != null) {
            ((DiscoverDetailsListAdapter2.VideoHolder) adapter.getVHolderMapFromPos(currentPage)).updateLike(status,true);
        }
    }

    private ViewPagerLayoutManager mLayoutManager;
    /**
     * Selecting a page makes its entry current. A newly selected page at either end of the list
     * triggers a neighbour request (never in single mode), and playback then starts from the
     * reply; an inner page plays at once. currentPage is updated last so that the comparison still
     * sees the previous page.
     */
    private ViewPagerLayoutManager.OnViewPagerListener pagerListener = new ViewPagerLayoutManager.OnViewPagerListener() {
        @Override
        public void onInitComplete() {
            JLongLogs.e("onInitComplete:");
        }

        @Override
        public void onPageRelease(boolean isNext, int position) {
            JLongLogs.e("释放位置:" + position + " 下一页:" + isNext);
        }

        @Override
        public void onPageSelected(int position, boolean bottom) {
            JLongLogs.e("选中位置:" + position + "  是否是滑动到底部:" + bottom);
            disDetails = detailsList.get(position);
            //选中位置和当前位置相同时不处理，避免重复播放
            if (currentPage != position) {
                //第一页和最后一页时加载相邻的视频，否则直接播放
                if (position == 0 || position == detailsList.size() - 1) {
                    JLongLogs.e("--加载新视频--" + position);
                    if (!singleVideo) {
                        presenter.getDisDetailsList(disDetails.getId());
                    }
                } else {
                    scrollCalculatorHelper.playVideo(recyclerView);
                }
            }
            currentPage = position;

        }
    };

    @Override
    public void showLoading(boolean isShow) {
        if (isShow) {
            OpenActHelper.getInstance(mActivity).showProgressDialog(true);
        } else {
            OpenActHelper.getInstance(mActivity).dismissProgressDialog();
        }
    }

    @Override
    public void showTip(String tip) {
        ToastHelper.showTipNormal(mActivity, tip);
    }

    @Override
    public void clickClose() {
        onBackPressed();
    }

    @Override
    public void clickMore(int position) {
        // Sharing needs a video URL on the tapped entry, otherwise a toast is shown; the share
        // itself then reads disDetails, the entry of the selected page.
        DisDetailsResp.DisDetails details = detailsList.get(position);
        if (details == null || TextUtils.isEmpty(details.getVideo_content())) {
            ToastHelper.showTipNormal(mActivity, "视频异常！");
            return;
        }
        ShareDialog.Builder dialog = new ShareDialog.Builder(mActivity);
        dialog.setShareItems(ShareDialog.getShareItems()).setItemSelector(itemSelector).show();
    }

    private ShareDialog.ItemSelector itemSelector = new ShareDialog.ItemSelector() {
        @Override
        public void onShareSelected(int pos) {
            //0：微信好友，1：微信朋友圈
            if (pos == 0 || pos == 1) {
                WeChatShareUtils.shareVideo(mActivity, disDetails.getVideo_content(),
                        disDetails.getMemo(), disDetails.getMemo(), pos == 0);
            }
        }
    };

    @Override
    public void clickGoBuy(int position) {
        // Uses the first goods item of the current entry, not the tapped position, and returns
        // silently when there is none.
        if (disDetails.getItem_info() == null || disDetails.getItem_info().isEmpty() || disDetails.getItem_info().get(0) == null) {
            return;
        }
        SearchGoods goodsInfo = disDetails.getItem_info().get(0);
        GoodsExtraData extraData = new GoodsExtraData();
        //coupon_amount>0 券后价 否则 折扣价
        if (TextUtils.isEmpty(goodsInfo.getCoupon_amount()) || "0".equals(goodsInfo.getCoupon_amount())) {
            extraData.setZheKou(true);
            extraData.setPrice_old(goodsInfo.getReserve_price());
            extraData.setYouhui_jiner(goodsInfo.getGoods_zk());
            extraData.setQuan_rq_end(goodsInfo.getTk_total_sales());
        } else {
            extraData.setZheKou(false);
            extraData.setPrice_old(goodsInfo.getZk_final_price());
            extraData.setYouhui_jiner(goodsInfo.getCoupon_amount());
            extraData.setQuan_rq_end(goodsInfo.getCoupon_end_time());
        }

        extraData.setYouhuiurl(goodsInfo.getYouhuiurl());
        extraData.setPrice(goodsInfo.getCoupon_end_price());
        extraData.setXiao_end(goodsInfo.getTk_total_sales());
        extraData.setUser_type(goodsInfo.getUser_type());
        // The extras travel on the goods object that openAct receives.
        goodsInfo.setExtraData(extraData);

        OpenActHelper.getInstance(mActivity).openAct(goodsInfo);
    }

    @Override
    public void clickLike(int position) {
        setLike();
    }

    @Override
    public void playComplete(int position) {
    }

    /**
     * Missing or placeholder entries can't be liked. Without a token, playback pauses and a login
     * dialog opens; on success the list is reset to a placeholder for the same id and reloaded,
     * which also refreshes its like state, and dismissing the dialog resumes playback. With a
     * token, the current flag picks the request: 1 when already liked, 2 otherwise.
     */
    protected void setLike() {
        if (disDetails == null || disDetails.isEmpty()) {
            return;
        }
        //登录
        String token = JLongApp.getToken();
        if (TextUtils.isEmpty(token)) {
            scrollCalculatorHelper.onPause(recyclerView);
            new LoginDialog.Builder(mActivity)
                    .setStatusCallback(new LoginDialog.LoginStatusCallback() {
                        @Override
                        public void onLoginSuccess() {
                            //新建一个数据赋予，并重新加载列表
                            String id = disDetails.getId();
                            currentPage = 0;
                            disDetails = new DisDetailsResp.DisDetails();
                            disDetails.setId(id);
                            disDetails.setEmpty(true);
                            detailsList.clear();
                            detailsList.add(disDetails);
                            adapter.setList(detailsList);
                            if (!singleVideo) {
                                presenter.getDisDetailsList(id);
                            }
                        }
                    })
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            scrollCalculatorHelper.onResume(recyclerView, false);
                        }
                    })
                    .show();
        } else {
            presenter.setStatusLike(disDetails.getId(), disDetails.isLike() ? 1 : 2);
        }
    }

    /**
     * Releases the wake lock and pauses the current video; onResume reverses both steps.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mWakeLock != null) {
            mWakeLock.release();
        }
        JLongLogs.e("------onPause--------");
        scrollCalculatorHelper.onPause(recyclerView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWakeLock != null) {
            mWakeLock.acquire();
        }
        JLongLogs.e("------onResume--------");
        scrollCalculatorHelper.onResume(recyclerView, true);
    }

    /**
     * Videos are released here and also in onBackPressed, which finishes the activity directly.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        scrollCalculatorHelper.releaseAllVideos(recyclerView);
    }

    @Override
    public void onBackPressed() {
        scrollCalculatorHelper.releaseAllVideos(recyclerView);
        finish();
    }
}
