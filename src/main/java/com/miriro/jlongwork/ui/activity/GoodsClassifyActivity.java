/*
 * Shows one category's goods in a two-column grid that loads more pages as the user scrolls, with
 * a sort bar above the goods and, when subtypes come back, a grid of icons above that.
 * activityCreated reads the launch extras, picks the older or newer data variant and asks
 * ClassifyGoodsPresenter for page 1. The presenter answers through the ClassifyGoodsContract.View
 * callbacks, which fill the adapter or show an empty or error view. currentPage, isLoadingMore,
 * currentSort, typeList and clickSort are shared by the scroll callbacks, the sort selector and
 * these result handlers. A second, pinned copy of the sort bar is shown or hidden by scroll
 * direction while itemTop is true.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.mvp.contract.ClassifyGoodsContract;
import com.miriro.jlongwork.mvp.presenter.ClassifyGoodsPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.BaseRecycleAdapter;
import com.miriro.jlongwork.ui.adapter.ClassifyIconAdapter;
import com.miriro.jlongwork.ui.adapter.GridRecyclerAdapter;
import com.miriro.jlongwork.ui.adapter.SearchGoodsAdapter;
import com.miriro.jlongwork.ui.adapter.SortMenuAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.MyUtils;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 物品分类显示页面
 */
public class GoodsClassifyActivity extends BaseActivity implements ClassifyGoodsContract.View {
    @BindView(R.id.rl_nav)
    RelativeLayout rlNav;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;// 置顶按钮
    @BindView(R.id.include_search_sort)
    View includeSort;
    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;

    /**
     * These extras are read in activityCreated; EXTRA_ACT_TYPE true selects the newer variant,
     * which uses a different adapter, a different presenter call and different sort keys.
     */
    public static final String EXTRA_CLICK_TYPE = "EXTRA_CLICK_TYPE"; // 点击方式
    public static final String EXTRA_CLICK_VALUE = "EXTRA_CLICK_VALUE";
    public static final String EXTRA_ACT_TYPE = "EXTRA_ACT_TYPE"; // 是否为新版页面
    public static final String EXTRA_TID = "EXTRA_TID"; // 类别的id 新版页面获取二级菜单时使用

    /**
     * These are static, so the values chosen in activityCreated are shared by every instance;
     * itemSelector uses the same literal strings rather than these fields.
     */
    public static String SORT_KEY_NEW = "new"; // 按新品
    public static String SORT_KEY_SALES = "sales"; // 按销量

    /**
     * A 1-based page number, set by getGoodsData and read by the result and failure handlers to
     * tell the first page from later ones.
     */
    private int currentPage = 1; // 当前页
    /**
     * Lets scrollToBottom send only one next-page request at a time; both the success handler and
     * the failure handler clear it.
     */
    private boolean isLoadingMore = false; // 数据加载标识
    private String click_type; // 点击方式
    private String click_value;
    private String tid; // 类别的id
    /**
     * An empty string means the default order; otherwise it holds the sort key sent with each
     * request.
     */
    private String currentSort = ""; // 当前的排序

    private ClassifyGoodsPresenter presenter;
    private BaseRecycleAdapter recyclerAdapter;
    private SortMenuAdapter menuAdapter;
    private TranslateAnimation mShowAction, mHiddenAction; // 顶部按钮动画

    private boolean newVersion; // 默认旧版本, 针对新闪购位移顶部控件的操作
    /**
     * Index of the selected sort tab; itemSelector compares against it, so tapping the tab that is
     * already selected sends no request.
     */
    private int currentPos; // 当前排序位置
    /**
     * Set from itemTopCallback; while it is false, scrolling does not toggle the pinned sort bar.
     */
    private boolean itemTop; // 判断是否在item项
    /**
     * Subtype icons from the last page-1 response. Whether it is empty decides if the adapter has
     * one header or two, and the span lookup, the item-top position and the sort scroll all depend
     * on that.
     */
    private List<IconObject> typeList = new ArrayList<>();
    // 是否由点击排序触发的刷新，加载完成后需复位列表位置
    private boolean clickSort;
    /**
     * Kept as a field so the sort handlers can scroll to a header position with an offset.
     */
    GridLayoutManager gridLayoutManager;

    @Override
    protected void activityCreated() {
        Intent intent = getIntent();
        if (intent != null) {
            click_type = intent.getStringExtra(GoodsClassifyActivity.EXTRA_CLICK_TYPE);
            click_value = intent.getStringExtra(GoodsClassifyActivity.EXTRA_CLICK_VALUE);
            newVersion = intent.getBooleanExtra(EXTRA_ACT_TYPE, false);
            // The newer variant also needs the tid, which getGoodsData passes to the subtype
            // request.
            if (newVersion) {
                SORT_KEY_NEW = "new";
                SORT_KEY_SALES = "sales";
                tid = intent.getStringExtra(EXTRA_TID);
            } else {
                SORT_KEY_NEW = "tk_rate_des";
                SORT_KEY_SALES = "total_sales_des";
            }

            // The presenter and the views must exist before the first request, because the result
            // callbacks write into recyclerAdapter.
            presenter = new ClassifyGoodsPresenter(this);
            initData();
            initView();
            getGoodsData(1);
        } else {
            // Without an intent there are no parameters to request with, so the page reports the
            // problem and closes.
            ToastHelper.showTipNormal(mActivity, "参数传递异常！");
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 数据方面的初始化
     */
    private void initData() {
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    /**
     * 控件方面的初始化
     */
    private void initView() {
        // This placeholder stays until the presenter delivers the real title through getTitle.
        tvTitle.setText(getString(R.string.loading2));

        // 排序的适配器
        menuAdapter = new SortMenuAdapter(mActivity, getResources().getStringArray(R.array.array_goods_classify_sort),
                itemSelector, true);
        if (newVersion) {
            recyclerAdapter = new SearchGoodsAdapter(mActivity, false);
        } else {
            recyclerAdapter = new GridRecyclerAdapter(mActivity, false);
        }
        recyclerAdapter.showFooterV(true);
        // The adapter starts with only the sort header; dealTypeList rebuilds it once subtypes
        // arrive.
        recyclerAdapter.setHeadViews(initSecondView());
        gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 头部与底部占满整行
                boolean aBoolean = position == 0 || (!typeList.isEmpty() && position == 1)
                        || (position == recyclerAdapter.getItemCount() - 1);
                // Headers and the footer span both columns. Example: no subtypes and 4 goods gives
                // 6 items (header, goods 1–4, footer), so positions 0 and 5 take 2 columns and 1–4
                // take one each. When subtypes exist, positions 0 and 1 are the two headers.
                return aBoolean ? 2 : 1;
            }
        });

        recyclerView.setLayoutM(gridLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerView.setScrollCallback(scrollCallback);
        recyclerView.setItemToTopCallback(itemTopCallback);

        // 初始化第二行菜单数据
        initSortView(rvMenu);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again from page 1 with the current sort.
                getGoodsData(1);
            }
        });
    }

    /**
     * 初始化第一行分类菜单
     */
    private View initFirstView(List<IconObject> typeList) {
        // Inflated without a parent, so layout params are set explicitly below.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_gridview, null);
        GridView gridView = view.findViewById(R.id.gv_home);
        gridView.setNumColumns(5);
        ClassifyIconAdapter iconAdapter = new ClassifyIconAdapter(mActivity, 0);
        iconAdapter.setIconList(typeList);
        gridView.setAdapter(iconAdapter);
        MyUtils.setGridViewHeightBasedOnChildren(gridView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gridView.setLayoutParams(layoutParams);

        View rl_bg = view.findViewById(R.id.rl_bg);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) rl_bg.getLayoutParams();
        // The background is 10dp taller than the grid's layout height as left by
        // setGridViewHeightBasedOnChildren.
        layoutParams1.height = layoutParams.height + DensityUtil.dip2px(mActivity, 10);
        rl_bg.setLayoutParams(layoutParams1);

        // 高度根据数据得来
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The whole header is 5dp taller than the background, or 0 when there are no icons, so it
        // takes no space.
        params.height = typeList.isEmpty() ? 0 : layoutParams1.height + DensityUtil.dip2px(mActivity, 5);
        view.setLayoutParams(params);
        // itemSelector uses gridHeight as a negative top margin to pull the list up past this
        // grid.
        gridHeight = params.height;
        return view;
    }

    /**
     * 初始化第二行菜单
     */
    private View initSecondView() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.include_search_sort, null);
        MyRecyclerView rvMenu = view.findViewById(R.id.rv_menu);
        // 初始化第二行菜单数据
        initSortView(rvMenu);
        return view;
    }

    int gridHeight;

    private void initSortView(MyRecyclerView recyclerView) {
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(menuAdapter);
        // Each bar shows the current selection when it is created, including after the adapter is
        // rebuilt.
        menuAdapter.setCurrentPos(currentPos);
    }

    /**
     * 气泡位移和下拉效果是否展示
     */
    public void setItemTop(boolean isItemTop) {
        itemTop = isItemTop;
    }

    /**
     * 设置回到顶部按钮的显示与隐藏
     */
    public void callbackBoxStatus(boolean isUp) {
        // Animates only when the state actually changes, so repeated callbacks with the same isUp
        // do not restart the animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isUp) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isUp) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.tv_more)
    public void search(View view) {
        OpenActHelper.getInstance(mActivity).openSearchAct();
    }

    @OnClick(R.id.btn_to_top)
    public void top(View view) {
        // Jumping to position 6 first keeps the smooth scroll short no matter how far down the
        // list is; the 30 ms delay lets the jump happen before the animated scroll starts.
        recyclerView.scrollToPosition(6);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    /**
     * 为头部设置标题
     */
    @Override
    public void getTitle(String title) {
        tvTitle.setText(title);
    }

    @Override
    public void returnTypeList(List<IconObject> result) {
        dealTypeList(result);
    }

    @Override
    public void showClassifyTab(List<String> result) {
        menuAdapter.updateTabs(result);
    }

    /**
     * 处理类型列表
     */
    private void dealTypeList(List<IconObject> result) {
        // Only a page-1 response rebuilds the headers; a type list that arrives with a later page
        // is ignored.
        if (currentPage == 1) {
            // Assigned before the new adapter is attached, because the span lookup and the
            // item-top position read it.
            typeList = result;

            // The items, load-more flag and end message are copied out of the old adapter, so the
            // rebuilt adapter shows the same list with new headers.
            List<Goods> goods = new ArrayList<>();
            List<SearchGoods> searchGoods = new ArrayList<>();
            if (newVersion) {
                searchGoods.addAll(recyclerAdapter.getDatas());
            } else {
                goods.addAll(recyclerAdapter.getDatas());
            }
            boolean loadMore = recyclerAdapter.isLoadMore();
            String endMsg = recyclerAdapter.getEndMsg();
            if (newVersion) {
                recyclerAdapter = new SearchGoodsAdapter(mActivity, false);
            } else {
                recyclerAdapter = new GridRecyclerAdapter(mActivity, false);
            }
            recyclerAdapter.setEndMsg(endMsg);
            recyclerAdapter.showFooterV(true);
            if (result.isEmpty()) {
                recyclerAdapter.setHeadViews(initSecondView());
            } else {
                recyclerAdapter.setHeadViews(initFirstView(result), initSecondView());
            }
            recyclerView.setAdapter(recyclerAdapter);
            if (newVersion) {
                ((SearchGoodsAdapter) recyclerAdapter).setGoodsList(1, searchGoods);
            } else {
                ((GridRecyclerAdapter) recyclerAdapter).setGoodsList(1, goods);
            }
            recyclerAdapter.setLoadMore(loadMore);

            // The sort header sits at position 1 when the icon grid comes before it, otherwise at
            // 0.
            itemTopCallback.setItemPos(typeList.isEmpty() ? 0 : 1);
        }
    }

    /**
     * 获取旧版商品的后续操作
     */
    @Override
    public void getGoodsList(List<Goods> goods, boolean hasNext, String endMsg) {
        // Each callback passes an empty list for the other variant; dealGoodsList reads only the
        // list that matches newVersion.
        dealGoodsList(new ArrayList<SearchGoods>(), goods, hasNext, endMsg);
    }

    /**
     * 根据Tab类型来显示商品列表
     */
    @Override
    public void getClassifyGoodsList(List<SearchGoods> goods, boolean hasNext, String endMsg) {
        dealGoodsList(goods, new ArrayList<Goods>(), hasNext, endMsg);
    }

    /**
     * 处理加载到的商品列表
     */
    private void dealGoodsList(List<SearchGoods> searchGoods, List<Goods> goods, boolean hasNext, String endMsg) {
        swipeRefreshLayout.setRefreshing(false);
        // A successful response hides any empty or error view left by an earlier failure.
        setEmptyData(null);
        if (newVersion) {
            ((SearchGoodsAdapter) recyclerAdapter).setGoodsList(currentPage, searchGoods);
        } else {
            ((GridRecyclerAdapter) recyclerAdapter).setGoodsList(currentPage, goods);
        }
        recyclerAdapter.setEndMsg(endMsg);
        recyclerAdapter.setLoadMore(hasNext);
        isLoadingMore = false;
        // After a sort tap while subtypes exist, the first page in the new order removes the
        // negative margin set in itemSelector and scrolls the sort header to the top, then clears
        // the flag.
        if (clickSort && currentPage == 1 && !typeList.isEmpty()) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            layoutParams.topMargin = 0;
            recyclerView.setLayoutParams(layoutParams);
            gridLayoutManager.scrollToPositionWithOffset(1, 0);
            clickSort = false;
        }
    }

    /**
     * 获取旧版商品失败的后续操作
     */
    @Override
    public void getGoodsFailed(boolean isNetwork, String message) {
        dealFiledData(isNetwork, message);
    }

    /**
     * 获取新版商品失败的后续操作
     */
    @Override
    public void getGoodsNewFailed(boolean isNetwork, String message) {
        dealFiledData(isNetwork, message);
    }

    @Override
    public void showSearchBtn(boolean isShow) {
        tvMore.setText(getString(R.string.icon_search));
        tvMore.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载数据失败的后续操作
     *
     * @param isNetwork 判断网络是否正常
     * @param message   后续信息
     */
    private void dealFiledData(boolean isNetwork, String message) {
        swipeRefreshLayout.setRefreshing(false);
        JLongLogs.e("--error-" + message);
        // The first page and later pages fail differently: the first can fill the screen with an
        // empty view, while later ones only affect paging.
        if (currentPage == 1) {
            if (isNetwork) {
                // If items are already shown, for example after a failed pull-to-refresh, only a
                // toast appears; otherwise an empty view with a retry button does.
                if (recyclerAdapter.getDatas().size() > 0) {
                    ToastHelper.showTipNormal(mActivity, message);
                } else {
                    setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network).setTipContent(message).
                            showBtn(true).setTipOperate(getString(R.string.restart_load)));
                }
            } else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_DATA).setImgRes(R.string.icon_no_goods).setTipContent(message).showBtn(false));
            }
        } else {
            if (isNetwork) {
                ToastHelper.showTipNormal(mActivity, message);
                // Steps back so the next scroll retries the same page. Example: page 3 fails,
                // currentPage becomes 2, and the next scrollToBottom asks for page 3 again.
                currentPage--;
            } else {
                // A non-network failure on a later page is treated as the end of the list, so no
                // more pages are requested.
                recyclerAdapter.setLoadMore(false);
            }
        }
        // Cleared in every branch so that scrolling can start a new load.
        isLoadingMore = false;
    }

    /**
     * 设置无数据界面
     *
     * @param emptyData 相关数据
     */
    private void setEmptyData(final EmptyData emptyData) {
        // Passing null restores the list and hides the placeholder.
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
                    public void onClick(View v) {
                        // Only network errors retry, starting again from page 1.
                        if (emptyData.getType() == EmptyData.TYPE_NO_NETWORK) {
                            getGoodsData(1);
                        }
                    }
                });
            } else {
                tvNotify.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 加载数据
     */
    private void getGoodsData(int page) {
        if (newVersion) {
            presenter.getClassifyList(page, click_value, currentSort);
            if (page == 1) {
                // Subtypes are requested only with the first page, so headers change only on the
                // first load, a refresh or a sort change.
                presenter.getSubTypeList(tid);
            }
        } else {
            // The older variant sends every value as a string parameter, with the page as a
            // decimal string.
            Map<String, String> param = new HashMap<>(); // 参数
            param.put("page", "" + page);
            param.put("click_type", click_type);
            param.put("click_value", click_value);
            param.put("sort", currentSort);
            presenter.getGoodsList(param);
        }
        // Set after the request is sent; the handlers read it to know which page a response or
        // failure belongs to.
        currentPage = page;
    }

    private SortMenuAdapter.ItemSelector itemSelector = new SortMenuAdapter.ItemSelector() {
        @Override
        public void itemSelected(int pos, boolean select) {
            if (currentPos != pos) {
                // Tab 0 gives the default order, tab 1 sales and any later tab newest. For
                // example, tab 1 in the older variant gives "total_sales_des".
                if (pos == 0) {
                    currentSort = "";
                } else if (pos == 1) {
                    currentSort = newVersion ? "sales" : "total_sales_des";
                } else {
                    currentSort = newVersion ? "new" : "tk_rate_des";
                }

                // With subtypes present, the list scrolls so the sort header is at the top and is
                // shifted up by the icon grid's height. The topMargin check stops a second tap
                // before the response from doubling that shift.
                if (!typeList.isEmpty()) {
                    // 说明是闪购页面的二级菜单
                    clickSort = true;
                    gridLayoutManager.scrollToPositionWithOffset(1, 0);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    if (params.topMargin == 0) {
                        params.topMargin = -gridHeight;
                    }
                    recyclerView.setLayoutParams(params);
                }

                // The list is emptied and load-more turned back on before reloading, so goods in
                // the old order are not shown under the new sort.
                if (newVersion) {
                    ((SearchGoodsAdapter) recyclerAdapter).setGoodsList(1, new ArrayList<SearchGoods>());
                } else {
                    ((GridRecyclerAdapter) recyclerAdapter).setGoodsList(1, new ArrayList<Goods>());
                }
                recyclerAdapter.setLoadMore(true);
                getGoodsData(1);
            }
            // Stored even when unchanged, so the next comparison uses the latest tap.
            currentPos = pos;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending work once the page is destroyed.
        presenter.unSubscribe();
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(6) {
        @Override
        public void scrollToBottom(boolean status) {
            super.scrollToBottom(status);
            // currentPage is advanced here and then stored again by getGoodsData; isLoadingMore
            // blocks repeat triggers until a response or failure clears it.
            if (status && !isLoadingMore) {
                isLoadingMore = true;
                getGoodsData(++currentPage);
            }
        }

        @Override
        public void scrollToTop(boolean isVisible) {
            super.scrollToTop(isVisible);
            // The back-to-top button appears when the top of the list is out of view.
            callbackBoxStatus(!isVisible);
        }

        @Override
        public void scrollUp(boolean isUp) {
            super.scrollUp(isUp);
            // The pinned sort bar follows scroll direction only while itemTop is true: it shows
            // when scrolling up and hides when scrolling down.
            if (itemTop) {
                if (isUp && includeSort.getVisibility() == View.GONE) {
                    includeSort.setVisibility(View.VISIBLE);
                } else if (!isUp && includeSort.getVisibility() == View.VISIBLE) {
                    includeSort.setVisibility(View.GONE);
                }
            }
        }
    };

    /**
     * dealTypeList later sets the watched position to 0 or 1 through setItemPos, depending on
     * whether the icon grid is present.
     */
    private MyRecyclerView.ItemToTopCallback itemTopCallback = new MyRecyclerView.ItemToTopCallback(1) {
        @Override
        public void scrollToItem(boolean status) {
            super.scrollToItem(status);
            setItemTop(status);
            // Leaving the watched item hides the pinned bar whatever the scroll direction.
            if (!status && includeSort.getVisibility() == View.VISIBLE) {
                includeSort.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_classify_goods;
    }
}
