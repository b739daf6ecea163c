/*
 * Shows flash sale time slots as scrollable tabs over a pager, with one FlashSaleFragment per
 * slot, under an app bar and a pull-to-refresh layout. activityCreated sets up the views and loads
 * the reminder list first, then asks a FlashSalePresenter for the slots. showTimeList builds the
 * fragments, picks the slot whose title matches the given value, and only then attaches the pager
 * and tabs. currentPage names the visible slot and is shared by the tabs, refresh and the enable
 * checks. Refresh is enabled only while the app bar offset is at least 0 and the current
 * fragment's getVOffset is at most 0, and it is turned off during sideways swipes.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.db.CalendarEventDao;
import com.miriro.jlongwork.entity.CalendarEvent;
import com.miriro.jlongwork.entity.FlashSaleTime;
import com.miriro.jlongwork.mvp.contract.FlashSaleContract;
import com.miriro.jlongwork.mvp.presenter.FlashSalePresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.fragment.FlashSaleFragment;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.bar.Eyes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FlashSaleActivity extends BaseActivity implements FlashSaleContract.MainView {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;


    /**
     * Touch-down point, compared on each move to tell a sideways swipe from a vertical one.
     */
    private float startX, startY;

    private void initD() {
        new FlashSalePresenter(this).getTimeList();
    }

    /**
     * Parallel lists: entry i of timeList describes the slot shown by listFragment entry i and by
     * tab i.
     */
    private List<FlashSaleTime> timeList = new ArrayList<>();
    private List<FlashSaleFragment> listFragment = new ArrayList<>();
    /**
     * Index of the selected slot; it stays 0 when no title matches and changes on each tab
     * selection.
     */
    private int currentPage = 0;

    private void initV() {
        Eyes.setStatusBarColor(this, ContextCompat.getColor(mActivity, R.color.theme_color));
        getReminderList(JLongApp.getInstances().getDaoSession().getCalendarEventDao());
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Stored so freshViewEnabled, which is also called from touch events, can use the
                // last known app bar position.
                appBarOffset = verticalOffset;
                freshViewEnabled("appBarLayout");
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Before the slots arrive listFragment is empty, so a pull only stops the spinner.
                if (listFragment.size() <= currentPage) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                FlashSaleFragment currentFragment = listFragment.get(currentPage);
                // A fragment whose view does not exist yet cannot reload, so the spinner is
                // stopped at once instead.
                if (currentFragment.isHasCreateView()) {
                    currentFragment.getGoodsData(1);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        initViewPager();

    }

    private void initViewPager() {
        // Keeps up to three pages on each side of the current one alive, so nearby slots are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float y = event.getY();
                        float x = event.getX();
                        // For example, a move of 40 px sideways and 10 px down counts as a swipe
                        // and disables refresh until the finger lifts.
                        if (Math.abs(x - startX) > Math.abs(y - startY)) {//左右滑动
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // Lifting or cancelling recomputes the enabled state rather than simply
                        // turning refresh back on.
                        freshViewEnabled("ACTION_CANCEL");
                        break;
                }
                // Returning false leaves the event to the pager, so paging still works.
                return false;
            }
        });
    }

    private int appBarOffset;

    public void freshViewEnabled(String from) {
        // Before the fragment at currentPage exists, nothing changes and the enabled state stays
        // as it was.
        if (listFragment.size() > currentPage) {
            FlashSaleFragment currentFragment = listFragment.get(currentPage);
            int fgOffset = currentFragment.getVOffset();
            JLongLogs.e(from + "--->  page : " + currentPage + ",,appBarOffset : " + appBarOffset + ",,vOffset : " + fgOffset);
            // For example, an app bar offset of 0 with a fragment offset of 0 enables refresh,
            // while an app bar offset of -120 (partly collapsed) disables it.
            if (appBarOffset >= 0 && fgOffset <= 0) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
    }

    private void initTimeV() {
        ResultPageAdapter pageAdapter = new ResultPageAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(pageAdapter);
        // Jumps without animation to the slot chosen in showTimeList.
        viewPager.setCurrentItem(currentPage, false);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager made one tab per page, so tab i gets the custom layout and is styled
        // as selected only when i equals currentPage.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.item_frash_sale_time);
                int position = currentPage;
                setTabItem(tabAt.getCustomView(), i, position == i);
            }
        }
        // Added after the initial styling, so the setup does not fire it; it keeps currentPage,
        // the tab styles and the pager page in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentPage = tab.getPosition();
                setTabItem(tab.getCustomView(), tab.getPosition(), true);
                viewPager.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabItem(tab.getCustomView(), tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @OnClick(2131296597)
    public void clickBack(View view) {
        finish();
    }
    @OnClick(R.id.tv_share)
    public void clickShare(View view) {
    }


    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_flash_sale;
    }

    @Override
    protected void activityCreated() {
        initV();
        initD();
    }


    // 已添加到系统日历的提醒列表
    public static List<CalendarEvent> reminderList = new ArrayList<>();

    /**
     * Replaces the shared static list with events whose BeginTime is after today's hour 0. Minutes,
     * seconds and milliseconds are set to 0, so at 15:42:10 the cutoff is 00:00:00.
     */
    public void getReminderList(CalendarEventDao eventDao) {
        try {
            // The old shared list is emptied before being replaced, so if the query throws the
            // list is left empty.
            reminderList.clear();
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            reminderList = eventDao.queryBuilder()
                    .where(CalendarEventDao.Properties.BeginTime.gt(calendar.getTimeInMillis())).build().list();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static list outlives the activity, so it is emptied when the activity is destroyed.
        reminderList.clear();
    }


    @Override
    public void showTip(String result) {
        ToastHelper.showTipNormal(mActivity, result);
    }

    @Override
    public void showLoading(boolean isLoading) {
        // Both loading states only stop the refresh spinner; isLoading is not read.
        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void showTimeList(List<FlashSaleTime> list, String currentTmp) {

        try {
            timeList.clear();
            timeList.addAll(list);
            for (FlashSaleTime saleTime : list) {
                // A null currentTmp throws on the first slot, and the catch then skips building
                // any fragments or tabs.
                if (currentTmp.equals(saleTime.getTitle())) {
                    currentPage = list.indexOf(saleTime);
                }
                FlashSaleFragment fragment = new FlashSaleFragment();
                Bundle bundle = new Bundle();
                // Each fragment gets its slot in its arguments under the key "data".
                bundle.putSerializable("data", saleTime);
                fragment.setArguments(bundle);
                listFragment.add(fragment);
            }
            JLongLogs.e("TAG___初始化数据");
            // The pager and tabs are attached only after every fragment exists.
            initTimeV();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Pages come straight from listFragment, so the page count and order follow that list.
     */
    public class ResultPageAdapter extends FragmentPagerAdapter {
        private List<FlashSaleFragment> fragmentList;

        ResultPageAdapter(FragmentManager fm, List<FlashSaleFragment> list) {
            super(fm);
            this.fragmentList = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    public void setTabItem(View view, int position, boolean isSelect) {
        if (view == null) {
            return;
        }
        // Returns early without a view or without a slot at this position, leaving that tab
        // unstyled.
        if (timeList == null || timeList.size() <= position || timeList.get(position) == null) {
            return;
        }
        FlashSaleTime flashSaleTime = timeList.get(position);
        View rlContent = view.findViewById(R.id.rl_content);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each tab is one fifth of the screen width so five fit across; for example, 1080 px gives
        // 216 px per tab.
        layoutParams.width = JLongApp.getScreenW(mActivity) / 5;
        rlContent.setLayoutParams(layoutParams);

        View view_bg = view.findViewById(R.id.view_bg);
        TextView tv_time = view.findViewById(R.id.tv_time);
        TextView tv_status = view.findViewById(R.id.tv_status);
        if (isSelect) {
            tv_time.setTextColor(ContextCompat.getColor(mActivity, R.color.theme_color));
            view_bg.setVisibility(View.VISIBLE);
            tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tv_status.setTextSize(14);
            // Time text size depends on a non-empty getA_sub(): selected tabs use 12 with it and
            // 18 without, and unselected tabs use 14 and 16.
            if (!TextUtils.isEmpty(flashSaleTime.getA_sub())) {
                tv_time.setTextSize(12);
            } else {
                tv_time.setTextSize(18);
            }
        } else {
            tv_time.setTextColor(ContextCompat.getColor(mActivity, R.color.white_55));
            view_bg.setVisibility(View.INVISIBLE);
            tv_status.setTextColor(ContextCompat.getColor(mActivity, R.color.white_55));
            tv_status.setTextSize(12);
            if (!TextUtils.isEmpty(flashSaleTime.getA_sub())) {
                tv_time.setTextSize(14);
            } else {
                tv_time.setTextSize(16);
            }
        }
        tv_time.setText(flashSaleTime.getTitle());
        tv_status.setText(flashSaleTime.getStatus());
    }
}
