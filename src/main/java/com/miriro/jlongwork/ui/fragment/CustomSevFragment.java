package com.miriro.jlongwork.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.miriro.jlongwork.Constant;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.ChatHelper;
import com.miriro.jlongwork.entity.CustomSev;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.even.HasMessageEvent;
import com.miriro.jlongwork.mvp.contract.CustomSevContract;
import com.miriro.jlongwork.mvp.presenter.CustomSevPresenter;
import com.miriro.jlongwork.ui.activity.MainActivity;
import com.miriro.jlongwork.ui.adapter.CustomSevAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer-service list tab. It loads once on first visibility, then only on pull-to-refresh or
 * the empty view's button.
 */
public class CustomSevFragment extends ViewPagerFragment implements CustomSevContract.View {

    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.rv_cus_ser)
    MyRecyclerView rvCusSer;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.tv_back)
    IconTextView tvBack;
    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.tv_more)
    IconTextView tvMore;

    Unbinder unbinder;

    CustomSevPresenter presenter;
    private CustomSevAdapter adapter;

    //保存当前所有商铺的客服域名
    public static List<String> token_domain = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_custom_sev, null);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CustomSevPresenter(this);
        tvBack.setVisibility(View.INVISIBLE);
        tvMore.setVisibility(View.INVISIBLE);
        tvTitle.setText(R.string.custom_sev);
        tvMore.setText(R.string.icon_compensate);
        adapter = new CustomSevAdapter(mActivity);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getCustomSevData();
            }
        });
        rvCusSer.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvCusSer.setAdapter(adapter);
    }

    private boolean firstLoad = false;

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (!firstLoad && isVisible) {
            //首次可见时加载数据
            swipeRefreshLayout.setRefreshing(true);
            getCustomSevData();
            firstLoad = true;
        }
    }

    private void getCustomSevData() {
        presenter.getData();
    }

    public void setRefreshing(boolean show) {
        // Presenter callbacks may arrive after unbind() has nulled the view.
        if (swipeRefreshLayout == null) return;
        swipeRefreshLayout.setRefreshing(show);
    }

    private void setEmptyData(final EmptyData data) {
        if (data == null) {//隐藏空数据显示，显示列表控件
            rlEmpty.setVisibility(View.GONE);
            rvCusSer.setVisibility(View.VISIBLE);
            return;
        }
        rlEmpty.setVisibility(View.VISIBLE);
        rvCusSer.setVisibility(View.GONE);
        itvNoData.setText(data.getImgRes());
        tvTip.setText(data.getTipContent());
        // The button reloads only for type 0. Its listener is replaced on every call.
        if (data.isShowBtn()) {
            tvNotify.setVisibility(View.VISIBLE);
            tvNotify.setText(data.getTipOperate());
            tvNotify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (data.getType() == 0) {//刷新
                        setRefreshing(true);
                        getCustomSevData();
                    }
                }
            });

        } else tvNotify.setVisibility(View.GONE);
    }

    @OnClick(R.id.tv_more)
    public void clickMore(View view) {
        OpenActHelper.getInstance(mActivity).openBrowserAct(false, Constant.ARTICLE_URL + "11");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        token_domain.clear();
    }

    @Override
    public void getDataSuccess(List<CustomSev> customSevs, boolean showSelectQQ) {
        setRefreshing(false);
        setEmptyData(null);
        // When showSelectQQ is set, every entry is flagged, not just some of them.
        if (showSelectQQ) {
            for (CustomSev cSev : customSevs) {
                cSev.setOpenQQ(true);
            }
        }
        adapter.setCSList(customSevs);
        if (MainActivity.openChat) {
            // The openChat flag is consumed only when there is an item to open, so an empty result
            // leaves it set for the next load.
            if (!customSevs.isEmpty()) {
                openFirstChat();
                MainActivity.openChat = false;
            }
        }
        adapter.setNewMsg(new HasMessageEvent(ChatHelper.getInstance().getUnReadCount()));
    }

    /**
     * 打开第一个会话
     */
    public void openFirstChat() {
        // The list loads when the tab is first shown; before that, it is loaded now and
        // getDataSuccess opens the first chat when it arrives.
        if (adapter.getDatas().isEmpty()) {
            MainActivity.openChat = true;
            getCustomSevData();
            return;
        }
        OpenActHelper.getInstance(mActivity).openChatAct((CustomSev) adapter.getDatas().get(0));
    }

    @Override
    public void getNotice(String msg) {
        // An empty message returns without hiding a notice shown earlier.
        if (!TextUtils.isEmpty(msg)) {
            tvNotice.setVisibility(View.VISIBLE);
            // API 25 and up use the mode-flag overload. API 24 and below use the single-argument
            // form.
            if (Build.VERSION.SDK_INT > 24)
                tvNotice.setText(Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT));
            else tvNotice.setText(Html.fromHtml(msg));
        }
    }

    @Override
    public void getToken_domain(ArrayList<String> token_domain) {
        CustomSevFragment.token_domain = token_domain;
    }

    @Override
    public void getDataFailed(String responeThrowable) {
        setRefreshing(false);
        // If data is already shown, a failure only shows a toast and keeps the list. If none is
        // shown, the empty view appears without a retry button.
        if (adapter.getDatas().size() > 0)
            ToastHelper.showTipNormal(mActivity, responeThrowable);
        else
            setEmptyData(new EmptyData(1).setImgRes(R.string.icon_no_goods)
                    .setTipContent(responeThrowable).showBtn(false));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unsubscribing here drops in-flight loads. Because firstLoad stays true, returning to the
        // tab does not reload automatically.
        presenter.unSubscribe();
    }

    public void refreshData(HasMessageEvent messageEvent) {
        // adapter is null before onActivityCreated, but the unread count is still stored.
        if (adapter != null) adapter.setNewMsg(messageEvent);
        ChatHelper.getInstance().setUnReadCount(messageEvent.getCount());
    }
}
