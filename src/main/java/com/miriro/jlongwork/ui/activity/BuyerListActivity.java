/*
 * Shows a paged list of participants for the item given by EXTRA_PID. A headline shows the
 * participant count, and a back-to-top button animates in once the list leaves the top. Pages come
 * from YGPresenter: pull-to-refresh restarts at page 1, and reaching the bottom requests the next
 * page. The presenter answers through returnBuyerList and stopRefresh. isLoadingMore blocks
 * further bottom requests until stopRefresh clears it.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BuyerBean;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.presenter.YGPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.BuyerListAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

/**
 * 买家列表
 */

public class BuyerListActivity extends BaseActivity implements YGContract.BuyerView {
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_attend)
    TextView tvAttend;

    private BuyerListAdapter buyerListAdapter;
    private YGPresenter presenter;
    /**
     * Page number sent with every request and passed to the adapter with each result; it starts at
     * 1.
     */
    private int currentPage = 1;
    private String pid;
    private float total;
    private TranslateAnimation mShowAction, mHiddenAction;
    /**
     * Guards scrollToBottom so that repeated bottom events produce one request until the presenter
     * finishes.
     */
    private boolean isLoadingMore;
    private int attendUsers;

    public static final String EXTRA_PID = "EXTRA_PID";
    public static final String EXTRA_ATTEND = "EXTRA_ATTEND";
    public static final String EXTRA_TOTAL = "EXTRA_TOTAL";

    @Override
    protected void activityCreated() {
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

        tvTitle.setText("抽奖参与人");

        attendUsers = getIntent().getIntExtra(EXTRA_ATTEND, 0);
        String s = "已有 "+attendUsers+" 人参与";
        SpannableString spannableString = new SpannableString(s);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(16, true);
        // The span runs from index 3 to length minus 4, covering just the number between the fixed
        // prefix and suffix. For 25 users the text has 9 characters, so indexes 3 to 5 cover "25",
        // which is set to 16dp and coloured red.
        spannableString.setSpan(sizeSpan, 3, spannableString.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        spannableString.setSpan(colorSpan, 3, spannableString.length()-4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAttend.setText(spannableString);

        // Defaults to 0 when the extra is absent and is handed to the adapter.
        total = getIntent().getFloatExtra(EXTRA_TOTAL, 0);

        buyerListAdapter = new BuyerListAdapter(mActivity, total);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutM(linearLayoutManager);
        recyclerView.setAdapter(buyerListAdapter);
        recyclerView.setScrollCallback(scrollCallback);

        buyerListAdapter.setLoadMore(true);

        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 also means the adapter receives page 1 with the result.
                currentPage = 1;
                presenter.getBuyerList(pid, currentPage);
            }
        });

        // The refresh listener reads pid and presenter when it fires, not when it is registered,
        // so setting them after registration still reaches it.
        pid = getIntent().getStringExtra(EXTRA_PID);
        presenter = new YGPresenter(this);
        presenter.getBuyerList(pid, currentPage);
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_buyer_list;
    }

    @Override
    public void showToast(String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    public void stopRefresh() {
        // Clearing the flag here, not in returnBuyerList, makes the next bottom load wait until
        // the presenter reports completion.
        isLoadingMore = false;
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void returnBuyerList(boolean isLoadMore, List<BuyerBean> buyerList) {
        // The adapter gets currentPage as it stands when the result arrives, not as it was when
        // the request was made.
        buyerListAdapter.setData(currentPage, buyerList);
        //	如果是加载状态，则提供载入更多页眉提醒
        buyerListAdapter.setLoadMore(isLoadMore);
    }


    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    ////load more
    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean toTop) {
            super.scrollToTop(toTop);
            // The button is shown whenever the list is not at the top.
            callbackBoxStatus(!toTop);
        }

        @Override
        public void scrollToBottom(boolean toBottom) {
            super.scrollToBottom(toBottom);
            // currentPage is incremented before the request and is not rolled back if the request
            // fails.
            if (toBottom && !isLoadingMore) {
                isLoadingMore = true;
                currentPage++;
                presenter.getBuyerList(pid, currentPage);
            }
        }
    };

    //	回到顶部按钮的显示或隐藏
    public void callbackBoxStatus(boolean isShow) {
        // Checking the current visibility first means the animation plays only on a real change,
        // not on every scroll event that repeats the same state.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

}
