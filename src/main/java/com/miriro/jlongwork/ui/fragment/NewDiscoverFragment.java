/*
 * Shows a vertically scrolling, paged list of discover items fetched through DynamicPresenter,
 * with swipe-to-refresh, load-more on scroll and a back-to-top button. onActivityCreated wires the
 * adapter, layout manager and scroll callback, then asks the presenter for page 1. The presenter
 * answers through getDiscoverList or getDiscoverListFailed. The scroll callback and those answers
 * share currentPage and isLoadingMore: the callback asks for currentPage + 1 only while no load is
 * pending, and each answer or onStop clears the flag. A page-1 failure with nothing on screen
 * swaps the list for an empty-state panel whose button retries page 1.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.DiscoverNew;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.mvp.presenter.DynamicPresenter;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.adapter.GlideImageLoader;
import com.miriro.jlongwork.ui.adapter.VideoListAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.ToastHelper;
import com.youth.banner.Banner;

import java.util.List;

public class NewDiscoverFragment extends ViewPagerFragment implements DynamicContract.NewDiscoverView {
    public static final String TAG = NewDiscoverFragment.class.getSimpleName();
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls the bound
     * view fields; code that can run after that must check views for null, as setEmptyData and
     * setRefreshing do.
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;

    private DynamicPresenter presenter;
    private VideoListAdapter videoListAdapter;
    private LinearLayoutManager layoutManager;

    private Banner mBanner;
    private TranslateAnimation mShowAction, mHiddenAction;

    /**
     * currentPage holds the last page delivered to getDiscoverList, so the next load-more asks for
     * currentPage + 1; it stays 0 until the first answer arrives.
     */
    private int screenW, currentPage = 0;
    public int lastVisibleItem;
    public int visibleCount;
    public int firstVisibleItem;

    /**
     * True from the moment the scroll callback asks for the next page until a success, a failure
     * or onStop clears it, so repeated end-of-list events do not send parallel requests.
     */
    private boolean isLoadingMore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover_new, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must exist before the getDynamicData call at the end of this method and
        // before any refresh or scroll event can fire.
        presenter = new DynamicPresenter(this);

        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

        // screenW is the base for the banner height in initHeaderView.
        screenW = JLongApp.getScreenW(mActivity);

        tvBack.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        tvTitle.setText(R.string.dynamic);

        videoListAdapter = new VideoListAdapter(mActivity);
        videoListAdapter.showFooterV(true);
        videoListAdapter.setClickLoadMore(new BaseRecycleAdapter.ClickLoadMore() {
            @Override
            public void clickLoadMore() {
                // A footer tap goes through the same path as reaching the end of the list, so the
                // isLoadingMore guard covers taps as well.
                scrollCallback.scrollToBottom(true);
            }
        });

        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutM(layoutManager);
        recyclerView.setAdapter(videoListAdapter);
        recyclerView.setScrollCallback(scrollCallback);

        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always reloads page 1, and the reply resets currentPage to 1.
                getDynamicData(1);
            }
        });

        getDynamicData(1);
    }

    /**
     * The banner height is three eighths of the screen width: 1080 px wide gives 1080 * 3 / 8 =
     * 405 px, and integer division truncates, so 1000 px gives 375 px.
     */
    private View initHeaderView() {
        View indexV = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);

        mBanner = indexV.findViewById(R.id.banner);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (screenW * 3 / 8));
        mBanner.setLayoutParams(lParams);
        //设置轮播时间
        mBanner.setDelayTime(4000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
        return indexV;
    }

    private void getDynamicData(int page) {
        presenter.getDataList(page);
    }

    private void setEmptyData(EmptyData emptyData) {
        // rlEmpty is null once onDestroyView has unbound the views, so a presenter reply that
        // arrives later is ignored here.
        if (rlEmpty == null) return;
        // A null argument means data arrived: the empty panel is hidden and the list is shown
        // again.
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            itvNoData.setText(emptyData.getImgRes());
            tvTip.setText(emptyData.getTipContent());
            if (emptyData.isShowBtn()) {
                tvNotify.setVisibility(View.VISIBLE);
                tvNotify.setText(emptyData.getTipOperate());
                tvNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the no-network type retries; for any other type the button is
                        // shown, but a tap runs no request.
                        if (emptyData.getType() == EmptyData.TYPE_NO_NETWORK) {
                            // The spinner is turned on by hand because this retry does not come
                            // from a swipe gesture.
                            setRefreshing(true);
                            getDynamicData(1);
                        }
                    }
                });
            } else {
                tvNotify.setVisibility(View.GONE);
            }
        }
    }

    public void setRefreshing(boolean refreshing) {
        // Null after unbind, so a late call from a presenter reply does nothing.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {
        // Jumps straight to position 1, then after 30 ms smooth-scrolls the last step to 0, so a
        // long list is not animated through every item.
        recyclerView.scrollToPosition(1);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(1) {
        @Override
        public void scrollToBottom(boolean down) {
            super.scrollToBottom(down);
            if (down && !isLoadingMore) {
                isLoadingMore = true;
                getDynamicData(currentPage + 1);
            }
        }

        @Override
        public void scrollToTop(boolean up) {
            super.scrollToTop(up);
            // Passes the inverse of up: true hides the back-to-top button and false shows it.
            callbackBoxStatus(!up);
        }
    };

    /**
     * Animates only on a real change; a show request while the button is visible, or a hide
     * request while it is gone, does nothing, so repeated scroll events do not restart the
     * animation.
     */
    public void callbackBoxStatus(boolean isShow) {
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * True while the device is in landscape; onConfigurationChanged updates it on each
     * configuration change.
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
    public void getDiscoverList(int page, List<DiscoverNew> discoverList, boolean hasNext, String endMsg) {
        // Records the delivered page first, so a reply for page 3 makes the next load-more ask for
        // page 4.
        this.currentPage = page;
        setRefreshing(false);
        // Clears any empty-state panel left by an earlier failure.
        setEmptyData(null);

        videoListAdapter.setEndMsg(endMsg);
        videoListAdapter.setLoadMore(hasNext);
        videoListAdapter.setListData(page, discoverList);
        // Lets the next end-of-list event send a new request.
        isLoadingMore = false;

    }

    @Override
    public void getDiscoverListFailed(int page, boolean isHasData, String msg) {
        JLongLogs.e("--error-" + msg);
        setRefreshing(false);
        isLoadingMore = false;
        // On page 1 a toast is enough when isHasData is true and the adapter already holds rows;
        // otherwise the list is replaced by a no-network panel with a reload button.
        if (page == 1) {
            if (isHasData && videoListAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, msg);
            } else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network).setTipContent(msg)
                        .showBtn(true).setTipOperate(getString(R.string.restart_load)));
            }
        } else {
            // For later pages a toast is shown when isHasData is true; otherwise the adapter stops
            // offering more pages.
            if (isHasData) {
                ToastHelper.showTipNormal(mActivity, msg);
            } else {
                videoListAdapter.setLoadMore(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops the presenter's subscriptions whenever the fragment stops. A dropped request gets
        // no callback, so its loading state is cleared here.
        presenter.unSubscribe();
        isLoadingMore = false;
        setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
