/*
 * Shows a paged list of goods in a two-column staggered grid, as one page of a view pager, with
 * data loaded through DynamicPresenter. The first load runs the first time the page becomes
 * visible, and pull-to-refresh or the retry button reload page 1. Reaching the bottom, or tapping
 * load-more, asks for the page after the last one that loaded. The isLoadingMore flag blocks
 * repeat requests until the presenter answers through getDiscoverList or getDiscoverListFailed, or
 * until onStop. A back-to-top button slides in when the list leaves the top, and an empty-state
 * panel takes the list's place when page 1 cannot be shown.
 */
package com.miriro.jlongwork.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.mvp.contract.DynamicContract;
import com.miriro.jlongwork.mvp.presenter.DynamicPresenter;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.adapter.DiscoverV5Adapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.ui.widget.list.StaggeredDividerItemDecoration;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

public class DiscoverFragment extends ViewPagerFragment implements DynamicContract.DiscoverViewV5 {

    /**
     * Last page the presenter reported as loaded, not the page last requested. It stays 0 until
     * the first success, and load-more asks for currentPage + 1.
     */
    private int currentPage = 0;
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
    Unbinder unbinder;
    private TranslateAnimation mShowAction, mHiddenAction;
    private boolean isLoadingMore;
    private boolean firstLoad = false;
    private DynamicPresenter presenter;
    DiscoverV5Adapter adapter;
    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(5, 5) {

        @Override
        public void scrollToBottom(boolean slideToBottom) {
            super.scrollToBottom(slideToBottom);
            if (slideToBottom) {
                // A request is already in flight. The flag is cleared only by a success callback,
                // a failure callback or onStop.
                if (isLoadingMore)
                    return;
                isLoadingMore = true;
                // currentPage is not advanced here. If page 4 fails after page 3 loaded, the next
                // bottom reach asks for page 4 again.
                getDynamicData(currentPage + 1);
            }
        }

        @Override
        public void scrollToTop(boolean slideToTop) {
            super.scrollToTop(slideToTop);
            // Reaching the top (slideToTop true) hides the back-to-top button, and leaving it
            // shows the button.
            callbackBoxStatus(!slideToTop);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discover_v5, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        JLongLogs.e("-----------onActivityCreated");
        presenter = new DynamicPresenter(this);
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
        tvBack.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        tvTitle.setText(R.string.dynamic);
        adapter = new DiscoverV5Adapter(mActivity);
        // The footer starts hidden, and it is left to the adapter once a page arrives with
        // setLoadMore and setEndMsg.
        adapter.showFooterV(false);
        adapter.setClickLoadMore(new BaseRecycleAdapter.ClickLoadMore() {
            @Override
            public void clickLoadMore() {
                // Tapping load-more goes through the same callback as scrolling, so the
                // isLoadingMore guard covers both.
                scrollCallback.scrollToBottom(true);
            }
        });
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        //防止分组布局顺序错乱
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.invalidateSpanAssignments();
        recyclerView.setLayoutM(layoutManager);
        //禁用图片的闪烁
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mActivity, 0));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollCallback(scrollCallback);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The array has one slot per span, to match the two-column layout manager, and
                // receives each column's first completely visible position.
                int[] spanCount = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(spanCount);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops with position 1 fully visible at the top of either
                    // column, span assignments are cleared so the grid is laid out again from the
                    // start.
                    if (spanCount[0] == 1 || spanCount[1] == 1) {
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for page 1 and does not touch isLoadingMore. Its result
                // replaces currentPage like any other success.
                getDynamicData(1);
            }
        });
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // firstLoad makes the automatic load run once per fragment instance, on first visibility
        // rather than at view creation. The spinner is turned on here by hand because the load is
        // not started by a pull.
        if (!firstLoad && isVisible) {
            swipeRefreshLayout.setRefreshing(true);
            getDynamicData(1);
            firstLoad = true;
        }
    }

    private void getDynamicData(int page) {
        presenter.getDiscoverV5List(page);
    }

    /**
     * A null argument hides the empty panel and shows the list, and a non-null one does the
     * reverse. The early return covers calls that arrive after onDestroyView, when unbind has set
     * the bound views to null.
     */
    private void setEmptyData(EmptyData emptyData) {
        if (rlEmpty == null) {
            return;
        }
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
                // The listener keeps the EmptyData it was built with, and only the no-network type
                // triggers a reload of page 1. For other types the button is shown but does
                // nothing.
                tvNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emptyData.getType() == EmptyData.TYPE_NO_NETWORK) {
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
        // Null after unbind, because presenter callbacks can still arrive once the view is gone.
        if (swipeRefreshLayout == null) {
            return;
        }
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {
        // For lists of more than 10 items the view jumps to position 4 first, and after 30 ms it
        // smooth-scrolls to 0. For example, from item 200 the animation covers only 4 items
        // instead of 200.
        if (adapter.getItemCount() > 10) {
            recyclerView.scrollToPosition(4);
        }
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
        // Sets every bound view field to null, which is why setEmptyData and setRefreshing check
        // for null.
        unbinder.unbind();
    }

    public void callbackBoxStatus(boolean isShow) {
        // The button animates only when its visibility actually changes, so repeated scroll
        // callbacks with the same value do nothing.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @Override
    public void getDiscoverList(int currentPage, List<Goods> goodsList, boolean hasMoreData, String endTip) {
        // On success the loading guard is cleared, the page number is recorded, the spinner and
        // empty panel are hidden, and the page number is passed to the adapter with the list.
        isLoadingMore = false;
        this.currentPage = currentPage;
        setRefreshing(false);
        setEmptyData(null);
        adapter.setEndMsg(endTip);
        adapter.setLoadMore(hasMoreData);
        adapter.setItemList(currentPage, goodsList);
    }

    @Override
    public void getDiscoverListFailed(int currentPage, boolean showToast, String tip) {
        JLongLogs.e("--error-" + tip);
        setRefreshing(false);
        isLoadingMore = false;
        // If page 1 fails while the list already has items and a toast is wanted, the old items
        // stay and a toast is shown. Otherwise the no-network panel with a retry button replaces
        // the list.
        if (currentPage == 1) {
            if (showToast && adapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, tip);
            } else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network).setTipContent(tip)
                        .showBtn(true).setTipOperate(getString(R.string.restart_load)));
            }
        } else {
            // A later page that fails without a toast turns load-more off. currentPage is
            // unchanged, so any later retry asks for the same page.
            if (showToast) {
                ToastHelper.showTipNormal(mActivity, tip);
            } else {
                adapter.setLoadMore(false);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's subscriptions are dropped and the flags are reset, so a cancelled
        // request cannot leave isLoadingMore stuck at true.
        presenter.unSubscribe();
        isLoadingMore = false;
        setRefreshing(false);
    }
}
