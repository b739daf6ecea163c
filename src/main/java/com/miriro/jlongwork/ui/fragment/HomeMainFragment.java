/*
 * Drives the home screen: a goods list whose header stacks a spacer, an image banner, a two-row
 * horizontal icon grid and a section label, under a search title bar that collapses as the list
 * scrolls. Loading is one callback chain: refreshData asks for flash-sale goods, and each
 * presenter callback starts the next request in turn: banners, then icons, then a page of goods,
 * then hot category tags. isChainLoading marks that chain as pending until the goods callback
 * arrives, and onStop and onStart use it to restart the chain after the presenters are
 * unsubscribed. Calendar reminders of type "HOME" are kept in the shared static reminderList and
 * reloaded after each reminder change.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.db.CalendarEventDao;
import com.miriro.jlongwork.entity.BannerItem;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.Goods;
import com.miriro.jlongwork.entity.GoodsMsData;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.mvp.contract.GoodsContract;
import com.miriro.jlongwork.mvp.contract.NotifyContract;
import com.miriro.jlongwork.mvp.presenter.GoodsPresenter;
import com.miriro.jlongwork.mvp.presenter.NotifyPresenter;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.adapter.FlashSaleResultAdapter;
import com.miriro.jlongwork.ui.adapter.GlideImageLoader;
import com.miriro.jlongwork.ui.adapter.HomeGridAdapter;
import com.miriro.jlongwork.ui.adapter.HomeListAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OSHelper;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.SystemCalendarUtils;
import com.miriro.jlongwork.utils.ToastHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 首页
 */

public class HomeMainFragment extends ViewPagerFragment implements GoodsContract.HomeView, FlashSaleResultAdapter.ClickReminderCallback, NotifyContract.MainView
{
    public static final int TYPE_HOME = 2;

    @BindView(R.id.recyclerView)
    public               MyRecyclerView       recyclerView;
    /**
     * Calendar event table for the reminders; set in onActivityCreated and used by every reminder
     * query and delete here.
     */
    public               CalendarEventDao dao;
    private              HomeListAdapter recyclerAdapter;
    private              GoodsPresenter  presenter;
    private              NotifyPresenter notifyPresenter;
    /**
     * Page of goods most recently requested; 1 means the flash-sale items are merged in and the
     * list is rebuilt from the start.
     */
    private              int             currentPage        = 1;

    Unbinder unbinder;
    private List<BannerItem> bannerItemList;
    /**
     * Flash-sale items from the first step of the load chain, kept until page 1 of goods arrives
     * and prepended to it.
     */
    private List<GoodsMsData> msList = new ArrayList<>();

    private            Banner       mBanner;
    private            MyRecyclerView               rvGride;
    @BindView(R.id.bg_edit)
    View bgEdit;

    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;

    private HomeGridAdapter adapter1;
    private LinearLayoutManager  layoutManager;

    /**
     * Measured once after layout: the search box's starting width and height, and how much of each
     * it loses when the title is fully collapsed.
     */
    private int startW;
    private int scaleW;
    private int startH;
    private int scaleH;
    /**
     * Small dp offset used in the collapse geometry; larger on Flyme.
     */
    private int topH;
    boolean isUpdateTitle;
    /**
     * Set after the one-time measurement in the global layout listener, so later layout passes
     * skip it.
     */
    boolean isMs          = false;

    private ProgressBar progressBar;
    int totalW;
    /**
     * Guards against starting a second page request while one is pending; cleared by both goods
     * callbacks and by onStop.
     */
    private boolean       isLoadingMore      = false;
    /**
     * True from refreshData until the goods callback (success or failure), i.e. while the request
     * chain is still running.
     */
    private boolean       isChainLoading     = false;
    /**
     * Set in onStop when the chain was cut off by unsubscribing, so onStart restarts it from page
     * 1.
     */
    private boolean       reloadOnStart      = false;
    public  int           animDuration       = 500;
    private TranslateAnimation mShowAction;  //返回顶部按钮显示动画
    private TranslateAnimation mHiddenAction;       // 返回顶部按钮隐藏动画

    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;

    @BindView(R.id.tv_tip)
    TextView tvTip;

    @BindView(R.id.et_search)
    TextView etTitleSearch;
    @BindView(R.id.iv_title)
    ImageView ivTitle;

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_notify_count)
    TextView      tvNotifyCount;

    @BindView(R.id.include_title)
    RelativeLayout rlTitle;

    @BindView(R.id.tv_activity)
    IconTextView tvSev;

    /**
     * Scroll distance over which the title fully collapses: the spacer height plus the banner
     * height, added up as the header views are built.
     */
    private int    scrollH;
    private int    screenW;

    private OnBannerListener bannerListener = new OnBannerListener() {
        @Override
        public void OnBannerClick(int position) {
            JLongLogs.e("--OnBannerClick--"+position);
            // Guards the get(position) below when no banner list has been received yet.
            if (bannerItemList == null || bannerItemList.isEmpty()){
                return;
            }
            BannerItem bannerItem =bannerItemList.get(position);
            //界面跳转
            OpenActHelper.getInstance(mActivity).openAct(bannerItem);
        }
    };

    /**
     * Bridges the list's top/bottom detection to the back-to-top button and to paging.
     */
    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
            // Not at the top means the button should show; callbackBoxStatus only animates on a
            // real change.
            callbackBoxStatus(!isTop);
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            // Paging: the page number is advanced before the request, and getGoodsFailed or onStop
            // step it back so the same page is asked for again.
            if (isBottom && !isLoadingMore) {
                isLoadingMore = true;
                currentPage++;
                getGoodsData(currentPage);
            }
        }
    };

    public HomeMainFragment()
    {

    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        JLongLogs.e("--onAttach--");

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        JLongLogs.e("--onCreate--");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_home_main, container, false);
        // Binds the @BindView fields and @OnClick methods to this view; onDestroyView releases the
        // binding.
        unbinder = ButterKnife.bind(this, rootView);
        JLongLogs.e("--onCreateView--");

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Both presenters must exist before refreshData and onResume call into them.
        presenter = new GoodsPresenter(this);
        notifyPresenter = new NotifyPresenter(this);
        JLongLogs.e("--onActivityCreated--");

        final ViewTreeObserver viewTreeObserver = rlTitle.getViewTreeObserver();
        screenW = JLongApp.getScreenW(mActivity);
        dao = JLongApp.getInstances().getDaoSession().getCalendarEventDao();
        getReminderList(dao);
        // The title views have no size until laid out, so the collapse geometry is measured in a
        // global layout callback rather than here.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(!isMs)
                {
                    // topH and f are the gaps left above and below the collapsed search box; Flyme
                    // uses different values.
                    topH = DensityUtil.dip2px(mActivity,1);
                    float f = DensityUtil.dip2px(mActivity,5);
                    if(OSHelper.isFlyme())
                    {
                        topH = DensityUtil.dip2px(mActivity,5);
                        f = DensityUtil.dip2px(mActivity,3);
                    }
                    startW = etTitleSearch.getMeasuredWidth();
                    // The box shrinks until its width equals the title image's width, so the final
                    // X scale is ivTitle width / startW.
                    scaleW = (startW - ivTitle.getMeasuredWidth());
                    startH = etTitleSearch.getMeasuredHeight();
                    // Collapsed height of the box: title row height minus both gaps; scaleH is how
                    // much it must lose to reach it.
                    int begin = (int) (llTitle.getMeasuredHeight() - topH - f);
                    scaleH = (startH - begin);
                    initViewData();
                    isMs = true;
                }
            }
        });
        // Creates the back-to-top animations at once so the button works before the layout
        // callback runs.
        initViewData();
        initTitleView();

        initRecycleView();

        // Starts the load chain; each callback below requests the next piece of data.
        refreshData();

    }


    /**
     * 请求网络数据
     */
    public void refreshData()
    {
        // Cleared only by getGoodsList or getGoodsFailed, at the end of the chain.
        isChainLoading = true;
        getMSData();
    }

    private void initViewData()
    {
        // Separate show and hide animations for the back-to-top button, used by callbackBoxStatus.
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();
    }

    private void initTitleView()
    {

        ///头部搜索栏
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_search_white);
        AlignCenterImageSpan istart = new AlignCenterImageSpan(mActivity, bmp);//居中对齐
        String str = getString(R.string.search_goods);
        // The leading "*" is a placeholder character that the image span at index 0 replaces with
        // the search icon, followed by a space before the hint text.
        String et = "* " + str;
        SpannableString sp = new SpannableString(et);
        sp.setSpan(istart, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTip.setText(sp);
        etTitleSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenActHelper.getInstance(mActivity).openSearchAct();
            }
        });
    }
    public void callbackBoxStatus(boolean isVisible)
    {
        // Acts only on a state change, so repeated scroll callbacks do not restart the animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isVisible) {
            mImageViewReBackTop.startAnimation(mShowAction);
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isVisible) {
            mImageViewReBackTop.startAnimation(mHiddenAction);
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    /**
     * 商品列表
     */
    private void initRecycleView()
    {
        // All header pieces go into one vertical container, which the adapter receives as its head
        // view; scrollH ends up as spacer plus banner height.
        LinearLayout linearLayout = new LinearLayout(mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(initZeroView());
        linearLayout.addView(initHeaderView());

        linearLayout.addView(initSecondView());

        linearLayout.addView(initThirdView());

        recyclerAdapter = new HomeListAdapter(mActivity, this);
        recyclerAdapter.setHeadViews(linearLayout);
        // Shows the list footer, which setEndMsg and setLoadMore update after each page.
        recyclerAdapter.showFooterV(true);


        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutM(layoutManager);
        recyclerView.setScrollCallback(scrollCallback);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                titleAnim(dy);
            }
        });
        recyclerView.setAdapter(recyclerAdapter);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh resets paging and reruns the whole chain, including flash sale,
                // banners and icons.
                currentPage = 1;
                refreshData();
            }
        });

    }

    private void titleAnim(int dy)
    {
        int titleH =llTitle.getMeasuredHeight();
        int scrolledY = getScrollYDistance();
        // Vertical distance the search box and hint move by when fully collapsed; topH / 2 is
        // integer division.
        int begin = (int) (llTitle.getMeasuredHeight() - topH / 2);
        // Before scrollH is reached, every offset and scale is linear in scrolledY / scrollH; past
        // it, the final collapsed values are applied.
        if(scrolledY < scrollH)
        {
            // The title image slides up by its full height over the collapse, e.g. titleH 150,
            // scrollH 600, scrolledY 300 gives 75 px.
            int totalDy = scrolledY * titleH / scrollH;

            ivTitle.setTranslationY(-totalDy);

            // The background behind the box moves up by at most 40 dp.
            float tt = scrolledY * DensityUtil.dip2px(mActivity,40)/scrollH;

            bgEdit.setTranslationY(-tt);
            int eb =  (begin *scrolledY/ scrollH);
            tvTip.setTranslationY(-eb);
            etTitleSearch.setTranslationY(-eb);

            if(startW > 0)
            {
                // The product is divided as int before the float step, e.g. scaleW 500, startW
                // 600, halfway gives 1 - 250/600 ≈ 0.58; at the end it is ivTitle width / startW.
                float e1 = 1.0f- (scaleW * scrolledY/ scrollH) *1.0f /startW;
                etTitleSearch.setScaleX( e1 );
            }
            if( startH > 0)
            {
                // Same shape for height; at the end the box height equals the collapsed height
                // measured in the layout callback.
                float e1 = 1.0f- (scaleH * scrolledY/ scrollH) *1.0f /startH;
                JLongLogs.e("scaleY---"+ e1);
                etTitleSearch.setScaleY( e1 );
            }

        }
        else {
            // Fully collapsed state, matching the values the linear branch reaches at scrolledY ==
            // scrollH.
            ivTitle.setTranslationY( -titleH);


            bgEdit.setTranslationY(-DensityUtil.dip2px(mActivity,40));
            tvTip.setTranslationY(-titleH + topH / 2);

            etTitleSearch.setTranslationY(-titleH + topH / 2);

            if(startW > 0)
            {
                float e1 = 1.0f- (scaleW *1.0f) /startW;
                etTitleSearch.setScaleX( e1 );
            }
            if( startH > 0)
            {
                float e1 = 1.0f-(scaleH *1.0f) /startH;
                etTitleSearch.setScaleY( e1 );
            }
        }

    }


    public int getScrollYDistance() {
       // Position 0 is the header container built in initRecycleView.
       int position = layoutManager.findFirstVisibleItemPosition();
       // Once the header has scrolled off, the distance is reported as scrollH, which holds the
       // title fully collapsed.
       if(position >0)
       {
          return scrollH;
       }
       View firstVisiableChildView = layoutManager.findViewByPosition(position);
       int itemHeight = firstVisiableChildView.getHeight();
       // With position 0 this is just -top, the number of pixels of the header scrolled above the
       // list's top edge.
       return (position) * itemHeight - firstVisiableChildView.getTop() ;
   }



    /*****************************************网络请求*************************************************/
    /**
     * 获取闪购商品
     */
    private void getMSData()
    {
        presenter.getMSGoods();
    }

    /**
     * 获取商品列表
     */
    private void getGoodsData(int page)
    {
        presenter.getHomeGoods(page);
    }


    /**
     * 获取icon
     */
    private void getIconsData()
    {
        presenter.getIconObjList();
    }

    /**
     * 获取banner
     */
    public void getBannerData()
    {
        presenter.getBannerList();
    }

    /**
     * 获取分类热门标签
     */
    public void getHotClassifyData()
    {
        presenter.getHotClassifyList();
    }


    private View initZeroView()
    {
        View view = new View(mActivity);
        view.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.gray_f7));
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mActivity, 40));
        // Adds this spacer's 40 dp to the collapse distance.
        scrollH += layoutParams.height;
        view.setLayoutParams(layoutParams);
        return view;

    }
    /**
     * 轮播图
     */
    private View initHeaderView()
    {
        View topView = LayoutInflater.from(mActivity).inflate(R.layout.layout_banner, null);
        mBanner = topView.findViewById(R.id.banner);
        // Banner height is 3/8 of the screen width, e.g. 1080 px wide gives 405 px; that height is
        // also added to scrollH.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenW*3/8);
        mBanner.setLayoutParams(lp);
        // Slides every 4 seconds; clicks go to bannerListener, which maps the position into
        // bannerItemList.
        mBanner.setDelayTime(4000).setIndicatorGravity(BannerConfig.RIGHT).setOnBannerListener(bannerListener).
                setImageLoader(new GlideImageLoader());
        scrollH += lp.height;
        return topView;
    }

    private View initSecondView()
    {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_gridview_new, null);
        adapter1 = new HomeGridAdapter(mActivity);
        // Two rows scrolling horizontally: items fill column by column, which is why
        // getIconObjList reorders them with sortList.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
        layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
        rvGride = view.findViewById(R.id.recyclerView1);
        rvGride.setLayoutM(layoutManager);
        rvGride.setAdapter(adapter1);
        // Starts empty; getIconObjList supplies the real items.
        adapter1.setList(new ArrayList<IconObject>());

        // Default range of the scroll bar; getIconObjList replaces it once the icon count is
        // known.
        totalW = JLongApp.getScreenW(mActivity);
        progressBar = view.findViewById(R.id.progressBar);
        rvGride.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                try {
                    // Uses the local grid layout manager, not the fragment's list layout manager;
                    // any failure, such as no child yet, is caught and printed.
                    View mFirstVisibileView = rvGride.getChildAt(0);
                    int ii = mFirstVisibileView.getWidth();
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Two items per column, so the position divided by 2 is the index of the first
                    // visible column.
                    int firstVisibilePX =firstItemPosition/2;
                    int laseVisibilePX = (firstVisibilePX +1 ) * ii;

                    // Right edge of the first visible column on screen.
                    int top = layoutManager.getDecoratedRight(mFirstVisibileView);

                    // Pixels scrolled: that column's right edge in content coordinates minus its
                    // on-screen edge, e.g. width 216, position 6 gives 4 × 216 = 864, right edge
                    // 100 gives 764.
                    int totalWPg = laseVisibilePX - top;

                    // The secondary progress marks the end of the visible window, clamped to
                    // totalW.
                    int secondaryPg = totalWPg + JLongApp.getScreenW(mActivity);
                    progressBar.setProgress(totalWPg >= 0 ? totalWPg: 0);
                    progressBar.setSecondaryProgress((secondaryPg > totalW ? totalW : secondaryPg) );
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = screenW;
        view.setLayoutParams(layoutParams);
        return view;
    }


    //今日特卖
    private View initThirdView()
    {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_home_third, null);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = screenW;
        view.setLayoutParams(layoutParams);
        TextView tvLabel = view.findViewById(R.id.tv_label);
        tvLabel.setText(getString(R.string.today_special_offer));
        return view;
    }


    /**
     * 返回顶部
     */
    @OnClick(R.id.mImageViewReBackTop)
    public void top(View view)
    {
        // Jumps next to the top first so the smooth scroll that follows 30 ms later only covers a
        // short distance.
        recyclerView.scrollToPosition(1);
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(0);
            }
        }, 30);
    }

    @OnClick(R.id.tv_activity)
    public void clickActivity(View view)
    {
        // Opens the activity page as a URL target; is_login is set to "1" for OpenActHelper.
        BaseData baseData = new BaseData();
        baseData.setIs_login("1");
        baseData.setClick_value(Constant.ACTIVITY_URL);
        baseData.setClick_type("url");
        OpenActHelper.getInstance(mActivity).openAct(baseData);
    }
    @OnClick(R.id.et_search)
    public void clickSearch(View view) {
        ((MainActivity) mActivity).clickClassify(view);
    }


    /*****************************************回调*************************************************/
    @Override
    public void onResume()
    {
        super.onResume();

        // The banner auto-plays only when MainActivity.currentPage is 0.
        if(MainActivity.currentPage == 0)
        {
        if (mBanner != null) {
            //开始轮播
            mBanner.startAutoPlay();
        }}
        // Each resume re-asks for the unread count and reloads the reminders so the list reflects
        // changes made elsewhere.
        checkNotify();
        getReminderList(dao);
        // The adapter may not be usable yet; any exception from the refresh is ignored.
        try {
            recyclerAdapter.refresh();
        }catch (Exception e)
        {

        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mBanner != null)
        {
            mBanner.stopAutoPlay();
        }

    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }


    @Override
    public void getGoodsList(List<Goods> list, boolean hasMore,String msg) {
        // On the first page the flash-sale items are converted to goods and inserted at the head
        // of the received list.
        if(currentPage == 1)
        {
            List<Goods> list2 = new ArrayList<>();
            for(GoodsMsData data : msList)
            {
                Goods goodsData = new Goods();
                // Marked as flash-sale entries ("item_ms", is_hd_ms "1"), with the original
                // GoodsMsData attached.
                goodsData.setClick_type("item_ms");
                goodsData.setClick_value(data.getId());
                goodsData.setIs_hd_ms("1");
                goodsData.setItemid(data.getItemid());
                goodsData.setTitle2(data.getTitle());
                goodsData.setImg(data.getImg());
                goodsData.setMemo(data.getMemo());
                goodsData.setPrice(data.getPrice());
                goodsData.setPrice_old(data.getQuan_price());
                goodsData.setHd_ms_list(data);
                list2.add(goodsData);
            }
            // Changes the list passed in by the presenter.
            list.addAll(0,list2);
        }
        // Reloads reminderList before handing the page to the adapter.
        getReminderList(dao);
        swipeRefreshLayout.setRefreshing(false);
        recyclerAdapter.setDatas(currentPage, list);
        recyclerAdapter.setEndMsg(msg);
        recyclerAdapter.setLoadMore(hasMore);
        // Both flags are cleared here, which ends the chain; onStop then has nothing to roll back.
        isLoadingMore = false;
        isChainLoading = false;
        // Last link of the chain; its result is forwarded to MainActivity.
        getHotClassifyData();
    }

    @Override
    public void getGoodsFailed(boolean hasMore,String msg) {
        JLongLogs.e("--error-"+msg);
        swipeRefreshLayout.setRefreshing(false);
        // Rolls back the page advanced in scrollToBottom so the next load asks for it again; page
        // 1 stays 1.
        if (currentPage > 1) {
            currentPage--;
        }
        isLoadingMore = false;
        isChainLoading = false;
        recyclerAdapter.setLoadMore(hasMore);
        ToastHelper.showTipNormal(mActivity, msg);
        // The chain continues to hot tags even when goods fail.
        getHotClassifyData();

    }


    @Override
    public void getBannerList(List<BannerItem> bannerItemList) {
        // Kept for banner clicks, which look items up by position.
        this.bannerItemList = bannerItemList;
        final List<String> list = new ArrayList<>();
        for (BannerItem bannerItem : this.bannerItemList )
        {
            list.add(bannerItem.getImg());
        }
        // The banner is given only the image URLs, in list order.
        mBanner.setImages(list).start();

        // Next step of the chain: icons.
        getIconsData();
    }

    @Override
    public void getIconObjList(List<IconObject> list) {
        // split is the column count, size / 2 rounded up, e.g. 5 icons give 3.
        int size = list.size();
        int ys = size % 2;
        int split = size /2;
        if(ys != 0)
        {
            split = split +1;
        }
        // Reorders so the top row shows the first half and the bottom row the rest.
        sortList(list, split);
        adapter1.setList(list);
        // Ten icons fill five columns; the width formula below gives each column a fifth of the
        // screen, so ten or fewer need no bar.
        if(list.size() <= 10)
        {
           progressBar.setVisibility(View.GONE);
        }else {
            // Content width is split columns of a fifth of the screen, e.g. 14 icons, 1080 px: 7 ×
            // 216 = 1512.
            totalW = JLongApp.getScreenW(mActivity)/5*list.subList(0, split).size();
            rvGride.scrollToPosition(0);
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(totalW);
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(JLongApp.getScreenW(mActivity));
        }

        // Next step of the chain: the current page of goods.
        getGoodsData(currentPage);
    }

    @Override
    public void showHotClassifyList(List<IconObject> list) {
        ((MainActivity)mActivity).showHotClassifyList(list);
    }

    @Override
    public void getMSGoodsList(List<GoodsMsData> list) {
        // Stored for getGoodsList to merge into page 1, then the chain moves on to banners.
        msList = list;
        getBannerData();
    }


    /**
     * 按两行横向网格的顺序重排：前半部分与后半部分交替排列
     */
    private void sortList(List<IconObject> list, int split) {
        // Interleaves the halves so the column-by-column grid shows them as rows: a b c d e with
        // split 3 becomes a d b e c, giving top row a b c and bottom row d e.
        List<IconObject> newList = new ArrayList<>();
        for (int i = 0; i < split; i++) {
            newList.add(list.get(i));
            // With an odd count the last column has no second item.
            if (i + split < list.size()) {
                newList.add(list.get(i + split));
            }
        }
        // Rewrites the caller's list in place so the adapter receives the reordered order.
        list.clear();
        list.addAll(newList);
    }



    @Override
    public void createReminder(String id,String title,String content,long beginT) {
        // Stores the reminder as type "HOME"; on success the reminder list and the list rows are
        // refreshed, and on failure nothing is done.
        SystemCalendarUtils.createReminder(new SystemCalendarUtils.SuccessBack()
    {
        @Override
        public void success() {
            getReminderList(dao);
            recyclerAdapter.refresh();
        }

        @Override
        public void failed() {

        }
    }, mActivity,dao,id,title,content,beginT,"HOME");
    }

    @Override
    public void deleteReminder(String id) {
        try {
            // All HOME reminders recorded for this goods id.
            List<CalendarEvent> list = dao.queryBuilder().where(CalendarEventDao.Properties.BeanId.eq(id),CalendarEventDao.Properties.Type.eq("HOME")).build().list();
            if(list != null)
            {
                if(list.size()> 0)
                {

                    // The system calendar entry is removed by the first match's title; the stored
                    // rows are deleted only if that call returns true.
                    if( SystemCalendarUtils.deleteCalendarEvent(mActivity, list.get(0).getTitle()) )
                    {
                        for(CalendarEvent calendarEvent :list)
                        {
                            dao.delete(calendarEvent);
                        }
                        ToastHelper.showTipNormal(mActivity, R.string.tip_delete_reminder_success);
                        getReminderList(dao);
                        recyclerAdapter.refresh();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Static and shared: replaced on every reload and cleared when the fragment is destroyed.
     */
    public static List<CalendarEvent> reminderList = new ArrayList<>();

    public void getReminderList(CalendarEventDao dao)
    {
        try {
            // Cleared first so that, if the query throws, the list is left empty.
            reminderList.clear();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Keeps only HOME reminders whose begin time is after today's 00:00:00.
            reminderList = dao.queryBuilder().where(CalendarEventDao.Properties.BeginTime.gt(calendar.getTimeInMillis()), CalendarEventDao.Properties.Type.eq("HOME")).build().list();

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared list so no reminders remain from this fragment.
        reminderList.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts the chain from page 1 when onStop interrupted it.
        if (reloadOnStart) {
            reloadOnStart = false;
            currentPage = 1;
            refreshData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops in-flight requests; their callbacks will not arrive, so the flags below are reset
        // here.
        presenter.unSubscribe();
        notifyPresenter.unSubscribe();
        // An abandoned page request is rolled back so the next scroll asks for the same page.
        if (isLoadingMore) {
            isLoadingMore = false;
            if (currentPage > 1) {
                currentPage--;
            }
        }
        // The chain cannot resume midway, so it is rerun in full on the next onStart.
        if (isChainLoading) {
            reloadOnStart = true;
        }
    }

    /**
     * Asks the server for the user's unread notification count; returnNotifyNum shows it.
     */
    public void checkNotify()
    {
        notifyPresenter.getNotifyNum();
    }

    /**
     * The count shows on the 消息 title; at zero (also when logged out) it is hidden.
     */
    @Override
    public void returnNotifyNum(String notifyNum) {
        // TextUtils.isEmpty also covers null.
        boolean none = TextUtils.isEmpty(notifyNum) || "0".equals(notifyNum);
        tvNotifyCount.setVisibility(none ? View.GONE : View.VISIBLE);
        // The text is set even when the badge is hidden.
        tvNotifyCount.setText(notifyNum);
    }


}
