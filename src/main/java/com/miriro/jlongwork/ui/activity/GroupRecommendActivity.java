/*
 * Shows group recommendations as a list with the newest row at the bottom. Older rows load when
 * the user scrolls near the top, and a badge counts rows that arrive while the user is elsewhere
 * in the list. GroupRecPresenter calls back through the View methods: showDataList adds a page,
 * showLastId records the highest id seen, and showGroupInfo sets the sender name and avatar.
 * currentPage, isLoadingMore and hasMore together gate requests for older rows. The image messages
 * of each loaded batch are posted on LiveEventBus, and ShowImgEvent messages scroll the list to a
 * given row.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.miriro.jlongwork.LiveEventKeys;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.BaseData;
import com.miriro.jlongwork.entity.GroupRecBean;
import com.miriro.jlongwork.even.AddImageEvent;
import com.miriro.jlongwork.even.ShowImgEvent;
import com.miriro.jlongwork.mvp.contract.GroupRecContract;
import com.miriro.jlongwork.mvp.presenter.GroupRecPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.GroupRecommendAdapter;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.JLongLogs;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;
import com.miriro.jlongwork.utils.bar.Eyes;

import java.util.ArrayList;
import java.util.List;

public class GroupRecommendActivity extends BaseActivity implements GroupRecContract.View {

    @BindView(R.id.tv_title)
    AlwaysMarqueeTextView tvTitle;
    @BindView(R.id.recyclerView)
    MyRecyclerView recyclerView;
    @BindView(R.id.tv_new_count)
    TextView tvNewCount;

    private GroupRecommendAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Raised before each request for older rows and lowered by resetLoadMore if that request
     * fails; the adapter receives it as the page index.
     */
    private int currentPage = 1;
    private boolean isLoadingMore;
    private boolean hasMore = true;
    /**
     * Compared as an integer in showLastId; starting at "0" lets the first reported id replace it.
     */
    private String lastId = "0";
    private int newCount = 0;

    private GroupRecPresenter presenter;

    /**
     * Message 1 fetches the rows after lastId through a separate presenter and appends them (index
     * -1). If the last visible position plus the number of new rows reaches the end, the list
     * follows them to the bottom; otherwise the badge grows. Example: 5 rows arrive, the adapter
     * now reports 25 and the last visible position is 12: 12+5=17 < 24, so the badge grows by 5.
     * Failures reach an empty callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    new GroupRecPresenter(new GroupRecContract.View() {
                        @Override
                        public void showDataList(List<GroupRecBean> beanList, boolean hasMore, String setEndMsg, boolean isError) {
                            adapter.setBeanList(-1, beanList);
                            if (layoutManager.findLastVisibleItemPosition() + beanList.size() >= adapter.getItemCount() - 1) {
                                selectLast();
                            } else {
                                newCount = newCount + beanList.size();
                                tvNewCount.setText(String.valueOf(newCount));
                                tvNewCount.setVisibility(View.VISIBLE);
                            }
                            postImageList(-1, beanList);
                        }

                        @Override
                        public void showGroupInfo(String nickName, String headerImg) {
                        }

                        @Override
                        public void showLastId(String maxId) {
                        }

                        @Override
                        public void showDataFailed(boolean isError, String msg) {
                        }
                    }).getGroupRecList(lastId, "");
                    break;
            }
        }
    };

    @Override
    protected int initLayoutId() {
        return R.layout.activity_group_recommend;
    }

    @Override
    protected Activity initBindTarget() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        OpenActHelper.getInstance(mActivity).dismissProgressDialog();
    }

    @Override
    protected void activityCreated() {
        // LiveEventBus observers bound to this lifecycle are removed when the activity is
        // destroyed.
        registerLiveEvent();
        Eyes.setStatusBarColor(GroupRecommendActivity.this,
                ContextCompat.getColor(mActivity, R.color.theme_wecat));
        tvTitle.setText("群主推荐");
        adapter = new GroupRecommendAdapter(mActivity);
        layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutM(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int disY = getScrollYDistance();
                // An estimated distance from the top under 60 px starts one load of older rows,
                // keyed by the current first row's id. isLoadingMore blocks repeats until
                // the request succeeds or fails.
                if (disY < 60 && !isLoadingMore && hasMore) {
                    JLongLogs.e("--disY--" + disY);
                    isLoadingMore = true;
                    currentPage++;
                    String id = adapter.getBeanList().get(0).getId();
                    presenter.getGroupRecList("", id);
                }
                // Reaching the last item while scrolling down counts as seeing the new rows, so
                // the badge is hidden and its count reset.
                int totalItemCount = layoutManager.getItemCount();
                if (layoutManager.findLastVisibleItemPosition() >= totalItemCount - 1) {
                    if (dy > 0) {
                        tvNewCount.setVisibility(View.GONE);
                        newCount = 0;
                    }
                }
            }
        });
        presenter = new GroupRecPresenter(this);
        presenter.getGroupRecList("", "");
    }

    private void registerLiveEvent() {
        LiveEventBus.get().with(LiveEventKeys.SHOW_IMG_EVENT, ShowImgEvent.class).observe(this, new Observer<ShowImgEvent>() {
            @Override
            public void onChanged(ShowImgEvent showImgEvent) {
                if (showImgEvent != null && !TextUtils.isEmpty(showImgEvent.getDataId())) {
                    // Each row whose id matches is handled. A match on the first row also asks for
                    // older rows, because seeking there brings the list to its top.
                    for (int i = 0; i < adapter.getBeanList().size(); i++) {
                        if (adapter.getBeanList().get(i).getId().equals(showImgEvent.getDataId())) {
                            if (showImgEvent.isSeek()) {
                                seekTo(i);
                            }
                            // Guarded like the scroll-up load: seeking to the first row scrolls to
                            // the top, which would otherwise ask for the same older page again.
                            if (i == 0 && !isLoadingMore) {
                                isLoadingMore = true;
                                currentPage++;
                                String id = adapter.getBeanList().get(0).getId();
                                presenter.getGroupRecList("", id);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Estimates the pixels scrolled from the top by assuming every row above has the height of the
     * first visible row: position × height − top. Example: position 2, height 300, top −50 gives
     * 650; position 0 with top 0 gives 0, which starts a load.
     */
    public int getScrollYDistance() {
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // No row laid out yet (the first layout comes before the first page): no distance, and so
        // no request for older rows, which would read the first of none.
        if (firstVisiableChildView == null) {
            return Integer.MAX_VALUE;
        }
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @OnClick(R.id.tv_back)
    public void clickBack(View view) {
        finish();
    }

    @OnClick(R.id.tv_new_count)
    public void clickNewCount(View view) {
        selectLast();
        newCount = 0;
        tvNewCount.setVisibility(View.GONE);
    }

    @Override
    public void showDataList(List<GroupRecBean> beanList, boolean hasMore, String setEndMsg, boolean isError) {
        // For the first page the list is placed on its last row. For a later page it moves to
        // position beanList.size(), which is the row that headed the list before the new rows came
        // in ahead of it. Example: 10 older rows make position 10 the former top row.
        if (!isError) {
            this.hasMore = hasMore;
            adapter.setBeanList(currentPage, beanList);
            adapter.setLoadMore(hasMore);
            adapter.setEndMsg(setEndMsg);
            seekTo(currentPage == 1 ? beanList.size() - 1 : beanList.size());
            postImageList(0, beanList);
            isLoadingMore = false;
        } else {
            resetLoadMore();
        }
    }

    /**
     * Undoes only a pending request for older rows; after a failed first load isLoadingMore is
     * false, so currentPage stays 1.
     */
    private void resetLoadMore() {
        if (isLoadingMore) {
            isLoadingMore = false;
            currentPage--;
        }
    }

    /**
     * Collects every "img" message of every row in order, each with its row's id and click data,
     * and posts them under ADD_IMAGE with the given index. An empty list is still posted.
     */
    private void postImageList(int index, List<GroupRecBean> beanList) {
        AddImageEvent event = new AddImageEvent();
        event.setIndex(index);
        List<BaseData> dataList = new ArrayList<>();
        for (GroupRecBean bean : beanList) {
            for (GroupRecBean.MsgBean msgBean : bean.getMsg()) {
                if (msgBean.getType().equals("img")) {
                    BaseData data = new BaseData();
                    data.setId(bean.getId());
                    data.setExtraUrl(msgBean.getContent());
                    data.setClick_type(bean.getClick_type());
                    data.setClick_value(bean.getClick_value());
                    data.setYouhuiurl(bean.getYouhuiurl());
                    dataList.add(data);
                }
            }
        }
        event.setImgList(dataList);
        LiveEventBus.get().with(LiveEventKeys.ADD_IMAGE).postValue(event);
    }

    @Override
    public void showGroupInfo(String nickName, String headerImg) {
        adapter.setNickName(nickName);
        adapter.setHeaderImg(headerImg);
    }

    @Override
    public void showLastId(String maxId) {
        // Keeps the largest id seen: with lastId "120" and maxId "118", lastId stays "120".
        // Non-numeric ids throw NumberFormatException here.
        if (!TextUtils.isEmpty(maxId) && Integer.parseInt(maxId) >= Integer.parseInt(lastId)) {
            lastId = maxId;
        }
    }

    @Override
    public void showDataFailed(boolean isError, String msg) {
        resetLoadMore();
        ToastHelper.showTipNormal(mActivity, msg);
    }

    /**
     * Scrolls the list to its last item.
     */
    private void selectLast() {
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        // Jumps straight to the second-to-last row so the smooth scroll 100 ms later covers a
        // single row however long the list is; the delayed step reads the item count again when it
        // runs.
        if (adapter.getItemCount() > 1) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 2);
        }
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }, 100);
    }

    private void seekTo(int item) {
        // Positions at or past the item count are ignored.
        if (adapter != null && adapter.getItemCount() > item) {
            recyclerView.scrollToPosition(item);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued message 1 so the append fetch does not start once the activity is gone.
        handler.removeMessages(1);
    }
}
