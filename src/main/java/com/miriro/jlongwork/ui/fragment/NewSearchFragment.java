/*
 * Shows a two-column goods grid headed by a search prompt, a voucher count and a flow of
 * hot-search keywords, with swipe-to-refresh and a back-to-top button. onActivityCreated sets up
 * the title and the grid, then loads page 1, which asks GoodsPresenter for the voucher count and
 * the keyword list. returnVoucherCount fills in the count, and returnSearchTypeList builds the
 * adapter with the keyword header. Goods pages arrive through getGoodsList or getGoodsFailed,
 * which stop the refresh spinner and clear isLoadingMore. The scroll callback and those replies
 * share currentPage and isLoadingMore.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.ui.activity.JLongBrowserActivity;
import com.miriro.jlongwork.ui.adapter.GridRecyclerAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.flowlayout.FlowLayout;
import com.miriro.jlongwork.ui.widget.flowlayout.TagAdapter;
import com.miriro.jlongwork.ui.widget.flowlayout.TagFlowLayout;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NewSearchFragment extends ViewPagerFragment implements GoodsContract.NewSearchView {
    /**
     * Set in onCreateView and released in onDestroyView.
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
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_find)
    TextView tvFind;
    GoodsPresenter presenter;

    private TranslateAnimation mShowAction, mHiddenAction;
    private GridRecyclerAdapter recyclerAdapter;

    /**
     * Incremented by the scroll callback before each load-more request, so the first load-more
     * asks for page 2; getGoodsList passes it to the adapter as the page just delivered.
     */
    private int currentPage = 1;
    /**
     * True between a load-more request and its success or failure reply, so repeated end-of-list
     * events do not send parallel requests.
     */
    private boolean isLoadingMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_new, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

        // Created before getGoodsData, because that call and the refresh listener both use it.
        presenter = new GoodsPresenter(this);

        initTitleV();
        initRecyclerV();

        getGoodsData(1);
    }

    private void initTitleV() {
        // The search icon is drawn as an image span over range [0, 1), so it covers the leading
        // asterisk, and the space keeps a gap before the text.
        Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_search_white);
        AlignCenterImageSpan imageSpan = new AlignCenterImageSpan(mActivity, mBitmap);
        SpannableString spannableString = new SpannableString("* " + (getString(R.string.search_goods)));
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(spannableString);
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the prompt opens the search screen instead of searching in place.
                OpenActHelper.getInstance(mActivity).openSearchAct();
            }
        });
    }

    private void initRecyclerV() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, 2);
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Positions 0 and 1 and the last item fill both columns, and every other item takes one;
        // with 10 items, positions 0, 1 and 9 span 2, and positions 2 to 8 sit two per row.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0 || position == 1) {
                    return 2;
                } else if (position == recyclerAdapter.getItemCount() - 1) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutM(mGridLayoutManager);
        recyclerView.setScrollCallback(scrollCallback);

        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1, which asks again for the voucher count and the keyword
                // list.
                getGoodsData(1);
            }
        });
    }

    /**
     * Builds the hot-search header: each keyword becomes a tag, and tapping a tag opens the
     * IconObject whose keyword equals the tag's text.
     */
    private View initFirstView(final List<IconObject> iconObjectList) {
        View indexV = LayoutInflater.from(mActivity).inflate(R.layout.layout_hot_search, null);
        indexV.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
        TextView tvTitle = indexV.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.search_hot);

        final TagFlowLayout flowLayout = indexV.findViewById(R.id.fl_history_search);
        List<String> strList = new ArrayList<>();
        for (IconObject mIconObject : iconObjectList) {
            strList.add(mIconObject.getKeyword());
        }
        flowLayout.setAdapter(new TagAdapter<String>(strList) {
            @Override
            public View getView(FlowLayout parent, int position, String keyWord) {
                View tag = LayoutInflater.from(mActivity).inflate(R.layout.view_flow_textview, flowLayout, false);
                TextView textView = tag.findViewById(R.id.textView);
                textView.setText(keyWord);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView tv = view.findViewById(R.id.textView);
                IconObject mIcon = null;
                // Matching is done by text, and the loop keeps going after a hit, so when keywords
                // repeat, the last matching object is opened.
                for (IconObject mIconObject : iconObjectList) {
                    if (mIconObject.getKeyword().equals(tv.getText().toString())) mIcon = mIconObject;
                }
                OpenActHelper.getInstance(mActivity).openAct(mIcon);
                return true;
            }
        });

        return indexV;
    }

    /**
     * Builds a hot-recommend label row whose height is 50 dp converted to pixels for the current
     * density; at a density of 2 that is 100 px.
     */
    private View initSecondView() {
        View indexV = LayoutInflater.from(mActivity).inflate(R.layout.view_label, null);
        indexV.findViewById(R.id.ll_root).setVisibility(View.VISIBLE);
        TextView tvTitle = indexV.findViewById(R.id.tv_title);
        tvTitle.setText(R.string.hot_recommend);
        RecyclerView.LayoutParams lParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lParams.height = DensityUtil.dip2px(mActivity, 50);
        indexV.setLayoutParams(lParams);
        return indexV;
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback(4) {
        @Override
        public void scrollToBottom(boolean down) {
            super.scrollToBottom(down);
            if (down && !isLoadingMore) {
                isLoadingMore = true;
                // The pre-increment moves currentPage forward before the call, so the request and
                // the later getGoodsList use the same new page number.
                getGoodsData(++currentPage);
            }
        }

        @Override
        public void scrollToTop(boolean up) {
            super.scrollToTop(up);
            callbackBoxStatus(!up);
        }
    };

    /**
     * Animates only on a real change, so repeated scroll events do not restart the show or hide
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
     * Only page 1 sends requests, asking for both the voucher count and the keyword list; for any
     * other value it returns without calling the presenter.
     */
    private void getGoodsData(int newsType) {
        if (newsType == 1) {
            presenter.getVoucherCount();
            presenter.getSearchTypeList();
        }
    }

    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view) {//回顶部
        // Jumps straight to position 8, then after 30 ms smooth-scrolls the rest of the way to 0,
        // so the animation covers only a short distance.
        recyclerView.scrollToPosition(8);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @OnClick(R.id.tv_find)
    public void clickFind(View view) {
        // The address is Constant.ARTICLE_URL with 27 appended, and it reaches
        // JLongBrowserActivity through the "EXTRA_URL" extra.
        String articleUrl = Constant.ARTICLE_URL + 27;
        Intent browserIntent = new Intent();
        browserIntent.setClass(mActivity, JLongBrowserActivity.class);
        browserIntent.putExtra("EXTRA_URL", articleUrl);
        startActivity(browserIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops pending presenter requests whenever the fragment stops, and their replies then
        // never arrive.
        presenter.unSubscribe();
    }

    @Override
    public void getGoodsList(List<Goods> goodsList, boolean hasNext, String endMsg) {
        JLongLogs.e("goodslist = " + goodsList.size());
        swipeRefreshLayout.setRefreshing(false);

        // The adapter gets the page number with the rows, then the end message and whether more
        // pages follow.
        recyclerAdapter.setGoodsList(currentPage, goodsList);
        recyclerAdapter.setEndMsg(endMsg);
        recyclerAdapter.setLoadMore(hasNext);
        isLoadingMore = false;
    }

    @Override
    public void getGoodsFailed(boolean hasNext, String error) {
        JLongLogs.e("--error-" + error);
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;
        // The hasNext value from the failure decides whether the footer keeps offering more pages.
        recyclerAdapter.setLoadMore(hasNext);
        ToastHelper.showTipNormal(mActivity, error);
    }

    @Override
    public void returnVoucherCount(boolean failed, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        // failed chooses between showing msg as a toast and showing it as the count text; either
        // way the refresh spinner stops first.
        if (failed) {
            ToastHelper.showTipNormal(mActivity, msg);
        } else {
            tvCount.setText(msg);
        }
    }

    @Override
    public void returnSearchTypeList(List<IconObject> list) {
        // An empty list leaves the current adapter in place; otherwise each reply, refreshes
        // included, builds a new adapter with the keyword header and attaches it to the grid.
        if (!list.isEmpty()) {
            recyclerAdapter = new GridRecyclerAdapter(mActivity, false);
            recyclerAdapter.showFooterV(false);
            recyclerAdapter.setHeadViews(initFirstView(list));
            recyclerView.setAdapter(recyclerAdapter);
        }
    }
}
