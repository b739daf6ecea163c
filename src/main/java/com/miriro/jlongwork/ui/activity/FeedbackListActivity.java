/*
 * Shows the user's feedback as a paged list with pull-to-refresh, an empty or error panel and a
 * back-to-top button. activityCreated builds the presenter and adapter, sets up the list, then
 * asks the presenter for page 1. The presenter answers through returnList or returnListFailed.
 * currentPage and isLoadingMore are the shared paging state: refresh and the retry button reset
 * the page to 1, and reaching the bottom advances it. isLoadingMore stops a second bottom reach
 * from requesting another page until a result or failure arrives.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Feedback;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.presenter.FeedbackPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.FeedbackListAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

/**
 * Serves as both the swipe layout's refresh listener and the presenter's list view, so every
 * answer comes back into this activity.
 */
public class FeedbackListActivity extends BaseActivity implements MySwipeRefreshLayout.OnRefreshListener, FeedbackContract.GetListView {
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;

    /**
     * Must run before initV, which hands this adapter to the recycler view; load-more starts on
     * and is later set from each answer's hasMoreData.
     */
    private void initD() {
        presenter = new FeedbackPresenter(this);
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

        feedbackListAdapter = new FeedbackListAdapter(mActivity);
        feedbackListAdapter.showFooterV(true);
        feedbackListAdapter.setLoadMore(true);
    }

    private FeedbackListAdapter feedbackListAdapter;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private FeedbackPresenter presenter;
    /**
     * Starts at 1. Refresh and retry reset it to 1, each bottom reach raises it by one, and a
     * network failure on a later page steps it back.
     */
    private int currentPage = 1;

    private void initV() {
        tvTitle.setText(R.string.my_feedback);
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        recyclerView.setScrollCallback(scrollCallback);
        recyclerView.setAdapter(feedbackListAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void activityCreated() {
        initD();
        initV();
        presenter.getFeedbackList(currentPage);
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {
        // Jumping to position 1 first means the smooth scroll 30 ms later only covers one item
        // instead of the whole distance back up.
        recyclerView.scrollToPosition(1);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }


    @Override
    public void onRefresh() {
        // isLoadingMore is left alone here, so a load-more already in flight stays flagged until
        // its own answer arrives.
        currentPage = 1;
        presenter.getFeedbackList(currentPage);
    }

    @Override
    public void returnList(List<Feedback> datas, boolean hasMoreData) {
        // Every answer stops the spinner and hides the empty panel, even when datas is empty, so
        // an empty success still shows the list.
        swipeRefreshLayout.setRefreshing(false);
        setEmptyData(null);
        // currentPage is read at answer time, so it must still hold the page this answer was
        // requested for.
        feedbackListAdapter.setList(currentPage, datas);
        feedbackListAdapter.setLoadMore(hasMoreData);
        isLoadingMore = false;
    }

    //判断是否数据加载中
    private boolean isLoadingMore;

    @Override
    public void returnListFailed(boolean isNetError, String error) {
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // On page 1 a network error keeps rows already on screen and only toasts. With no rows, or
        // on any other error, the empty panel replaces the list, and it has a retry button only
        // for network errors.
        if (currentPage == 1) {
            if (isNetError && feedbackListAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, error);
            } else {
                // Type 0 is the only type the retry click below acts on.
                setEmptyData(new EmptyData(0)
                        .setImgRes(isNetError ? R.string.icon_no_network : R.string.icon_no_data)
                        .setTipContent(error)
                        .showBtn(isNetError)
                        .setTipOperate(getString(R.string.restart_load)));
            }
        } else {
            // On later pages a network error toasts and steps the page back so the next bottom
            // reach asks for it again. Any other error turns off loading more.
            if (isNetError) {
                currentPage -= 1;
                ToastHelper.showTipNormal(mActivity, error);
            } else {
                feedbackListAdapter.setLoadMore(false);
            }
        }
    }

    /**
     * A null argument hides the panel and shows the list; otherwise the panel replaces the list,
     * and when the button is shown it gets a new click listener each call.
     */
    private void setEmptyData(EmptyData emptyData) {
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
                        // Retry restarts at page 1 and turns the spinner on itself, because no
                        // pull gesture started this load.
                        if (emptyData.getType() == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                            currentPage = 1;
                            presenter.getFeedbackList(currentPage);
                        }
                    }
                });
            } else {
                tvNotify.setVisibility(View.GONE);
            }
        }
    }

    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // The back-to-top button is wanted whenever the list is not at its top.
            callbackBoxStatus(!isTop);
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            if (isBottom) {
                // While a request is out, further bottom reaches are ignored; the flag is cleared
                // only in returnList or returnListFailed.
                if (isLoadingMore) {
                    return;
                }
                isLoadingMore = true;
                currentPage += 1;
                presenter.getFeedbackList(currentPage);
            }
        }
    };

    /**
     * 控制置顶箭头的显示
     *
     * @param isShow
     */
    public void callbackBoxStatus(final boolean isShow) {
        // Checking the current visibility means each animation runs only on a real change, not on
        // every scroll callback.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_feedback_list;
    }


}
