/*
 * Shows a paged, pull-to-refresh list of collected or viewed items, chosen by the EXTRA_TYPE
 * string. The user can open an item, delete one, or clear them all. On creation it builds the
 * adapter and scroll callbacks, then asks CollectPresenter for page 1. The presenter answers
 * through returnTitle, returnList, returnListFailed and returnDeleteResult. The scroll, refresh
 * and result callbacks share currentPage and isLoadingMore: a bottom scroll advances the page, a
 * failure on a later page rolls it back, and both result callbacks clear the loading flag. A
 * floating image button is shown or hidden with animations from scroll callbacks.
 */
package com.miriro.jlongwork.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.CollectObj;
import com.miriro.jlongwork.entity.EmptyData;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.mvp.presenter.CollectPresenter;
import com.miriro.jlongwork.ui.BaseActivity;
import com.miriro.jlongwork.ui.adapter.CollectListAdapter;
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

/**
 * 收藏/浏览记录
 */
public class CollectionActivity extends BaseActivity
    implements CollectContract.CollectView, CollectListAdapter.ItemSelector {
  @BindView(R.id.tv_back) IconTextView tvBack;
  @BindView(R.id.tv_title) AlwaysMarqueeTextView tvTitle;
  @BindView(R.id.tv_more) IconTextView tvMore;
  @BindView(R.id.recyclerView) MyRecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout) MySwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.mImageViewReBackTop) ImageView mImageViewReBackTop;
  @BindView(R.id.itv_no_data) IconTextView itvNoData;
  @BindView(R.id.tv_tip) TextView tvTip;
  @BindView(R.id.tv_notify) TextView tvNotify;
  @BindView(R.id.rl_empty) RelativeLayout rlEmpty;

  CollectListAdapter collectListAdapter;
  private CollectPresenter presenter;

  private TranslateAnimation mShowAction, mHiddenAction;

  /**
   * Page number sent to the presenter. A value of 1 makes returnList replace the items instead of
   * appending to them.
   */
  private int currentPage = 1;
  /**
   * Set when a next-page request goes out and cleared by both result callbacks, so repeated
   * bottom-scroll events send only one request at a time.
   */
  private boolean isLoadingMore;
  /**
   * 收藏/浏览记录
   */
  private List<CollectObj> collectObjList = new ArrayList<>();
  public static final String EXTRA_TYPE = "EXTRA_TYPE";
  /**
   * Replaced in activityCreated by the EXTRA_TYPE extra. deleteItem chooses the presenter call by
   * comparing this with my_viewlog and my_collection.
   */
  private String contentType = "my_collection";

  @Override protected Activity initBindTarget() {
    return this;
  }

  @Override protected int initLayoutId() {
    return R.layout.activity_collection;
  }

  @Override protected void activityCreated() {
    // Read before initView because the adapter is built with this type.
    contentType = getIntent().getStringExtra(EXTRA_TYPE);
    initView();
    presenter = new CollectPresenter(this);
    getDataList();
  }

  private void getDataList() {
    presenter.getCollectionList(contentType, currentPage);
  }

  private void initView() {
    mShowAction = AnimHelper.getTopBtnShowAnim();
    mHiddenAction = AnimHelper.getTopBtnHideAnim();
    tvMore.setText(R.string.icon_delete);
    collectListAdapter = new CollectListAdapter(mActivity, contentType, this);
    // The adapter starts with deletion on, the footer shown and load-more on. returnList later
    // sets load-more from hasNext.
    collectListAdapter.canDelete(true);
    collectListAdapter.showFooterV(true);
    collectListAdapter.setLoadMore(true);
    recyclerView.setLayoutM(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
    recyclerView.setAdapter(collectListAdapter);
    recyclerView.setScrollCallback(scrollCallback);

    swipeRefreshLayout.setOnRefreshListener(new MySwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // A pull resets to page 1, so returnList clears the old items before adding the new ones.
        currentPage = 1;
        getDataList();
      }
    });
  }

  MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
    @Override public void scrollToTop(boolean canScrollUp) {
      super.scrollToTop(canScrollUp);
      // The button is asked to show when canScrollUp is false and to hide when it is true.
      callbackBoxStatus(!canScrollUp);
    }

    @Override public void scrollToBottom(boolean canScrollDown) {
      super.scrollToBottom(canScrollDown);
      // Only when canScrollDown is true and no request is pending. For example, on page 2 one
      // trigger sets the flag and asks for page 3, and further triggers are ignored until a result
      // arrives.
      if (canScrollDown && !isLoadingMore) {
        isLoadingMore = true;
        currentPage++;
        getDataList();
      }
    }
  };

  public void callbackBoxStatus(boolean isShow) {
    // Each branch acts only on a real change of visibility, so the animation is not restarted
    // while the button is already in the wanted state.
    if (mImageViewReBackTop.getVisibility() == View.GONE && isShow) { //gone
      mImageViewReBackTop.startAnimation(mShowAction);
      mImageViewReBackTop.setVisibility(View.VISIBLE);
    } else if (mImageViewReBackTop.getVisibility() == View.VISIBLE && !isShow) { //visible
      mImageViewReBackTop.startAnimation(mHiddenAction);
      mImageViewReBackTop.setVisibility(View.GONE);
    }
  }

  @Override public void selectItem(CollectObj collectObj) {
    // Status "0" shows a toast instead of opening the item; any other status opens it.
    if (collectObj.getStatus().equals("0")) {
      ToastHelper.showTipNormal(mActivity, R.string.coupon_has_expired);
    } else {
      OpenActHelper.getInstance(mActivity).openAct(collectObj);
    }
  }

  @Override public void deleteItem(CollectObj collectObj) {
    // Any other content type sends no request. clickClearAll reuses this method with an empty id,
    // and returnDeleteResult treats an empty returned id as a full clear.
    if ("my_viewlog".equals(contentType)) {
      presenter.deleteLog(collectObj.getId());
    } else if ("my_collection".equals(contentType)) {
      presenter.deleteCollection(collectObj.getId());
    }
  }

  @OnClick(R.id.tv_back) public void clickBack(View view) {
    finish();
  }

  @OnClick(R.id.tv_more) public void clickClearAll(View view) {
    // When the adapter holds no items, no dialog is shown.
    if (collectListAdapter.getDatas().isEmpty()) {
      return;
    }
    new DialogWhiteBGinCenter.Builder(mActivity).setTitle(R.string.tip)
        .setContentText(
            String.format(getString(R.string.clear_all_data_tip), tvTitle.getText().toString()))
        .setButton1Text(R.string.sure, new View.OnClickListener() {
          @Override public void onClick(View view) {
            // The progress dialog shown here is dismissed in returnDeleteResult.
            OpenActHelper.getInstance(mActivity).showProgressDialog(40000L);
            // A blank item with an empty id goes through deleteItem, so the same content-type
            // switch chooses which delete request is sent.
            CollectObj collectObj = new CollectObj();
            collectObj.setId("");
            deleteItem(collectObj);
          }
        })
        .setButton2Text(R.string.cancel, null)
        .showDialog();
  }

  @OnClick(R.id.mImageViewReBackTop) public void top(View view) {
    // Jumping to position 1 first and then smooth-scrolling to 0 after 30 ms keeps the animated
    // part short, even from deep in a long list.
    recyclerView.scrollToPosition(1);
    recyclerView.postDelayed(new Runnable() {
      @Override public void run() {
        recyclerView.smoothScrollToPosition(0);
      }
    }, 30);
  }

  @Override public void returnTitle(String titleStr) {
    tvTitle.setText(titleStr);
  }

  @Override public void returnList(List<CollectObj> list, boolean hasNext, String msg) {
    // Any result stops the refresh spinner and hides the empty view, whatever the page.
    swipeRefreshLayout.setRefreshing(false);
    setEmptyData(null);
    collectListAdapter.showFooterV(true);
    collectListAdapter.setEndMsg(msg);
    collectListAdapter.setLoadMore(hasNext);
    // Page 1 replaces the list and later pages append. For example, a refresh that returns 10
    // items over 10 old ones leaves 10 items, not 20.
    if (currentPage == 1) collectObjList.clear();
    collectObjList.addAll(list);
    collectListAdapter.setList(collectObjList);

    // Cleared last so the next bottom scroll can request the following page.
    isLoadingMore = false;
  }

  @Override public void returnListFailed(boolean isNetworkError, String failMsg) {
    swipeRefreshLayout.setRefreshing(false);
    isLoadingMore = false;
    // On page 1, a network error while items are already shown only shows a toast and keeps the
    // items. Otherwise the empty view appears, with a retry button only for network errors.
    if (currentPage == 1) {
      if (isNetworkError && collectListAdapter.getDatas().size() > 0) {
        ToastHelper.showTipNormal(mActivity, failMsg);
      } else {
        setEmptyData(
            new EmptyData(0).setImgRes(isNetworkError ? R.string.icon_no_network : R.string.icon_no_data)
                .setTipContent(failMsg)
                .showBtn(isNetworkError)
                .setTipOperate(getString(R.string.restart_load)));
      }
    } else {
      // On a later page, the failed page is rolled back so the next scroll requests it again. A
      // network error then only toasts. Any other failure turns load-more off.
      currentPage--;
      if (isNetworkError) {
        ToastHelper.showTipNormal(mActivity, failMsg);
      } else {
        collectListAdapter.setLoadMore(false);
      }
    }
  }

  /**
   * null hides the empty view and shows the list. Any other value does the reverse and fills in
   * the icon, the tip and the optional button.
   */
  private void setEmptyData(EmptyData emptyData) {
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
          @Override public void onClick(View v) {
            // Type 0 is the value returnListFailed sets, so the retry reloads page 1 with the
            // spinner on.
            if (emptyData.getType() == 0) {
              swipeRefreshLayout.setRefreshing(true);
              currentPage = 1;
              getDataList();
            }
          }
        });
      } else {
        tvNotify.setVisibility(View.GONE);
      }
    }
  }

  @Override public void returnDeleteResult(boolean isSuccess, String resultStr, String id) {
    // Dismissed, and the message shown as a toast, whether or not the delete succeeded. On failure
    // nothing else changes.
    OpenActHelper.getInstance(mActivity).dismissProgressDialog();

    ToastHelper.showTipNormal(mActivity, resultStr);
    if (isSuccess) {
      // A non-empty id removes only the first item with that id. The adapter is notified at its
      // index, the item is removed, and the loop stops.
      if (!TextUtils.isEmpty(id)) {
        for (CollectObj collectObj : collectObjList) {
          if (collectObj.getId().equals(id)) {
            collectListAdapter.notifyItemRemoved(collectObjList.indexOf(collectObj));
            collectListAdapter.removeItem(collectObj);
            break;
          }
        }
      } else { //删除全部
        // Delete-all empties the list, hides the footer and refetches page 1 with the refresh
        // spinner showing.
        collectObjList.clear();
        collectListAdapter.setList(collectObjList);
        collectListAdapter.showFooterV(false);
        swipeRefreshLayout.setRefreshing(true);
        currentPage = 1;
        getDataList();
      }
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The presenter is told to unsubscribe when the screen is destroyed.
    presenter.unSubscribe();
  }
}
