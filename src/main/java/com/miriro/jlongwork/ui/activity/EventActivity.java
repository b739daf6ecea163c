/*
 * Shows a paged, pull-to-refresh list of events that come from an EventPresenter, with an
 * empty/error panel and an animated back-to-top button. activityCreated builds the presenter and
 * adapter, wires the views, then asks for page 1. Refresh, the retry button and reaching the
 * bottom all call presenter.getEventList with currentPage. The presenter answers through
 * returnEventList or returnEventListFailed. currentPage and isLoadingMore are shared between the
 * scroll callback and those two results, and the presenter is unsubscribed in onDestroy.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.JLEvent;
import com.miriro.jlongwork.mvp.contract.EventContract;
import com.miriro.jlongwork.mvp.presenter.EventPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.EventListAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

public class EventActivity extends BaseActivity implements EventContract.View {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private EventPresenter presenter;
    private EventListAdapter eventListAdapter;
    /**
     * Page number sent to the presenter; 1 marks a fresh load, and both result handlers read it to
     * tell a first page from a later one.
     */
    private int currentPage = 1;
    /**
     * Set when a next-page request starts and cleared by either result handler, so only one page
     * request is in flight from scrolling.
     */
    private boolean isLoadingMore;

    private TranslateAnimation mShowAction, mHiddenAction;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_event;
    }

    @Override
    protected void activityCreated() {
        // initData must come first: initView hands eventListAdapter to the list, and the request
        // below needs the presenter.
        initData();
        initView();
        presenter.getEventList(currentPage);
    }

    private void initData() {
        presenter = new EventPresenter(this);
        eventListAdapter = new EventListAdapter(mActivity);
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    private void initView() {
        tvTitle.setText(R.string.limit_activity);
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(eventListAdapter);
        recyclerView.setScrollCallback(scrollCallback);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes a failure take the first-page branch of
                // returnEventListFailed.
                currentPage = 1;
                presenter.getEventList(currentPage);
            }
        });
    }

    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // Away from the top, isTop is false, so the button is asked to show.
            callbackBoxStatus(!isTop);
        }

        @Override
        public void scrollToBottom(boolean isAtBottom) {
            super.scrollToBottom(isAtBottom);
            // Example: on page 2, reaching the bottom sets the flag and requests page 3; further
            // bottom events are ignored until a result clears the flag.
            if (isAtBottom && !isLoadingMore) {
                isLoadingMore = true;
                currentPage++;
                presenter.getEventList(currentPage);
            }
        }
    };

    /**
     * 显示或隐藏返回顶部按钮
     */
    public void callbackBoxStatus(boolean isShow) {
        // The visibility checks make a repeated call with the same isShow do nothing, so an
        // animation only plays on a real change.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void returnTitle(String s) {
        tvTitle.setText(s);
    }

    @Override
    public void returnEventList(List<JLEvent> list, boolean isMore) {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // Any successful result hides the empty panel and shows the list.
        setEmptyData(null);
        // currentPage tells the adapter which page these items belong to.
        eventListAdapter.setData(currentPage, list);
        eventListAdapter.setLoadMore(isMore);
    }

    @Override
    public void returnEventListFailed(boolean isNetWorkError, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        if (currentPage == 1) {
            // A network failure on reload while items are already shown keeps the list and only
            // shows a toast.
            if (isNetWorkError && eventListAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, msg);
                return;
            }
            // Otherwise the empty panel replaces the list; the icon depends on the error kind, and
            // the retry button is shown only for network errors.
            setEmptyData(new EmptyData(0).setImgRes(isNetWorkError ? R.string.icon_no_network : R.string.icon_no_data)
                    .setTipContent(msg)
                    .showBtn(isNetWorkError)
                    .setTipOperate(getString(R.string.restart_load)));
        } else {
            if (isNetWorkError) {
                // Rolling back lets the next bottom scroll retry the same page: page 3 fails,
                // currentPage returns to 2, and the next scroll asks for 3 again.
                currentPage--;
                ToastHelper.showTipNormal(mActivity, msg);
            } else {
                // A non-network failure on a later page turns load-more off instead.
                eventListAdapter.setLoadMore(false);
            }
        }
    }

    /**
     * 显示或隐藏空数据页面
     */
    private void setEmptyData(EmptyData emptyData) {
        // Null means there is data to show, so the list is made visible instead of the panel.
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }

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
                    // Type 0 is the kind built in returnEventListFailed; retrying shows the
                    // refresh spinner and reloads from page 1.
                    if (emptyData.getType() == 0) {
                        swipeRefreshLayout.setRefreshing(true);
                        currentPage = 1;
                        presenter.getEventList(currentPage);
                    }
                }
            });
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter's pending work once the screen is gone.
        presenter.unSubscribe();
    }

}
