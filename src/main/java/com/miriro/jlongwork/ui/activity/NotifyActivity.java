/*
 * Shows the user's notifications as a paged list with pull-to-refresh, loading more at the bottom,
 * a back-to-top button, single delete, clear-all and an empty/error view. NotifyPresenter does the
 * loading and deleting and reports back through returnNotifyList, returnNotifyListFailed and
 * returnDeleteResult. Those callbacks share currentPage and isLoadingMore with the scroll and
 * refresh handlers. A request's page number decides whether its result replaces the list or
 * extends it. The presenter and adapter must exist before the views are wired and the first page
 * is requested.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.entity.JLNotify;
import com.miriro.jlongwork.mvp.contract.NotifyContract;
import com.miriro.jlongwork.mvp.presenter.NotifyPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.NotifyListAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.dialog.DialogWhiteBGinCenter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;
import com.miriro.jlongwork.utils.AnimHelper;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class NotifyActivity extends BaseActivity implements NotifyContract.View,
        NotifyListAdapter.ItemSelector {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    MySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.mImageViewReBackTop)
    ImageView mImageViewReBackTop;

    @BindView(R.id.itv_no_data)
    IconTextView itvNoData;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_notify)
    TextView tvNotify;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.tv_more)
    IconTextView tvMore;

    private NotifyPresenter presenter;
    private NotifyListAdapter notifyListAdapter;
    /**
     * Page of the latest request, starting at 1. A bottom scroll raises it, while refresh, retry
     * and clear-all set it back to 1. A failed later page caused by a network error lowers it
     * again. Page 1 means replace; any higher page means append.
     */
    private int currentPage = 1;
    /**
     * Set when a bottom scroll starts a page request and cleared by either list callback, so
     * repeated bottom hits while a page is in flight send no extra requests.
     */
    private boolean isLoadingMore;
    /**
     * Local copy of every loaded item; page 1 clears it before adding.
     */
    private List<JLNotify> notifyList = new ArrayList<>();
    private TranslateAnimation mShowAction;  //上拉动画
    private TranslateAnimation mHiddenAction;  //下啦动画

    @Override
    protected int initLayoutId() {
        return R.layout.activity_notify;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void activityCreated() {
        // Order matters: initData creates the presenter and adapter that initView hands to the
        // RecyclerView, and the first request needs the presenter.
        initData();
        initView();

        presenter.getNotifyList(currentPage);
    }

    private void initData() {
        presenter = new NotifyPresenter(this);
        notifyListAdapter = new NotifyListAdapter(mActivity, this);
        mShowAction = AnimHelper.getTopBtnShowAnim();
        mHiddenAction = AnimHelper.getTopBtnHideAnim();

    }

    private void initView() {
        tvTitle.setText(R.string.my_message);
        tvMore.setText(R.string.clear_all);
        tvMore.setTextSize(13f);
        // setLayoutM and setScrollCallback belong to MyRecyclerView; the callback field is already
        // set because field initializers run when the activity is constructed.
        recyclerView.setLayoutM(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(notifyListAdapter);
        recyclerView.setScrollCallback(scrollCallback);
        swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes returnNotifyList clear the old rows instead of
                // appending.
                currentPage = 1;
                presenter.getNotifyList(currentPage);
            }
        });
    }

    /**
     * Connects list scrolling to the back-to-top button and to loading more.
     */
    MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean isRealTop) {
            super.scrollToTop(isRealTop);
            // The button should show whenever the list is not at its real top.
            callbackBoxStatus(!isRealTop);
        }

        @Override
        public void scrollToBottom(boolean isRealBottom) {
            super.scrollToBottom(isRealBottom);
            // Example: with page 2 loaded, reaching the bottom sets the flag and requests page 3;
            // further bottom callbacks do nothing until a result or failure clears the flag.
            if (isRealBottom && !isLoadingMore) { //触摸到底部
                isLoadingMore = true;
                currentPage++;
                presenter.getNotifyList(currentPage);
            }
        }
    };

    @Override
    public void selectItem(JLNotify notify) {
        OpenActHelper.getInstance(mActivity).openAct(notify);
    }

    @Override
    public void deleteItem(JLNotify notify) {
        // The progress dialog, created with 40000L, stays up until returnDeleteResult dismisses
        // it.
        OpenActHelper.getInstance(mActivity).showProgressDialog(40000L);
        presenter.deleteNotify(notify.getId());
    }

    public void callbackBoxStatus(boolean isDisplay) {
        // Animating only on a GONE/VISIBLE change keeps repeated scroll callbacks with the same
        // state from replaying the animation.
        if (mImageViewReBackTop.getVisibility() == View.GONE && isDisplay) {
            mImageViewReBackTop.startAnimation(mShowAction);   //动画执行
            mImageViewReBackTop.setVisibility(View.VISIBLE);
        } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isDisplay) {
            mImageViewReBackTop.startAnimation(mHiddenAction);  //动画执行
            mImageViewReBackTop.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View v) {

        finish();
    }

    @OnClick(R.id.tv_more)
    public void clickClearAll(View v) {
        // With no rows there is nothing to clear, so no confirmation dialog is shown.
        if (notifyListAdapter.getDatas().isEmpty()) {
            return;
        }
        new DialogWhiteBGinCenter.Builder(mActivity)
                .setTitle(R.string.tip)
                .setContentText(R.string.clear_all_tip)
                .setButton1Text(R.string.sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenActHelper.getInstance(mActivity).showProgressDialog(40000L);
                        // An empty id stands for clear-all here; returnDeleteResult then reloads
                        // page 1.
                        presenter.deleteNotify("");
                    }
                })
                .setButton2Text(R.string.cancel, null)
                .showDialog();
    }

    @Override
    public void returnTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * @param hasNext 还有下一页
     */
    @Override
    public void returnNotifyList(List<JLNotify> list, boolean hasNext, String endMsg) {
        // The spinner and the loading flag are released first so the next bottom scroll can
        // request again.
        swipeRefreshLayout.setRefreshing(false);
        isLoadingMore = false;

        // Any successful load hides the empty view, even when the page has no items.
        setEmptyData(null);

        if (currentPage == 1) {
            notifyList.clear();
        }
        notifyList.addAll(list);
        notifyListAdapter.setEndMsg(endMsg);
        notifyListAdapter.setLoadMore(hasNext);
        // The adapter gets the page number and this page's items; it appends them itself.
        notifyListAdapter.setData(currentPage, list);
    }

    @Override
    public void returnNotifyListFailed(boolean isNetworkError, String errorMsg) {
        swipeRefreshLayout.setRefreshing(false);

        isLoadingMore = false;

        if (currentPage == 1) {
            // On page 1, a network error with rows already shown only raises a toast and keeps the
            // rows. Otherwise the empty view appears, and its retry button shows only for network
            // errors.
            if (isNetworkError && notifyListAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mActivity, errorMsg);

            } else {
                setEmptyData(new EmptyData(0)
                        .setImgRes(isNetworkError ? R.string.icon_no_network : R.string.icon_no_data)
                        .setTipContent(errorMsg)
                        .showBtn(isNetworkError)
                        .setTipOperate(getString(R.string.restart_load)));
            }

        } else {
            if (isNetworkError) {
                // Rolls back the page so the next bottom scroll asks again: if page 3 fails,
                // currentPage becomes 2 and the next request is for page 3 again.
                currentPage--;
                ToastHelper.showTipNormal(mActivity, errorMsg);

            } else {
                // A non-network failure on a later page turns off load-more in the adapter.
                notifyListAdapter.setLoadMore(false);
            }
        }
    }

    @Override
    public void returnDeleteResult(boolean isSuccess, String msg, String notifyId) {
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();

        ToastHelper.showTipNormal(mActivity, msg);
        // Only a successful delete removes the row, matched by id.
        if (isSuccess)
            notifyListAdapter.deleteData(notifyId);

        // After clear-all (empty id), page 1 is reloaded whether or not the delete succeeded.
        if (notifyId.isEmpty()) {
            currentPage = 1;
            presenter.getNotifyList(currentPage);
        }
    }

    /**
     * 设置暂无数据
     */
    private void setEmptyData(final EmptyData emptyData) {
        // A null argument restores the list and hides the empty view.
        if (emptyData == null) {
            rlEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            itvNoData.setText(emptyData.getImgRes());
            tvTip.setText(emptyData.getTipContent());

            if (emptyData.isShowBtn()) {
                tvNotify.setVisibility(View.VISIBLE);
                tvNotify.setText(emptyData.getTipOperate());
                tvNotify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only type 0 retries, the type returnNotifyListFailed builds. The spinner
                        // is shown by hand because the reload is not started by a pull.
                        if (emptyData.getType() == 0) {
                            swipeRefreshLayout.setRefreshing(true);
                            currentPage = 1;
                            presenter.getNotifyList(currentPage);
                        }
                    }
                });
            } else {
                tvNotify.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is unsubscribed after the base class finishes its own teardown.
        super.onDestroy();
        // Presenter work is released when the screen is destroyed.
        presenter.unSubscribe();
    }
}
