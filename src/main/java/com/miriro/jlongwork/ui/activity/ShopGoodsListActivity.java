/*
 * Shows a two-column goods list for one of two sources: a shop, passed in as a seller extra, or
 * items similar to a goods detail URL. activityCreated reads the extras, builds the matching
 * adapter and grid, and asks the presenter for page 1. The presenter answers through getGoodsList,
 * getSearchGoodsList or getGoodsFailed. Each of these stops the refresh spinner, clears
 * isLoadingMore and updates the adapter. Reaching the bottom loads the next page only in shop
 * mode. currentPage moves forward when a request is sent and moves back when that request fails.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsDetails;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.adapter.GridRecyclerAdapter;
import com.miriro.jlongwork.ui.adapter.SearchGoodsAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺全部商品
 */
public class ShopGoodsListActivity extends BaseActivity implements GoodsContract.V4SearchView {
    /**
     * Key for a serializable GoodsDetails.SellerBean; the shop branch reads its title, icon, user
     * type and scores.
     */
    public static final String EXTRA_SHOP = "EXTRA_SHOP";//商铺
    /**
     * Key for the item URL; when it is non-empty, the screen runs in similar-goods mode even if a
     * seller is also given.
     */
    public static final String EXTRA_ITEM_URL = "EXTRA_ITEM_URL";//商品详情地址 查找相似商品

    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    private TranslateAnimation mHiddenAction;
    private TranslateAnimation mShowAction;
    private BaseRecycleAdapter recyclerAdapter;
    /**
     * Page of the latest request; getGoodsData sets it and getGoodsFailed rolls it back.
     */
    private int currentPage = 1;
    /**
     * Blocks a second scroll-triggered load while one is pending; each presenter callback clears
     * it.
     */
    private boolean isLoadingMore = false;
    private GoodsDetails.SellerBean seller;
    private String itemUrl;
    private GoodsPresenter presenter;
    /**
     * Set from the last successful response's hasMore; while true, scrolling to the bottom asks
     * for nothing.
     */
    private boolean isLastPage;

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_shop_goods;
    }

    @Override
    protected void activityCreated() {
        presenter = new GoodsPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            seller = (GoodsDetails.SellerBean) intent.getSerializableExtra(EXTRA_SHOP);
            itemUrl = intent.getStringExtra(EXTRA_ITEM_URL);
        }
        // At least one source is required, because initView and getGoodsData dereference seller
        // whenever itemUrl is empty.
        if (null == seller && TextUtils.isEmpty(itemUrl)) {
            finish();
            return;
        }
        // Animations come first because the scroll callback may use them, and initView must create
        // the adapter before any response arrives.
        initData();
        initView();
        getGoodsData(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData() {
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    private void initView() {
        // itemUrl is checked first, so it takes priority over seller; only the shop branch gets
        // the shop header view.
        if (!TextUtils.isEmpty(itemUrl)) {
            tvTitle.setText("相似推荐");
            recyclerAdapter = new SearchGoodsAdapter(mActivity, false);
        } else {
            tvTitle.setText(seller.getTitle());
            recyclerAdapter = new GridRecyclerAdapter(mActivity, false);
            ((GridRecyclerAdapter) recyclerAdapter).setHeadViews(initFirstView());
        }
        recyclerAdapter.showFooterV(true);
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        // Makes the header and the last item fill both columns, while goods take one column each.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //第一项宽度为两格
                boolean isHeader = position == 0 && TextUtils.isEmpty(itemUrl);
                //最后一项
                boolean isLast = position == recyclerAdapter.getItemCount() - 1;
                // For example, in shop mode with getItemCount() of 5, positions 0 and 4 span 2 and
                // positions 1 to 3 span 1; in similar mode position 0 spans 1 unless it is also
                // the last item.
                return isHeader ? 2 : isLast ? 2 : 1;
            }
        });
        recyclerView.setLayoutM(manager);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setScrollCallback(scrollCallback);
        // Pull-to-refresh always restarts from page 1.
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getGoodsData(1);
            }
        });
    }

    /**
     * Builds the shop card header from seller, which must be non-null, and wraps it in a gray
     * RelativeLayout.
     */
    private View initFirstView() {
        RelativeLayout layout = new RelativeLayout(mActivity);
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_shop_details, null);
        TextView tvName = view.findViewById(R.id.tv_shop_name);
        tvName.setText(seller.getTitle());
        SimpleDraweeView iv_shop = view.findViewById(R.id.iv_shop);
        FrescoBuilder.Start(mActivity, iv_shop, seller.getShopIcon()).build();
        // user_type 0 selects one shop badge; any other value selects the other.
        if (seller.getUser_type() == 0) {
            ((ImageView) view.findViewById(R.id.iv_tianmao)).setImageResource(R.mipmap.ic_taobao);
        } else {
            ((ImageView) view.findViewById(R.id.iv_tianmao)).setImageResource(R.mipmap.ic_tianmao_big);
        }
        view.findViewById(R.id.tv_go_more).setVisibility(View.GONE);
        TextView tvScore = view.findViewById(R.id.tv_comment_desc);
        tvScore.setText(getString(R.string.goods_desc) + seller.getShop_score().getItem_score());
        GoodsDetailsView.setScoreIcon((TextView) view.findViewById(R.id.tv_comment_desc), seller.getShop_score().getItem_score());
        ((TextView) view.findViewById(R.id.tv_comment_server)).setText(getString(R.string.seller_server) + seller.getShop_score().getService_score());
        GoodsDetailsView.setScoreIcon((TextView) view.findViewById(R.id.tv_comment_server), seller.getShop_score().getService_score());
        ((TextView) view.findViewById(R.id.tv_comment_logistics)).setText(getString(R.string.delivery) + seller.getShop_score().getDelivery_score());
        GoodsDetailsView.setScoreIcon((TextView) view.findViewById(R.id.tv_comment_logistics), seller.getShop_score().getDelivery_score());
        layout.addView(view);
        layout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_f1));
        // Done after addView, since RelativeLayout gives the inflated view, which had no parent,
        // its own LayoutParams type; that is what makes this cast valid.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // A 1-pixel bottom margin lets the gray wrapper show as a thin divider under the card.
        params.bottomMargin = 1;
        view.setLayoutParams(params);
        return layout;
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(6) {
        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // Anywhere away from the top, the back-to-top button is shown.
            callbackBoxStatus(!isTop);
        }

        @Override
        public void scrollToBottom(boolean isToBottom) {
            super.scrollToBottom(isToBottom);
            // Similar-goods mode never pages on scroll.
            if(seller == null)return;
            // For example, with currentPage 1 and no load pending, reaching the bottom sets the
            // flag and requests page 2.
            if (isToBottom && !isLoadingMore && !isLastPage) {
                isLoadingMore = true;
                getGoodsData(++currentPage);
            }
        }
    };

    /**
     * In shop mode, the query is page as text, click_type "shop", click_value set to the shop
     * title and an empty sort; otherwise it is the item URL plus the page.
     */
    private void getGoodsData(int page) {
        if (TextUtils.isEmpty(itemUrl)) {
            Map<String, String> map = new HashMap<>();
            map.put("page", page + "");
            map.put("click_type", "shop");
            map.put("click_value", seller.getTitle());
            map.put("sort", "");
            presenter.getGoodsList(map);
        } else {
            presenter.getSimilarGoodsList(itemUrl, page);
        }
        // Results are handed to the adapter together with currentPage, so this must record the
        // page that was just requested; a refresh resets it to 1.
        currentPage = page;
    }

    /**
     * A null argument hides the empty panel and shows the list; otherwise the panel shows the icon
     * text, the tip and an optional button.
     */
    private void setEmptyData(final EmptyData emptyData) {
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
                public void onClick(View v) {
                    // The button only reloads for the no-network type; for other types, tapping it
                    // does nothing.
                    if (emptyData.getType() == EmptyData.TYPE_NO_NETWORK) {
                        getGoodsData(1);
                    }
                }
            });
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    /**
     * 更新返回顶部按钮
     *
     * @param isShow
     */
    public void callbackBoxStatus(boolean isShow) {
        // Acts only when the visibility actually changes, so repeated scroll events don't restart
        // the animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
            //返回顶部按钮显示
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
            //返回顶部按钮隐藏
        }
    }

    @OnClick(R.id.tv_back)
    public void back(View v) {
        finish();
    }

    @OnClick(R.id.tv_more)
    public void search(View v) {
        OpenActHelper.getInstance(mActivity).openSearchAct();
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View v) {
        // Jumps to position 6 first, then smooth-scrolls to 0 after 30 ms, so the animated scroll
        // covers only a few rows however far down the list is.
        recyclerView.scrollToPosition(6);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @Override
    public void returnConfig(Config config) {

    }

    @Override
    public void getGoodsList(List<Goods> datas, boolean hasMore, String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // hasMore false marks the last page, which stops scroll loading.
        isLastPage = !hasMore;
        setEmptyData(null);
        // Only the grid adapter takes this result; in similar mode the list is not filled here.
        if (recyclerAdapter instanceof GridRecyclerAdapter)
            ((GridRecyclerAdapter) recyclerAdapter).setGoodsList(currentPage, datas);
        recyclerAdapter.setEndMsg(errorMsg);
        recyclerAdapter.setLoadMore(hasMore);
        isLoadingMore = false;
    }

    @Override
    public void getGoodsFailed(boolean isNetworkError, String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        JLongLogs.e("--error-" + errorMsg);
        // In shop mode, any failure only turns off load-more; no panel or toast is shown.
        if (null != seller) {
            recyclerAdapter.setLoadMore(false);
        } else {
            // On a first page in similar mode, a network error gives a toast if rows are already
            // shown, or else a panel with a retry button; any other error gives a no-goods panel
            // without a button.
            if (currentPage == 1) {
                if (isNetworkError) {
                    if (recyclerAdapter.getDatas().size() > 0) {
                        ToastHelper.showTipNormal(mActivity, errorMsg);
                    } else {
                        setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK)
                                .setImgRes(R.string.icon_no_network)
                                .setTipContent(errorMsg)
                                .showBtn(true)
                                .setTipOperate(getString(R.string.restart_load)));
                    }
                } else {
                    setEmptyData(new EmptyData(EmptyData.TYPE_NO_DATA)
                            .setImgRes(R.string.icon_no_goods)
                            .setTipContent(errorMsg)
                            .showBtn(false));
                }
            } else {
                if (isNetworkError) {
                    ToastHelper.showTipNormal(mActivity, errorMsg);
                } else {
                    // A later page that the server refuses stops further loading rather than
                    // showing a message.
                    recyclerAdapter.setLoadMore(false);
                }
            }
        }
        // Rolls the page back so the next bottom scroll asks for it again; for example, a failed
        // page 3 leaves currentPage at 2, and the next load requests 3 once more.
        if (currentPage > 1) currentPage--;
        isLoadingMore = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are released when the screen is destroyed.
        presenter.unSubscribe();
    }

    /**
     * Mirrors getGoodsList for similar-goods results, which only the search adapter accepts.
     */
    @Override
    public void getSearchGoodsList(List<SearchGoods> datas, boolean hasMore, String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);
        isLastPage = !hasMore;
        setEmptyData(null);
        if (recyclerAdapter instanceof SearchGoodsAdapter)
            ((SearchGoodsAdapter) recyclerAdapter).setGoodsList(currentPage, datas);
        recyclerAdapter.setEndMsg(errorMsg);
        recyclerAdapter.setLoadMore(hasMore);
        isLoadingMore = false;
    }
}
