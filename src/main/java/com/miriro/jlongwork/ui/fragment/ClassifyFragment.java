/*
 * Shows categories as two linked lists: a menu of group names and a list of group rows. The
 * presenter is created once the activity exists and loads data the first time the fragment becomes
 * visible. It then reports back through returnClassifyData, showDialog, showTip and showSwitchSex.
 * Tapping a menu entry scrolls the data list through selectMenu, and scrolling the data list moves
 * the menu selection. The dataScroll flag keeps these two paths from fighting, and the switch
 * label decides which sex key is requested on a tap or a refresh.
 */
package com.miriro.jlongwork.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.ClassifyGroupData;
import com.miriro.jlongwork.mvp.contract.ClassifyContract;
import com.miriro.jlongwork.mvp.presenter.ClassifyPresenter;
import com.miriro.jlongwork.ui.adapter.ClassifyItemAdapter;
import com.miriro.jlongwork.ui.adapter.ClassifyMenuAdapter;
import com.miriro.jlongwork.ui.widget.AlignCenterImageSpan;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends ViewPagerFragment implements ClassifyContract.View,
        ClassifyMenuAdapter.SelectTypeCallback {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.rv_data)
    MyRecyclerView rvData;

    Unbinder unbinder;

    /**
     * Set after the first load so later visibility changes do not reload; refreshing and the
     * switch request data instead.
     */
    private boolean firstLoad = false;
    /**
     * Only the first menu tap repeats its smooth scroll after 500 ms (see selectMenu).
     */
    private boolean firstClick = true;
    /**
     * True while a menu tap is scrolling the data list, so the scroll listener does not overwrite
     * the menu selection mid-animation.
     */
    private boolean dataScroll;

    private ClassifyPresenter presenter;
    private ClassifyItemAdapter iconAdapter;
    private ClassifyMenuAdapter menuAdapter;
    RecyclerView.SmoothScroller smoothScroller;
    private LinearLayoutManager lmData;

    /**
     * Half the screen height, set in onActivityCreated; the scroll listener compares row tops
     * against two thirds of it.
     */
    private int screenH;
    /**
     * Menu index last selected, either by a tap or derived from the data list's scroll position.
     */
    private int menuCuPos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_classify, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Example: a 1920 px tall screen gives screenH 960, so the scroll listener's threshold
        // (screenH * 2) / 3 is 640 px.
        screenH = JLongApp.getScreenH(mActivity) / 2;
        initView();
        presenter = new ClassifyPresenter(this);
        // An empty label matches neither value constant, so until the presenter sets one, a tap
        // requests KEY_SEX_MALE and a refresh requests KEY_SEX_FEMALE.
        tvSwitch.setText("");
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // presenter is null until onActivityCreated, so a visibility change before then loads
        // nothing; the first load sends an empty sex key.
        if (!firstLoad && isVisible && presenter != null) {
            swipeRefreshLayout.setRefreshing(true);
            presenter.getClassifyData("");
            firstLoad = true;
        }
    }

    private void initView() {
        //初始化hint
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_search_white);
        AlignCenterImageSpan imageSpan = new AlignCenterImageSpan(mActivity, bitmap);
        // The leading '*' is a placeholder that the image span over index 0 to 1 draws as the
        // icon, and the space separates the icon from the hint text.
        SpannableString spanStr = new SpannableString("* " + getString(R.string.search_goods));
        spanStr.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSearch.setText(spanStr);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenActHelper.getInstance(mActivity).openSearchAct();
            }
        });

        //初始化菜单列表
        rvMenu.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        menuAdapter = new ClassifyMenuAdapter(mActivity, this);
        rvMenu.setAdapter(menuAdapter);
        //初始化数据列表
        lmData = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        smoothScroller = new LinearSmoothScroller(mActivity) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        rvData.setLayoutM(lmData);
        iconAdapter = new ClassifyItemAdapter(mActivity);
        rvData.setAdapter(iconAdapter);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    // Picks the menu entry from the last visible row. If that row's top lies above
                    // the threshold, the row counts as current; otherwise the row before it does.
                    // With a threshold of 640, a last row whose top is at 500 selects pos, and one
                    // at 800 selects pos - 1.
                    int pos = lmData.findLastVisibleItemPosition();
                    if (!dataScroll) {
                        if (lmData.findViewByPosition(pos).getTop() < (screenH * 2) / 3) {
                            menuCuPos = pos;
                        } else menuCuPos = pos - 1;
                        menuAdapter.setSelectPos(menuCuPos);
                        rvMenu.smoothScrollToPosition(menuCuPos);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Refresh compares the label the opposite way from clickSwitch, so for the same label a
        // refresh and a tap request different keys. For example, a label equal to
        // KEY_SEX_FEMALE_VALUE refreshes with KEY_SEX_MALE, but a tap loads KEY_SEX_FEMALE.
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新需要判断，否则会出现数据为男版，而显示为女版
                if (tvSwitch.getText().toString().equals(KEY_SEX_FEMALE_VALUE))
                    presenter.getClassifyData(KEY_SEX_MALE);
                else presenter.getClassifyData(KEY_SEX_FEMALE);
            }
        });
    }

    /**
     * Keys sent to the presenter; the *_VALUE strings below are the labels compared against
     * tvSwitch's text.
     */
    public static final String KEY_SEX_MALE = "1";
    public static final String KEY_SEX_FEMALE = "2";

    public static final String KEY_SEX_MALE_VALUE = "女版";
    public static final String KEY_SEX_FEMALE_VALUE = "男版";

    /**
     * A label equal to KEY_SEX_FEMALE_VALUE loads KEY_SEX_FEMALE, and any other label, including
     * the initial empty one, loads KEY_SEX_MALE.
     */
    @OnClick(R.id.tv_switch)
    public void clickSwitch(View view) {
        //注意此处比较的是文本值，非key
        if (tvSwitch.getText().toString().equals(KEY_SEX_FEMALE_VALUE))
            presenter.getClassifyData(KEY_SEX_FEMALE);
        else presenter.getClassifyData(KEY_SEX_MALE);
    }

    @Override
    public void selectMenu(final int position) {
        dataScroll = true;
        // Jumps straight to within two rows of the target so the smooth scroll only covers a short
        // distance. Example: going from menuCuPos 1 to position 10 jumps to row 8 and then
        // animates to 10, while going from 3 to 4 animates directly.
        if (menuCuPos < (position - 2)) rvData.scrollToPosition(position - 2);
        else if (menuCuPos > (position + 2)) rvData.scrollToPosition(position + 2);

        if (firstClick) {
            firstClick = false;
            // SNAP_TO_START makes the target row land at the top of the list.
            smoothScroller.setTargetPosition(position);
            lmData.startSmoothScroll(smoothScroller);
            //避免第一次点击可能出现混乱的目标位置
            rvData.postDelayed(new Runnable() {
                @Override
                public void run() {
                    smoothScroller.setTargetPosition(position);
                    lmData.startSmoothScroll(smoothScroller);

                }
            }, 500);
        } else {
            smoothScroller.setTargetPosition(position);
            lmData.startSmoothScroll(smoothScroller);
        }
        // Each tap posts its own reset, so dataScroll turns false 2000 ms after a tap and the
        // scroll listener resumes updating the menu.
        rvData.postDelayed(new Runnable() {
            @Override
            public void run() {
                dataScroll = false;
            }
        }, 2000);
        // Records the tapped index right away, because the scroll listener does not update it
        // while dataScroll is true.
        menuCuPos = position;
    }

    @Override
    public void returnDataFailed(boolean isRefresh) {//此版本为一次性加载页面，仅做在完成数据刷新
    }

    @Override
    public void showDialog(boolean isLoading) {
        // The refresh spinner doubles as the loading indicator.
        swipeRefreshLayout.setRefreshing(isLoading);
    }

    @Override
    public void showTip(String msg) {
        ToastHelper.showTipNormal(mActivity, msg);
    }

    @Override
    public void showSwitchSex(String sex) {
        tvSwitch.setText(sex);
    }

    @Override
    public void returnClassifyData(List<ClassifyGroupData> datas) {
        // A null list leaves both lists as they are. An empty list is still passed to both
        // adapters but skips the scroll reset below.
        if (datas == null) return;
        List<String> menus = new ArrayList<>();
        for (ClassifyGroupData cData : datas) {
            // Menu names are deduplicated in first-seen order. selectMenu and the scroll listener
            // use the same index for menu and data rows, and these line up one to one when each
            // group name is distinct.
            if (!menus.contains(cData.getName())) menus.add(cData.getName());
        }
        menuAdapter.setTypeList(menus);
        iconAdapter.setGroupList(datas);
        if (!datas.isEmpty()) {
            //此处对于recycle防止通过setStar..走onLayoutChildren时不能正确获取根据第一视图位置，而无法锁定顶部
            lmData.scrollToPositionWithOffset(0, 0);
            lmData.setStackFromEnd(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unsubscribed before the views are unbound.
        presenter.unSubscribe();
        unbinder.unbind();
    }
}
