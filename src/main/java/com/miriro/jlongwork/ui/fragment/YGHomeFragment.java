/*
 * Shows a swipe-refreshable, paged product list, with a header row that cycles through recent
 * participants every three seconds and a back-to-top button that slides in once the list leaves
 * the top. getDataList asks YGPresenter for products and the latest-participant list together, and
 * the answers arrive through returnAllProductList, returnLatestOList and returnBanners. A
 * main-thread Handler loop shares list and mSwitcherCount to rotate the header's avatar and text.
 * The pull-to-refresh listener, the scroll callback and refreshData share currentPage and
 * isLoadingMore. onDestroyView stops the loop, unbinds the views and unsubscribes the presenter.
 */
package com.miriro.jlongwork.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BannerItem;
import com.miriro.jlongwork.entity.YGProduct;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.presenter.YGPresenter;
import com.miriro.jlongwork.net.resp.YGLatestOResp;
import com.miriro.jlongwork.ui.adapter.GlideImageLoader;
import com.miriro.jlongwork.ui.adapter.PrizeListAdapter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class YGHomeFragment extends ViewPagerFragment implements YGContract.HomeView{
    Unbinder unbinder;

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;

    private TranslateAnimation mShowAction, mHiddenAction;

    private PrizeListAdapter mAdapter;
    private YGPresenter presenter;
    private int currentPage = 1;
    /**
     * Message code of the ticker loop; returnLatestOList removes it by the literal 1, which is the
     * same value.
     */
    private final int HOME_AD_RESULT = 1;
    LinearLayout llLatest;
    SimpleDraweeView ivHeader;
    Banner banner;
    TextSwitcher tvNickname;

    /**
     * Count of ticks shown so far; it is taken modulo the list size to pick the entry and is kept
     * when the list is reloaded.
     */
    private int mSwitcherCount = 0;
    private List<YGLatestOResp.YGLatestO> list = new ArrayList<>();
    private List<BannerItem> bannerItemList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yg_home, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new YGPresenter(this);
        initListV();


        // The spinner is switched on by hand because this first load does not come from a pull.
        swipeRefreshLayout.setRefreshing(true);
        getDataList();
    }

    private View initHeaderView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);
        banner = headerView.findViewById(R.id.banner);
        // The banner height is 3/8 of the screen width, so a screen 1080 px wide gives 405 px.
        RelativeLayout.LayoutParams imageBannerLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, JLongApp.getScreenW(mActivity) * 3 / 8);
        banner.setLayoutParams(imageBannerLP);
        // Pages advance every 4000 ms, with the indicator on the right, images loaded through
        // GlideImageLoader and taps sent to bannerListener.
        banner.setDelayTime(4000)
                .setIndicatorGravity(BannerConfig.RIGHT)
                .setOnBannerListener(bannerListener)
                .setImageLoader(new GlideImageLoader());

        return headerView;
    }

    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            JLongLogs.e("--OnBannerClick--" + position);
            // Guards against taps that arrive before returnBanners has delivered any items;
            // position indexes bannerItemList directly.
            if (bannerItemList == null || bannerItemList.isEmpty()) return;
            BannerItem item = bannerItemList.get(position);
            OpenActHelper.getInstance(mActivity).openAct(item);
        }
    };

    private View initSecondView() {
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_yg_home_header, null);
        llLatest = headerView.findViewById(R.id.ll_latest);
        ivHeader = headerView.findViewById(R.id.iv_header);
        tvNickname = headerView.findViewById(R.id.tv_nickname);

        // The switcher needs its factory before the ticker loop makes any setText call.
        initTextSV();

        return headerView;
    }

    private void initTextSV() {
        tvNickname.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView textView = new TextView(mActivity);
                textView.setTextSize(11f + 1f);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.WHITE);

                // A freshly built TextView has no layout params, so the branch below creates
                // full-size FrameLayout params.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) textView
                        .getLayoutParams();
                if (lp == null) {
                    lp = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT);
                }

                textView.setLayoutParams(lp);

                return textView;
            }
        });


        // New text slides in from the bottom while the old text slides up and out.
        tvNickname.setInAnimation(mActivity, R.anim.slide_bottom_in);
        tvNickname.setOutAnimation(mActivity, R.anim.slide_up_out);
    }

    /***
     * 返回顶部
     */
    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {

        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // The button shows whenever the list is away from the top.
            boolean isShow = !isTop;
            callbackBoxStatus(isShow);
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            if (isBottom) {
                // isLoadingMore blocks further page requests until returnAllProductList clears it;
                // the page is raised before the request, e.g. from 1 to 2.
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    currentPage++;
                    getDataList();
                }
            }

        }
    };

    /**
     * Set by the scroll callback and cleared when a product page arrives.
     */
    private boolean isLoadingMore;

    public void callbackBoxStatus(boolean isShow) {
        // Acts only when the visibility changes, so repeated scroll callbacks with the same state
        // do not restart the animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    private void initListV() {
        // The animations are built here, before the scroll callback is attached, because
        // callbackBoxStatus starts them.
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

        mAdapter = new PrizeListAdapter(mActivity);
        // The rotating participant row is added as the list header.
        mAdapter.setHeadViews(initSecondView());
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        recyclerView.setScrollCallback(scrollCallback);

        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts paging at page 1 and reloads the participant list as
                // well.
                currentPage = 1;
                getDataList();
            }
        });

    }

    private void getDataList() {
        // Both requests go out together; the second one passes the string "0" unchanged to the
        // presenter.
        presenter.getAllProductList(currentPage);
        presenter.getLastList("0");
    }

    @Override
    public void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showTipNormal(mActivity, msg);
        }
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh spinner, including the one started in onActivityCreated.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void returnAllProductList(boolean hasNext, List<YGProduct> resultlist) {
        // The adapter receives the page number with the items, and hasNext decides whether
        // load-more stays on.
        mAdapter.setList(currentPage, resultlist);
        mAdapter.setLoadMore(hasNext);
        isLoadingMore = false;
    }

    @Override
    public void returnLatestOList(List<YGLatestOResp.YGLatestO> resultlist) {
        // Pending ticks are removed before the list is replaced, so only one loop runs at a time
        // and no tick reads the old list.
        mHandler.removeMessages(1);
        list = resultlist;
        // An empty list hides the row and starts no loop, so the handler never takes a modulo by
        // zero.
        if (list.isEmpty()) {
            llLatest.setVisibility(View.GONE);
        } else {
            llLatest.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void returnBanners(List<BannerItem> resultlist) {
        // Kept for bannerListener, which indexes it by the tapped position.
        bannerItemList = resultlist;
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HOME_AD_RESULT) {
                // Picks entry mSwitcherCount mod size, so three entries and a count of 4 give
                // index 1, and shows that avatar as a circle with the default header as the
                // failure image.
                FrescoBuilder.Start(mActivity, ivHeader, list.get(mSwitcherCount % list.size()).getAvatar())
                        .setIsCircle(true)
                        .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header))
                        .build();

                // The text is the nickname followed by a fixed suffix.
                String name = list.get(mSwitcherCount % list.size()).getNickname() + "刚刚参与抽奖";
                tvNickname.setText(name);

                mSwitcherCount++;
                // Reposts itself every 3000 ms until returnLatestOList or onDestroyView removes
                // it.
                mHandler.sendEmptyMessageDelayed(HOME_AD_RESULT, 3000);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the loop before unbind so that no tick writes to released views.
        mHandler.removeMessages(HOME_AD_RESULT);
        unbinder.unbind();
        presenter.unSubscribe();
    }

    public void refreshData() {
        // Reloads only the first product page; the participant list is not requested.
        currentPage = 1;
        presenter.getAllProductList(1);
    }
}
