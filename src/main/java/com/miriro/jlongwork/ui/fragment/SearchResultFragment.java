/*
 * Shows the goods found for a search keyword in a two-column grid, with sort tabs, a filter entry,
 * a horizontal row of related keys and a back-to-top button. The presenter built in onCreate
 * receives every request through getGoodsData and answers through getSearchGoodsList or
 * getGoodsFailed, which fill the adapter or show the empty or retry view. The query state
 * (keyword, sort, price range, coupon and good-rate flags, page) is shared by every request path.
 * searchGoods and setPriceFilter reset it from outside, the tab clicks reset it through
 * setCurrentPos, and reaching the bottom of the list advances the page. Views are bound in
 * onCreateView and must exist before onActivityCreated starts the first search.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.Config;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.IntelligentKey;
import com.miriro.jlongwork.entity.SearchGoods;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.ui.BaseFragment;
import com.miriro.jlongwork.ui.activity.SearchAndResultActivity;
import com.miriro.jlongwork.ui.adapter.KeyListHorizontalAdapter;
import com.miriro.jlongwork.ui.adapter.SearchGoodsAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultFragment extends BaseFragment implements GoodsContract.V4SearchView, KeyListHorizontalAdapter.OnItemClickCallback {
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;
    /**
     * Show and hide animations for the back-to-top button, built once in initData and reused on
     * every visibility change.
     */
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;

    /**
     * Each sort value sent to the presenter is a field key joined to a direction suffix, for
     * example "total_sales" + "_des" gives "total_sales_des" and "price" + "_asc" gives
     * "price_asc". An empty sort string stands for the default order.
     */
    public static final String SORT_KEY_NEW = "tk_rate_des";      //综合排序
    public static final String SORT_KEY_TOTAL_SALES = "total_sales";      //累计销量
    public static final String SORT_KEY_ASC = "_asc";             //低到高
    public static final String SORT_KEY_DES = "_des";             //高到低
    public static final String SORT_KEY_PRICE = "price";          //价格
    public static final String SORT_KEY_PRICE_H = "price2";        //高地价格
    public static final String SORT_KEY_SALES = "sales";          //销量

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.rv_i_data)
    MyRecyclerView rvIData;
    @BindView(R.id.ll_key)
    LinearLayout llKey;
    @BindView(R.id.line_i_data)
    View lineIData;
    @BindView(R.id.tv_sort_1)
    TextView tvSort1;
    @BindView(R.id.tv_sort_2)
    TextView tvSort2;
    @BindView(R.id.tv_sort_3)
    TextView tvSort3;
    @BindView(R.id.tv_sort_menu)
    TextView tvSortMenu;
    @BindView(R.id.ll_sort)
    LinearLayout llSort;

    /**
     * Show and hide animations for the key and sort bar llKey, used only by showSort.
     */
    private TranslateAnimation mSortShowAction;
    private TranslateAnimation mSortHiddenAction;
    public static final String EXTRA_KEY = "EXTRA_KEY";
    public static final String EXTRA_KEY_LIST = "EXTRA_KEY_LIST";

    /**
     * Adapter for the horizontal related-key row; this fragment receives its clicks through
     * onItemClick.
     */
    private KeyListHorizontalAdapter keyListAdapter;

    /**
     * Page of the most recent request. It is set by getGoodsData and read by getSearchGoodsList
     * and getGoodsFailed to tell the first page from later ones.
     */
    private int currentPage = 1;
    private SearchGoodsAdapter recyclerAdapter;
    /**
     * Set when a next-page request is sent on reaching the bottom, and cleared by both result
     * callbacks, so only one load-more request is pending at a time.
     */
    private boolean isLoadingMore = false;
    Unbinder unbinder;
    private GoodsPresenter presenter;
    private String keyWork;
    /**
     * An empty string is the cleared value of each price bound. Every tab change and every new
     * search resets both bounds to it.
     */
    private String begin_price = "";
    private String end_price = "";
    private String currentSort;
    private String hasCoupon = "";
    /**
     * "1" requests only good goods (the 好货 tab or filter), "0" requests all goods.
     */
    private String good_rate = "0";
    /**
     * Selected tab: 0 综合, 1 销量, 2 好货, 3 the filter menu, which also holds the price sorts.
     */
    private int currentPos;
    /**
     * keyHeight is one key row in pixels (30dp). keyTotalHeight is the height of the blank header
     * currently in the grid, and searchGoods compares against it to decide whether the adapter
     * must be rebuilt.
     */
    private int keyHeight;
    private int keyTotalHeight;
    /**
     * Config received from the presenter. It is used only to pick the link opened from the
     * no-goods view and may still be null when that view appears.
     */
    private Config config;

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(4, 4) {
        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // Shows the back-to-top button whenever the list is not at its top.
            callbackBoxStatus(!isTop);
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            // Both the bottom flag and isLoadingMore must allow the load, so repeated bottom
            // callbacks during one pending request do not skip pages. The page is incremented
            // before the request and then recorded again by getGoodsData.
            if (isBottom && !isLoadingMore) {
                isLoadingMore = true;
                getGoodsData(++currentPage);
            }
        }

        @Override
        public void scrollUp(boolean isUpScroll) {
            super.scrollUp(isUpScroll);
            // Shows the key and sort bar when isUpScroll is true and hides it otherwise.
            showSort(isUpScroll);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists so that every later request path has a presenter.
        presenter = new GoodsPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Stack of searched keywords, newest last. A keyword equal to the current top is not pushed
     * again, so searching "a" twice leaves [a].
     */
    private List<String> historyKey = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run first: it computes keyHeight and keyTotalHeight, which initView passes
        // on to initResultView when it sizes the grid header. The arguments must carry both
        // extras, because searchGoods calls isEmpty on the key list.
        initData();
        initView();
        keyWork = getArguments().getString(EXTRA_KEY);
        ArrayList<IntelligentKey> keyList = getArguments().getParcelableArrayList(EXTRA_KEY_LIST);
        searchGoods(keyWork, keyList);
    }

    /**
     * Resets the query to the given keyword with default sort, no price range and good_rate "0",
     * shows the related keys, and requests page 1. When the history holds more than one keyword, a
     * back key is inserted at the front of the caller's list so the user can return to the
     * previous search.
     */
    public void searchGoods(String keyWork, ArrayList<IntelligentKey> list) {
        if (historyKey.isEmpty() || !historyKey.get(historyKey.size() - 1).equals(keyWork)) {
            historyKey.add(keyWork);
        }
        for (String s : historyKey) {
            JLongLogs.e("--historyKey--" + s);
        }
        if (historyKey.size() > 1) {
            list.add(0, new IntelligentKey(getString(R.string.key_back)));
        }
        showSort(true);
        // Tells the list it is at the top, as if scrolled there, for the new result set.
        recyclerView.setUp(true);
        this.keyWork = keyWork;
        currentSort = "";
        begin_price = "";
        end_price = "";
        good_rate = "0";
        // Setting currentPos to 0 first makes setCurrentPos(0) only recolour the tabs. A tab
        // change there would send its own page-1 request in addition to the one sent at the end of
        // this method.
        currentPos = 0;
        setCurrentPos(0);
        rvIData.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        lineIData.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        keyListAdapter.setKeyList(list);
        // With keys shown, the header is two key rows plus 5.5dp. At density 2, one row is 60px,
        // so the header is roughly 60 * 2 + 11 = 131px. Without keys, it is one row (60px).
        int keyH = list.isEmpty() ? keyHeight : keyHeight * 2 + DensityUtil.dip2px(mActivity, 5.5f);
        // The header height is fixed when the adapter is created, so a change needs a new adapter
        // from initResultView. Otherwise the existing adapter is only emptied and set to load
        // more.
        if (keyTotalHeight != keyH) {
            keyTotalHeight = keyH;
            initResultView();
        } else {
            recyclerAdapter.setGoodsList(1, new ArrayList<>());
            recyclerAdapter.setLoadMore(true);
        }
        getGoodsData(1);
    }

    /**
     * 价格筛选
     *
     * @param sortType  0：综合
     *                  1：销量
     *                  2：价格低到高
     *                  3：价格高到低
     * @param beginP    最低价
     * @param endPrice  最高价
     * @param isGoodKey 是否好货
     */
    public void setPriceFilter(int sortType, boolean isGoodKey, String beginP, String endPrice) {
        good_rate = isGoodKey ? "1" : "0";// 好货
        begin_price = beginP;
        end_price = endPrice;

        if (sortType == 0) {
            currentSort = "";// 综合
        } else if (sortType == 1) {
            currentSort = SORT_KEY_TOTAL_SALES + SORT_KEY_DES; // 销量
        }

        if (sortType == 2) {
            currentSort = SORT_KEY_PRICE + SORT_KEY_ASC; // 价格低到高
        } else if (sortType == 3) {
            currentSort = SORT_KEY_PRICE + SORT_KEY_DES; // 高到低
        }

        // Set first, as in searchGoods, so setCurrentPos below only recolours the tabs: a tab
        // change there would clear the chosen price range and send a second page-1 request.
        currentPos = sortType == 0 ? (isGoodKey ? 2 : 0) : sortType == 1 ? 1 : 3;
        switch (sortType) {
            case 0:
                if (isGoodKey)
                    setCurrentPos(2);
                else
                    setCurrentPos(0);
                break;
            case 1:
                setCurrentPos(1);
                break;
            case 2:
            case 3:
                setCurrentPos(3);
                break;
        }

        // The list is emptied before the page-1 request so old results are not shown under the new
        // filter.
        recyclerAdapter.setGoodsList(1, new ArrayList<>());
        recyclerAdapter.setLoadMore(true);
        getGoodsData(1);
    }

    private void initData() {
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
        mSortShowAction = AnimHelper.getSortShowAnim();
        mSortHiddenAction = AnimHelper.getSortHideAnim();
        // Converts the 30dp key row to pixels. The grid header starts at this single-row height,
        // before any key list is known.
        keyHeight = DensityUtil.dip2px(mActivity, 30);
        keyTotalHeight = keyHeight;
    }

    private void initView() {


        Bitmap bmpDraw = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sort_menu);
        AlignCenterImageSpan alignCenterImageSpan = new AlignCenterImageSpan(mActivity, bmpDraw);

        // The trailing "*" is only a placeholder character. The span set below draws the sort-menu
        // icon in its place, centred on the text.
        SpannableString spa = new SpannableString("筛选 *");
        spa.setSpan(alignCenterImageSpan, spa.length() - 1, spa.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSortMenu.setText(spa);

        // Related keys scroll horizontally. Tapping one calls onItemClick on this fragment.
        rvIData.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        keyListAdapter = new KeyListHorizontalAdapter(mActivity, this);
        rvIData.setAdapter(keyListAdapter);
        initResultView();
    }

    private void initResultView() {
        // Builds a fresh adapter whose first item is a blank full-width view of keyTotalHeight.
        // The first goods row therefore starts below a band as tall as the key area. The adapter
        // also shows a footer item.
        recyclerAdapter = new SearchGoodsAdapter(mActivity, false);
        recyclerAdapter.showFooterV(true);
        //初始位置
        LinearLayout footView = new LinearLayout(mActivity);
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyTotalHeight));
        recyclerAdapter.setHeadViews(footView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 (the blank header) and the last position (the footer) span both
                // columns. Every other item fills one of the two columns.
                if (position == 0) {
                    return 2;
                }
                boolean isFoot = position == recyclerAdapter.getItemCount() - 1;
                return !isFoot ? 1 : 2;
            }
        });
        recyclerView.setLayoutM(gridLayoutManager);
        recyclerView.setAdapter(recyclerAdapter);
        // The scroll callback drives the back-to-top button, the showing and hiding of the sort
        // bar, and the loading of further pages.
        recyclerView.setScrollCallback(scrollCallback);
    }

    /**
     * 0：综合
     * 1：销量
     * 2：好货
     * 3：价格
     */
    public void setCurrentPos(int currentPos) {
        if (this.currentPos != currentPos) {
            good_rate = "0";
            if (currentPos == 0) {
                currentSort = "";
            } else if (currentPos == 1) {
                currentSort = SORT_KEY_TOTAL_SALES + SORT_KEY_DES;
            } else if (currentPos == 2) {
                good_rate = "1";
                currentSort = "";
            }
            begin_price = "";
            end_price = "";
            recyclerAdapter.setGoodsList(1, new ArrayList<>());
            recyclerAdapter.setLoadMore(true);
            getGoodsData(1);
        }
        this.currentPos = currentPos;
        // Every tab is greyed first, then only the selected one gets the theme colour.
        tvSort1.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
        tvSort2.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
        tvSort3.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
        tvSortMenu.setTextColor(ContextCompat.getColor(mActivity, R.color.gray_66));
        switch (this.currentPos) {
            case 0:
                tvSort1.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                break;
            case 1:
                tvSort2.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                break;
            case 2:
                tvSort3.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                break;
            case 3:
                tvSortMenu.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
                break;
        }
    }

    /**
     * 综合
     */
    @OnClick(R.id.tv_sort_1)
    public void clickSort1(View v) {
        setCurrentPos(0);
    }

    /**
     * 累计销量
     */
    @OnClick(R.id.tv_sort_2)
    public void clickSort2(View v) {
        setCurrentPos(1);
    }

    /**
     * 好货精选
     */
    @OnClick(R.id.tv_sort_3)
    public void clickSort3(View v) {
        setCurrentPos(2);
    }

    /**
     * 其他
     */
    @OnClick(R.id.tv_sort_menu)
    public void clickSortMenu(View v) {
        // Translates the current tab into the sort type the filter screen expects, which matches
        // the codes setPriceFilter accepts back. Tab 2 becomes type 0 with the good flag set. Tab
        // 3 becomes type 2 when the sort is "price_asc" and type 3 otherwise.
        if (mActivity instanceof SearchAndResultActivity) {
            switch (currentPos) {
                case 0:
                case 1:
                    ((SearchAndResultActivity) mActivity).clickFilter(currentPos, begin_price, end_price, good_rate.equals("1"));
                    break;
                case 2:
                    ((SearchAndResultActivity) mActivity).clickFilter(0, begin_price, end_price, true);
                    break;
                case 3:
                    ((SearchAndResultActivity) mActivity).clickFilter(currentSort.equals(SORT_KEY_PRICE + SORT_KEY_ASC) ? 2 : 3, begin_price, end_price, good_rate.equals("1"));
                    break;
                default:
                    break;
            }
        }
    }

    private void getGoodsData(int currentPage) {
        // Sends every query field together. The page is recorded after the request so that the
        // result callbacks read the page just requested.
        presenter.searchGoods2(currentPage, keyWork, currentSort, begin_price, end_price, hasCoupon, good_rate);
        this.currentPage = currentPage;
    }

    /**
     * A null argument hides the empty view and shows the list. Otherwise the list is hidden and
     * the image, tip and optional button come from emptyData.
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
            // For the no-network type, the button retries page 1 with the current query. For any
            // other type, it opens a link page: config's search URL, or Constant.ARTICLE_URL +
            // "27" when config is null or its URL is empty.
            tvNotify.setOnClickListener(v -> {
                if (emptyData.getType() == EmptyData.TYPE_NO_NETWORK) {
                    rlEmpty.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerAdapter.setGoodsList(1, new ArrayList<>());
                    recyclerAdapter.setLoadMore(true);
                    getGoodsData(1);
                } else {
                    BaseData baseData = new BaseData();
                    baseData.setClick_type("url");
                    baseData.setClick_value((config == null || config.getSearch_url().isEmpty()) ? Constant.ARTICLE_URL + "27" : config.getSearch_url());
                    baseData.setIs_login("0");
                    //没有接口数据，需要手动设置链接和是否需要登录
                    OpenActHelper.getInstance(mActivity).openAct(baseData);
                }

            });
        } else {
            tvNotify.setVisibility(View.GONE);
        }
    }

    private void showSort(boolean isShowSort) {
        // Acts only when the visibility actually changes, so repeated scroll callbacks do not
        // restart the animation.
        if (isShowSort && llKey.getVisibility() == View.GONE) {
            llKey.startAnimation(mSortShowAction);
            llKey.setVisibility(View.VISIBLE);
        } else if (!isShowSort && llKey.getVisibility() == View.VISIBLE) {
            llKey.startAnimation(mSortHiddenAction);
            llKey.setVisibility(View.GONE);
        }
    }

    public void callbackBoxStatus(boolean isShowBox) {
        // Like showSort, this animates only on a real visibility change.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShowBox) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShowBox) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View btn) {
        scrollToTop();
    }

    private void scrollToTop() {
        // Jumping to position 4 first keeps the smooth scroll short however far down the list is.
        // The 30ms delay lets that jump take effect before the smooth scroll to 0 starts.
        recyclerView.scrollToPosition(4);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @Override
    public void getGoodsList(List<Goods> goods, boolean hasMore, String endMsg) {

    }

    @Override
    public void getSearchGoodsList(List<SearchGoods> goodsList, boolean hasMore, String endMsg) {
        setEmptyData(null);
        // Passes the recorded page together with the goods to the adapter, then clears
        // isLoadingMore so the next bottom reach can request another page.
        recyclerAdapter.setGoodsList(currentPage, goodsList);
        recyclerAdapter.setEndMsg(endMsg);
        recyclerAdapter.setLoadMore(hasMore);
        isLoadingMore = false;
    }

    @Override
    public void returnConfig(Config config) {
        // Kept only for the link behind the no-goods view.
        this.config = config;
    }

    @Override
    public void getGoodsFailed(boolean isNetWorkError, String errorMag) {
        JLongLogs.e("--error-" + errorMag);
        // On page 1, a network error keeps the current list with a toast if goods are already
        // shown, otherwise it shows a retry view. Other errors show the no-goods view. On later
        // pages, a network error shows a toast and steps the page back so it is requested again,
        // while other errors stop further loading.
        if (currentPage == 1) {
            if (isNetWorkError) {
                if (recyclerAdapter.getDatas().size() > 0) {
                    ToastHelper.showTipNormal(mActivity, errorMag);
                } else {
                    setEmptyData(new EmptyData(EmptyData.TYPE_NO_NETWORK).setImgRes(R.string.icon_no_network).setTipContent(errorMag)
                            .showBtn(true).setTipOperate(getString(R.string.restart_load)));
                }
            } else {
                setEmptyData(new EmptyData(EmptyData.TYPE_NO_DATA).setImgRes(R.string.icon_no_goods).setTipContent(errorMag).showBtn(false)
                        .setTipOperate(getString(R.string.has_data_notify)));
            }
        } else {
            if (isNetWorkError) {
                ToastHelper.showTipNormal(mActivity, errorMag);
                currentPage--;
            } else {
                recyclerAdapter.setLoadMore(false);
            }
        }
        // Cleared on every failure path so scrolling can start another request.
        isLoadingMore = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound view field. The presenter is then unsubscribed.
        unbinder.unbind();
        presenter.unSubscribe();
    }

    @Override
    public void onItemClick(String key) {
        if (mActivity instanceof SearchAndResultActivity) {
            // The back key is recognised by its text. With history [a, b, c], tapping it leaves
            // [a, b] and hands "b" to the activity. If "b" is then searched again, searchGoods
            // does not push it again because it equals the top.
            if (key.equals(getString(R.string.key_back))) {
                if (!historyKey.isEmpty() && historyKey.size() >= 2) {
                    // remove by index so an earlier equal key is not removed instead
                    historyKey.remove(historyKey.size() - 1);
                    ((SearchAndResultActivity) mActivity).returnResultKey(historyKey.get(historyKey.size() - 1));
                }
            } else
                ((SearchAndResultActivity) mActivity).returnResultKey(key);
        }
    }

    public void clearHis() {
        // After clearing, the next searchGoods starts a new stack, and no back key is added until
        // a second keyword is searched.
        historyKey.clear();
    }

    public void setHasCoupon(String has_coupon) {
        // Only the coupon flag changes; sort, price range and good-rate are kept. Unlike the tab
        // and filter paths, the adapter is not emptied before the page-1 request.
        hasCoupon = has_coupon;
        currentPage = 1;
        getGoodsData(1);
    }
}
