/*
 * Two-page screen with a tab bar: a ViewPager holds a home fragment and a personal fragment, and
 * the tab bar and the pager stay in step in both directions. A tab tap goes through gotoPage to
 * the pager. The pager's page-selected callback then updates the tab bar, the title and
 * currentPage, pausing the home fragment when it is left and resuming it on return. A successful
 * user-update event refreshes both fragments. The top-right icon opens a help page in a browser
 * screen, and the back icon closes the activity.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.TabEntity;
import com.miriro.jlongwork.even.UpdateUserEvent;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.MainFragmentAdapter;
import com.miriro.jlongwork.ui.fragment.YGHMyFragment;
import com.miriro.jlongwork.ui.fragment.YGHomeFragment;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.utils.OpenActHelper;

import java.util.ArrayList;
import java.util.List;

public class YGongActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    CommonTabLayout tabLayout;
    @BindView(R.id.tv_more)
    IconTextView tvMore;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;

    /**
     * Page order matters: index 0 must be YGHomeFragment and index 1 YGHMyFragment, because the
     * event observer casts by index and onPageSelected treats index 0 as the home page.
     */
    private List<Fragment> listFragment = new ArrayList<>();

    /**
     * These three arrays are read by the same index in initFragment, so they must keep the same
     * page order.
     */
    private int[] tabItemsRes = {R.string.yg_home, R.string.yg_my};

    private int[] mIconUnSelectIds = {
            R.mipmap.ic_yg_home_normal, R.mipmap.ic_yg_my_normal};

    private int[] mIconSelectIds = {
            R.mipmap.ic_yg_home_selected, R.mipmap.ic_yg_my_selected};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_prize;
    }

    @Override
    protected void activityCreated() {
        // The observer casts list entries by position, so it relies on initFragment having added
        // both fragments before an event is handled.
        LiveEventBus.get().with(LiveEventKeys.UPDATE_USER,UpdateUserEvent.class).observe(this, new Observer<UpdateUserEvent>() {
            @Override
            public void onChanged(UpdateUserEvent event) {
                // Null events and failed updates are ignored; only a successful update refreshes
                // the two pages.
                if(event != null) {
                    if(event.isSuccess()) {
                        ((YGHomeFragment) listFragment.get(0)).refreshData();
                        ((YGHMyFragment) listFragment.get(1)).refreshData();
                    }
                }
            }
        });
        initFragment();

        tvMore.setVisibility(View.VISIBLE);
        tvMore.setText(R.string.icon_helper_1);
        tvMore.setTextColor(ContextCompat.getColor(mActivity, R.color.text_blue));
    }

    private void initFragment() {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the previous page so the home fragment can be paused or resumed. Example:
                // moving from 0 to 1 gives isPage 0, so home is paused; moving from 1 back to 0
                // gives position 0, so home is resumed. On the first selection isPage is -1, so
                // landing on page 0 resumes home.
                int isPage = currentPage;
                currentPage = position;
                if (isPage == 0) {//离开首页时暂停首页
                    listFragment.get(0).onPause();
                }else if (position == 0) {//切回首页时恢复首页
                    listFragment.get(0).onResume();
                }
                // Keeps the tab bar in step when the page changes by swiping as well as by tapping
                // a tab.
                tabLayout.setCurrentTab(position);

                if (position == 0) {
                    tvTitle.setText(tabItemsRes[0]);
                } else if (position == 1) {
                    tvTitle.setText(tabItemsRes[1]);
                }
            }
        });

        // A limit of 4 is above the two pages present, so neither fragment's view is dropped while
        // swiping between them.
        viewPager.setOffscreenPageLimit(4);

        listFragment.add(new YGHomeFragment());
        listFragment.add(new YGHMyFragment());

        MainFragmentAdapter adapter = new MainFragmentAdapter(getSupportFragmentManager(), listFragment);
        viewPager.setAdapter(adapter);
        tabLayout.setOnTabSelectListener(this);

        // The loop bound comes from the selected-icon array, so the title and unselected-icon
        // arrays must be at least as long.
        for (int i = 0;i<mIconSelectIds.length;i++){
            mTabEntities.add(new TabEntity(
                    getString(tabItemsRes[i]), mIconSelectIds[i], mIconUnSelectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // currentPage is still -1 here, so the check in gotoPage passes and the pager is asked to
        // show page 0 without animation.
        gotoPage(0);
        // Sets the first tab's title directly, without depending on whether the page callback
        // fires.
        tvTitle.setText(tabItemsRes[0]);
    }

    @Override
    public void onTabSelect(int position) {
        gotoPage(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Index of the page last reported by onPageSelected; it is -1 until the first report.
     */
    int currentPage = -1;

    public void gotoPage(int position) {
        // Avoids asking the pager for the page it already shows; the switch is immediate, with no
        // smooth scroll, and onPageSelected then updates currentPage.
        if (currentPage != position){
            viewPager.setCurrentItem(position,false);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Bound through the activity's view binding; closes the screen.
     */
    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_more)
    public void clickMore(View view) {
        // Opens a fixed help address inside the app's browser screen through the shared helper.
        OpenActHelper.getInstance(mActivity).openBrowserAct("http://www.help.example/article2.php?aid=38");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
