/*
 * Shows the logged-in user's header and a three-tab, paged list of their orders. The login state
 * read from JLongApp decides which header views are visible. The tab position picks one of three
 * status lists, which is sent to YGPresenter with the page number, and the results come back
 * through returnMyOrderList into MyOrdersAdapter. The paging state (currentPage, currentTab and
 * isLoadingMore) is shared by the tab listener, the scroll callback and refreshData. Views are
 * bound in onCreateView and must exist before onActivityCreated builds the tabs, list and
 * presenters; MinePresenter's returnUserInfo callback redraws the header.
 */
package com.miriro.jlongwork.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.MyOrder;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.contract.YGContract;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.mvp.presenter.YGPresenter;
import com.miriro.jlongwork.ui.activity.AddAddressActivity;
import com.miriro.jlongwork.ui.activity.LoginDialog;
import com.miriro.jlongwork.ui.adapter.MyOrdersAdapter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 夺宝
 * 我的
 *
 */
public class YGHMyFragment extends ViewPagerFragment implements YGContract.MyView, MineContract.GetUserView{
    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;

    @BindView(R.id.tv_goto_address)
    TextView tvGotoAddress;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;

    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; after that the
     * bound view fields are null.
     */
    Unbinder unbinder;
    private YGPresenter presenter;
    /**
     * One-based page of the current tab; it is reset to 1 on a tab switch and on refresh, and the
     * scroll callback raises it before each load-more request.
     */
    private int currentPage = 1;
    /**
     * getData maps this position to a status list: 0 to STATUS_WINNING, 1 to STATUS_UN_START, 2 to
     * STATUS_NOT_WINNING, and any other value to STATUS_WINNING.
     */
    private int currentTab = 0;//0已中奖，1进行中，2已失效

    private MyOrdersAdapter ordersAdapter;

    /**
     * Comma-separated status codes, sent unchanged as the filter for each tab's request.
     */
    public static final String STATUS_WINNING = "5,6,7,8";
    public static final String STATUS_UN_START = "0,1";
    public static final String STATUS_NOT_WINNING = "2,3,4";
    private MinePresenter minePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_yg_my, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitleV();
        initTabV();
        initListV();

        // The presenters are created after the views are ready and before getData, which uses
        // presenter at once.
        presenter = new YGPresenter(this);
        minePresenter = new MinePresenter(this);
        getData();
    }

    private void initTitleV() {
        // When logged in, shows the balance, name, avatar and address link; when logged out, hides
        // them and shows the not-logged-in text instead.
        if (JLongApp.getUserInfo() != null) {
            tvMoney.setText(JLongApp.getUserInfo().getBalance_str());

            // Falls back to the mobile number when the nickname is empty, then appends a space and
            // the level name, so an empty nickname gives "<mobile> <level>".
            tvName.setText(TextUtils.isEmpty(JLongApp.getUserInfo().getNickname()) ? JLongApp.getUserInfo().getMobile() : JLongApp.getUserInfo().getNickname());
            tvName.append(" " + JLongApp.getUserInfo().getLevel_name());
            FrescoBuilder.Start(mActivity, ivHeader, JLongApp.getUserInfo().getHeader_img())
                    .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header))
                    .setIsCircle(true)
                    .build();
            tvMoney.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);

            tvUnLogin.setVisibility(View.GONE);
            tvGotoAddress.setVisibility(View.VISIBLE);
            tvGotoAddress.setText("收货地址");

        } else {
            // Loads with an empty address, so the default header set as the failure image is the
            // fallback shown.
            FrescoBuilder.Start(mActivity, ivHeader, "")
                    .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header))
                    .setIsCircle(true)
                    .build();
            tvMoney.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);

            tvUnLogin.setVisibility(View.VISIBLE);
            tvGotoAddress.setVisibility(View.GONE);
        }
    }

    private void initTabV() {
        // The tab order fixes the positions that getData reads. The tabs are added before the
        // listener is set, so TabLayout's automatic selection of the first tab triggers no fetch;
        // onActivityCreated loads tab 0 itself.
        tabLayout.addTab(tabLayout.newTab().setText("已中奖"));
        tabLayout.addTab(tabLayout.newTab().setText("活动中"));
        tabLayout.addTab(tabLayout.newTab().setText("已失效"));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The list is emptied and load-more turned back on only when the tab really
                // changes, and currentPage still holds the old value when it is passed here. In
                // either case paging restarts at page 1 for the selected tab.
                if (currentTab != tab.getPosition()) {
                    ordersAdapter.setOrderList(currentPage, new ArrayList<>());
                    ordersAdapter.setLoadMore(true);
                }
                currentPage = 1;
                currentTab = tab.getPosition();

                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void initListV() {
        ordersAdapter = new MyOrdersAdapter(mActivity);
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(ordersAdapter);
        recyclerView.setScrollCallback(scrollCallback);

        ordersAdapter.setLoadMore(true);
    }

    private boolean isLoadingMore;
    /**
     * Requests the next page when the list reaches the bottom; isLoadingMore blocks further
     * requests until stopRefresh clears it.
     */
    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {


        @Override
        public void scrollToTop(boolean isTop) {
            super.scrollToTop(isTop);
        }

        @Override
        public void scrollToBottom(boolean isBottom) {
            super.scrollToBottom(isBottom);
            if (isBottom) {
                if (!isLoadingMore) {
                    isLoadingMore = true;
                    // The page is raised before getData so the request asks for the new page, e.g.
                    // 2 after page 1.
                    currentPage++;
                    getData();
                }
            }

        }
    };

    /**
     * Maps currentTab to its status list and asks YGPresenter for currentPage of it; the answer
     * arrives in returnMyOrderList.
     */
    private void getData() {
        switch (currentTab) {
            case 0:
            default:
                presenter.getMyOrders(currentPage, STATUS_WINNING);
                break;

            case 1:
                presenter.getMyOrders(currentPage, STATUS_UN_START);
                break;

            case 2:
                presenter.getMyOrders(currentPage, STATUS_NOT_WINNING);
                break;
        }

    }

    @Override
    public void showToast(String msg) {
        // Empty or null messages are dropped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastHelper.showTipNormal(mActivity, msg);
        }
    }

    @Override
    public void stopRefresh() {
        // Lets the scroll callback issue load-more requests again.
        isLoadingMore = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and click listeners, so no view field may be touched after this.
        unbinder.unbind();
    }

    @Override
    public void returnMyOrderList(List<MyOrder> resultlist, String meg) {
        // Each result is passed to the adapter as the current page, and load-more is switched off.
        ordersAdapter.setLoadMore(false);
        ordersAdapter.setOrderList(currentPage, resultlist);
    }

    @OnClick(R.id.tv_goto_address)
    public void gotoAddress(View view) {
        startActivity(new Intent(mActivity, AddAddressActivity.class));
    }

    @OnClick(R.id.rl_head)
    public void clickHeader(View view) {
        // Tapping the header opens the login dialog only when no user is stored; a successful
        // login just shows a toast here.
        if (JLongApp.getUserInfo() == null) {
            new LoginDialog.Builder(mActivity)
                    .setStatusCallback(new LoginDialog.LoginStatusCallback() {
                        @Override
                        public void onLoginSuccess() {
                            ToastHelper.showTipNormal(mActivity, R.string.login_success);
                        }
                    })
                    .show();
        }

    }

    /**
     * Reloads user info, whose callback redraws the header, and restarts the current tab at page
     * 1. Logged out, the header is redrawn at once: asking then would fail, clear the user and post
     * UPDATE_USER, which comes back here again and again (and wipes a login made meanwhile).
     */
    public void refreshData() {
        if (TextUtils.isEmpty(JLongApp.getToken())) {
            initTitleV();
        } else {
            minePresenter.requestUserInfo();
        }
        currentPage = 1;
        getData();
    }

    @Override
    public void returnUserInfo() {
        // MinePresenter calls this after the user info loads; it rereads JLongApp's user to redraw
        // the header.
        initTitleV();
    }
}
