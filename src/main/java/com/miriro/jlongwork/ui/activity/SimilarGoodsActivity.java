/*
 * Shows a two-column grid of goods similar to the item given by the click type and value in the
 * intent, fetched page by page through the presenter. Page 1 is requested on start, on
 * pull-to-refresh and on retry; scrolling to the bottom requests the next page, guarded by
 * isLoadingMore. currentPage holds the requested page, so getGoodsList and getGoodsFailed know
 * whether a reply belongs to the first page or a later one, and a failed later page is rolled
 * back. A back-to-top button animates in once the first item is no longer fully visible.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.GridRecyclerAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.List;

/**
 * 相似商品列表
 */
public class SimilarGoodsActivity extends BaseActivity implements GoodsContract.View {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;

    private GoodsPresenter presenter;
    private GridRecyclerAdapter recyclerAdapter;

    private TranslateAnimation mShowAction, // 显示动画
            mHiddenAction;// 隐藏动画

    private String postValue, postType;
    /**
     * Page of the latest request, recorded in getGoodsData and read by both reply handlers.
     */
    private int currentPage = 1;
    /**
     * Blocks further bottom-triggered loads until a success or failure reply clears it.
     */
    private boolean isLoadingMore = false;

    @Override
    protected void activityCreated() {
        presenter = new GoodsPresenter(this);
        postValue = getIntent().getStringExtra("EXTRA_CLICK_VALUE");
        postType = getIntent().getStringExtra("EXTRA_CLICK_TYPE");

        initData();
        initView();
        getGoodsData(1);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_shop_goods;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    private void initData() {
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    private void initView() {
        tvTitle.setText("相似推荐");
        recyclerAdapter = new GridRecyclerAdapter(mActivity, false);
        //底部文案
        recyclerAdapter.showFooterV(true);
        GridLayoutManager layoutM = new GridLayoutManager(mActivity, 2);
        layoutM.setOrientation(RecyclerView.VERTICAL);
        // The last adapter position, the footer turned on by showFooterV, spans both columns; e.g.
        // with 9 positions, 0 to 7 form four rows and position 8 fills a row alone.
        layoutM.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //如果是最后一行！！！同时占两个单元格
                boolean lastRow = position == recyclerAdapter.getItemCount() - 1;
                return lastRow ? 2 : 1;
            }
        });
        recyclerView.setLayoutM(layoutM);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setScrollCallback(scrollCallback);

        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodsData(1);
            }
        });
    }

    /**
     * 获取商品列表数据
     *
     * @param page 页码
     */
    private void getGoodsData(int page) {
        // Records the requested page so the replies can tell the first page from a later one.
        presenter.getSimilarGoodsList(postType, postValue, page);
        this.currentPage = page;
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {
        //先跳到靠前的位置，再平滑滚动到顶部
        recyclerView.scrollToPosition(6);
        // The 30 ms delay lets the jump to position 6 settle before the smooth scroll, so the
        // animated distance stays short.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(6) {
        @Override
        public void scrollToTop(boolean isFistCompletelyVisible) {
            super.scrollToTop(isFistCompletelyVisible);
            callbackBoxStatus(!isFistCompletelyVisible);
        }

        @Override
        public void scrollToBottom(boolean isLastCompletelyVisible) {
            super.scrollToBottom(isLastCompletelyVisible);
            // Only a fully visible last item with no load in flight triggers the next page; the
            // pre-increment moves currentPage to the page being requested.
            if (!isLastCompletelyVisible || isLoadingMore) {
                return;
            }
            isLoadingMore = true;
            //上拉加载
            getGoodsData(++currentPage);
        }

    };

    /**
     * 回调返回按钮状态
     *
     * @param isShow 是否显示
     */
    public void callbackBoxStatus(boolean isShow) {
        // Acts only when visibility actually changes, so repeated scroll events don't restart the
        // animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * A null argument hides the error panel and shows the list; otherwise the panel replaces the
     * list, with a retry button only when showBtn is set.
     */
    private void setEmptyData(EmptyData emptyData) {
        //隐藏异常时的布局
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            return;
        }
        rlEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        //显示异常
        itvNoData.setText(emptyData.getImgRes());
        tvTip.setText(emptyData.getTipContent());
        //是否显示重新加载按钮
        if (emptyData.isShowBtn()) {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(emptyData.getTipOperate());
            tvNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //按照数据的类型回调
                    switch (emptyData.getType()) {
                        case 0:
                            getGoodsData(1);
                            break;
                    }
                }
            });
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsList(List<Goods> mList, boolean hasNext, String message) {
        // Stops the refresh spinner, hides the error panel, and passes currentPage, the goods, the
        // end message and whether more pages exist to the adapter.
        swipeRefreshLayout.setRefreshing(false);
        //成功隐藏异常布局
        setEmptyData(null);
        recyclerAdapter.setGoodsList(currentPage, mList);
        recyclerAdapter.setEndMsg(message);
        //如果下一页不存在就隐藏加载框
        recyclerAdapter.setLoadMore(hasNext);
        isLoadingMore = false;
    }

    @Override
    public void getGoodsFailed(boolean netWorkError, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        JLongLogs.e("--error-" + msg);
        // On page 1, a network error only shows a toast if goods are already listed, otherwise it
        // shows the retry panel; any other error shows the no-goods panel. On later pages, a
        // network error rolls currentPage back so the next bottom scroll asks again (e.g. a failed
        // page 3 leaves 2), and any other error turns load-more off.
        if (currentPage == 1) {
            if (netWorkError) {
                if (recyclerAdapter.getDatas().size() > 0) {
                    ToastHelper.showTipNormal(mActivity, msg);
                } else {
                    setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network).setTipContent(msg).showBtn(true).setTipOperate(getString(R.string.restart_load)));
                }
            } else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_DATA).setImgRes(R.string.icon_no_goods).setTipContent(msg).showBtn(false));
            }
        } else {
            if (netWorkError) {
                currentPage--;
                ToastHelper.showTipNormal(mActivity, msg);
            } else {
                recyclerAdapter.setLoadMore(false);
            }
        }
        isLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions when the activity is destroyed.
        presenter.unSubscribe();
    }
}
