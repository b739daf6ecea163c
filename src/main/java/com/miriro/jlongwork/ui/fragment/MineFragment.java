package com.miriro.jlongwork.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.IconObject;
import com.miriro.jlongwork.entity.UpdateInfo;
import com.miriro.jlongwork.mvp.contract.FeedbackContract;
import com.miriro.jlongwork.mvp.contract.MineContract;
import com.miriro.jlongwork.mvp.presenter.FeedbackPresenter;
import com.miriro.jlongwork.mvp.presenter.MinePresenter;
import com.miriro.jlongwork.ui.adapter.HomeGridAdapter;
import com.miriro.jlongwork.ui.adapter.MineMenuRcAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.FrescoBuilder;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the profile tab. It shows the user header and a menu list, and it receives user info,
 * menu and unread-feedback results from two presenters.
 */
public class MineFragment extends ViewPagerFragment implements MineContract.View, MineContract.GetUserView, FeedbackContract.MainView {
    Unbinder unbinder;

    private MinePresenter presenter;
    @BindView(R.id.iv_header)
    SimpleDraweeView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.include_title)
    View includeTitle;
    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;

    private MineMenuRcAdapter menuRcAdapter;
    @BindView(R.id.rv_menu)
    MyRecyclerView rvMenu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_un_login)
    TextView tvUnLogin;
    @BindView(R.id.view_hover)
    MySwipeRefreshLayout viewHover;

    private FeedbackPresenter feedbackPresenter;

    private UpdateInfo updateInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so no container supplies layout params for
        // its root.
        rootView = inflater.inflate(R.layout.fragment_mine, null);
        // The bindings are released in onDestroyView. All @BindView fields stay null from then
        // until the next onCreateView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenters are created before initRecycleV and refreshData, because refreshData
        // calls both of them.
        presenter = new MinePresenter(this, this);
        feedbackPresenter = new FeedbackPresenter(this);

        initTitleV();

        initRecycleV();

        refreshData();

    }

    private void initTitleV() {
        tvBack.setVisibility(View.GONE);
        tvMore.setVisibility(View.GONE);
        tvTitle.setText(R.string.mine);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is fetched on every resume. User info is re-requested only when a token
        // exists.
        feedbackPresenter.getUnReadMun();
        if (!(TextUtils.isEmpty(JLongApp.getToken()))) {
            presenter.requestUserInfo();
        }
    }

    /**
     * There are three cases. With a token, it fetches user info, menu and unread count. With no
     * token but cached user info, it only clears that info and does nothing else in this call.
     * With neither, it shows the logged-out header and loads the menu.
     */
    public void refreshData() {
        if (!(TextUtils.isEmpty(JLongApp.getToken()))) {
            presenter.requestUserInfo();
            presenter.getMenuData();
            feedbackPresenter.getUnReadMun();

        } else if (JLongApp.getUserInfo() != null) {
            JLongApp.clearUserInfo();
        } else {
            initHeaderV();
            presenter.getMenuData();
        }
    }


    /**
     * With user info, it shows balance, name and level and hides the logged-out label. Without it,
     * the reverse happens. Both paths load a circular avatar that falls back to ic_default_header.
     */
    private void initHeaderV() {
        if (JLongApp.getUserInfo() != null) {
            tvMoney.setText(JLongApp.getUserInfo().getBalance_str());
            // The mobile number is shown when the nickname is empty. The level name follows after
            // a space, e.g. nickname "A" and level "B" give "A B".
            tvName.setText(TextUtils.isEmpty(JLongApp.getUserInfo().getNickname()) ? JLongApp.getUserInfo().getMobile() : JLongApp.getUserInfo().getNickname());
            tvName.append(" " + JLongApp.getUserInfo().getLevel_name());

            FrescoBuilder.Start(mActivity, ivHeader, JLongApp.getUserInfo().getHeader_img())
                    .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header))
                    .setIsCircle(true)
                    .build();

            tvMoney.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.VISIBLE);
            tvUnLogin.setVisibility(View.GONE);

        } else {

            FrescoBuilder.Start(mActivity, ivHeader, "")
                    .setFailureImage(ContextCompat.getDrawable(mActivity, R.mipmap.ic_default_header))
                    .setIsCircle(true)
                    .build();


            tvMoney.setVisibility(View.GONE);
            tvName.setVisibility(View.GONE);
            tvUnLogin.setVisibility(View.VISIBLE);
        }
    }


    private View initSecondView() {

        // The adapter and the grid manager both use four columns, so the four fixed icons fill
        // exactly one row.
        HomeGridAdapter adapter = new HomeGridAdapter(mActivity, 4, true);
        adapter.setList(initIconList());

        MyRecyclerView rv = new MyRecyclerView(mActivity);
        rv.setLayoutM(new GridLayoutManager(mActivity, 4));
        rv.setAdapter(adapter);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The explicit screen width replaces the MATCH_PARENT width set just above.
        lp.width = JLongApp.getScreenW(mActivity);
        rv.setLayoutParams(lp);

        RelativeLayout rlayout = new RelativeLayout(mActivity);
        rlayout.addView(rv);
        // This padding is in raw pixels, not dp.
        rlayout.setPadding(0, 30, 0, 30);
        rlayout.setBackgroundColor(Color.WHITE);

        return rlayout;
    }

    private List<IconObject> initIconList() {
        List<IconObject> list = new ArrayList<>();

        IconObject t1 = new IconObject();
        t1.setKeyword("购物车");
        t1.setIs_login("0");
        t1.setClick_type("car");
        t1.setGroupid("order");
        list.add(t1);

        t1 = new IconObject();
        t1.setKeyword("我的订单");
        t1.setIs_login("0");
        t1.setClick_type("my_order");
        t1.setGroupid("order");
        list.add(t1);

        t1 = new IconObject();
        t1.setKeyword("我的收藏");
        t1.setClick_type("collect");
        t1.setGroupid("order");
        list.add(t1);

        t1 = new IconObject();
        t1.setKeyword("浏览记录");
        t1.setClick_type("step");
        t1.setGroupid("order");
        list.add(t1);

        return list;
    }

    private void initRecycleV() {
        menuRcAdapter = new MineMenuRcAdapter(mActivity);
        menuRcAdapter.setHeadViews(initSecondView());
        rvMenu.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvMenu.setAdapter(menuRcAdapter);

        // The list is seeded with only the local items until the menu data arrives.
        addLocalItem(new ArrayList<>());

        viewHover.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }


    /**
     * The clear-cache and setting entries are appended to the caller's list, which is modified in
     * place. Items from the server come first and the local ones last.
     */
    private void addLocalItem(List<IconObject> list) {

        IconObject t1 = new IconObject();
        t1.setKeyword(getMyString(R.string.clear_cache));
        t1.setClick_type("clear");
        t1.setGroupid("order");
        list.add(t1);

        t1 = new IconObject();
        t1.setKeyword(getMyString(R.string.setting));
        t1.setClick_type("setting");
        t1.setGroupid("order");
        list.add(t1);

        menuRcAdapter.setIconObjects(list);
        menuRcAdapter.setUpdateInfo(updateInfo);

    }


    @Override
    public void createdResult(boolean result, String msg) {
    }


    @OnClick(R.id.rl_head)
    public void clickHeaderV(View v) {
        OpenActHelper.getInstance(mActivity).openUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Returns an empty string while the fragment is detached, because getResources() throws when
     * there is no context.
     */
    private String getMyString(int des) {
        if (isAdded()) {
            return getResources().getString(des);
        } else {
            return "";
        }
    }

    @Override
    public void returnUserInfo() {
        // Null user info after a request is reported as a login error toast, and the header is
        // left unchanged.
        if (JLongApp.getUserInfo() == null) {
            ToastHelper.showTipNormal(mActivity, R.string.login_exception2);
        } else {
            initHeaderV();
        }
    }

    @Override
    public void returnMenuData(List<IconObject> iconObjects) {
        // The pull-to-refresh spinner is stopped on both success and failure.
        viewHover.setRefreshing(false);
        addLocalItem(iconObjects);
    }

    @Override
    public void returnMenuDataFailed(String data) {
        viewHover.setRefreshing(false);
        ToastHelper.showTipNormal(mActivity, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The presenter's pending requests are dropped when the fragment stops.
        presenter.unSubscribe();
        feedbackPresenter.getUnReadMun();
    }

    @Override
    public void returnUnReadMun(String num) {
        menuRcAdapter.setFeedbackCount(num);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This acts only when request code 10086 returns RESULT_OK on Android 8.0 (API 26) or
        // later, and updateInfo is set.
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && updateInfo != null) {
            OpenActHelper.getInstance(mActivity).checkCanInstallApk(updateInfo);
        }
    }

}
