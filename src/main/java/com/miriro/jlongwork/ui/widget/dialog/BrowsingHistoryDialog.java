/*
 * Shows a paged list of browsing-history entries in a dialog anchored to the bottom of the screen.
 * Builder.showDialog creates an instance, initDialog builds the dialog and asks CollectPresenter
 * for page 1, and the presenter answers through returnList or returnListFailed. Scrolling to the
 * bottom raises currentPage and asks for the next page, while isLoadingMore blocks a second
 * request until either callback clears it. Pages are gathered in collectObjList and handed to the
 * adapter after each one, and tapping an entry opens it unless its status is "0".
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.DensityUtil;
import com.miriro.jlongwork.JLongApp;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.entity.CollectObj;
import com.miriro.jlongwork.mvp.contract.CollectContract;
import com.miriro.jlongwork.mvp.presenter.CollectPresenter;
import com.miriro.jlongwork.ui.adapter.CollectListAdapter;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.utils.OpenActHelper;
import com.miriro.jlongwork.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */

public class BrowsingHistoryDialog implements CollectListAdapter.ItemSelector, CollectContract.CollectView {
    @BindView(R.id.tv_close)
    public TextView tv_close;
    @BindView(R.id.rv_data)
    public MyRecyclerView rv_data;
    private CollectListAdapter listAdapter;
    /**
     * Page number of the last request. It starts at 1, and page 1 replaces everything gathered so
     * far while later pages append to it.
     */
    private int currentPage = 1;
    private Dialog mDialog;
    private Builder mBuilder;
    private CollectPresenter presenter;
    /**
     * Set when a next-page request starts and cleared by both presenter callbacks, so repeated
     * bottom-scroll events cannot start overlapping requests.
     */
    private boolean isLoadingMore;
    private List<CollectObj> collectObjList = new ArrayList<>();

    /**
     * 浏览记录
     */
    private BrowsingHistoryDialog(Builder builder) {
        this.mBuilder = builder;
        presenter = new CollectPresenter(this);
    }

    /**
     * Must run before show(), because mDialog stays null until here and show() does nothing
     * without it. The first data request is sent last, after the adapter exists, because
     * returnList writes to listAdapter.
     */
    private void initDialog(Context mContext, boolean isCancelable) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.dialog_browsing_history, null);
        // Fills tv_close and rv_data and connects the close click, so it has to come before
        // rv_data is used below.
        ButterKnife.bind(this, root);

        root.setMinimumWidth(10000);
        listAdapter = new CollectListAdapter(mContext, "my_viewlog", true, this);
        rv_data.setLayoutM(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        rv_data.setAdapter(listAdapter);
        rv_data.setScrollCallback(scrollCallback);

        mDialog = new Dialog(mBuilder.mContext, R.style.MMTheme_DataSheet);
        // The dialog is the screen width minus 20dp wide and five sixths of the screen tall. For
        // example, a 1080x1920 screen at density 3 gives 1080 - 60 = 1020 by 1920 * 5 / 6 = 1600
        // pixels.
        int w = JLongApp.getScreenW(mBuilder.mContext) - DensityUtil.dip2px(mBuilder.mContext, 20);
        int h = JLongApp.getScreenH(mBuilder.mContext) * 5 / 6;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
        mDialog.setContentView(root, lp);

        mDialog.setCanceledOnTouchOutside(isCancelable);
        mDialog.setCancelable(isCancelable);
        // For a dialog that cannot be cancelled, consuming the back and search keys stops them
        // from closing it.
        if (!isCancelable) mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int
                    keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        Window mWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp1 = mWindow.getAttributes();
        lp1.x = 0;
        lp1.y = -1000;
        lp1.gravity = Gravity.BOTTOM;
        mDialog.onWindowAttributesChanged(lp1);

        getDataList();
    }

    private MyRecyclerView.ScrollCallback scrollCallback = new MyRecyclerView.ScrollCallback() {
        @Override
        public void scrollToTop(boolean resetList) {
            super.scrollToTop(resetList);
        }

        @Override
        public void scrollToBottom(boolean scrollToEnd) {
            super.scrollToBottom(scrollToEnd);
            // scrollToEnd must be true and no request may already be running; the page number
            // rises before the request so that getDataList sends the new page.
            if (scrollToEnd && !isLoadingMore) {
                isLoadingMore = true;
                currentPage++;
                getDataList();
            }
        }
    };

    private void getDataList() {
        presenter.getCollectionList("my_viewlog", currentPage);
    }

    /**
     * Shows the footer with the server message and the has-more flag, clears the gathered list
     * only when the answer is for page 1, appends the new items and hands the whole list back to
     * the adapter.
     */
    @Override
    public void returnList(List<CollectObj> collectObjList, boolean hasMore, String msg) {
        listAdapter.showFooterV(true);
        listAdapter.setEndMsg(msg);
        listAdapter.setLoadMore(hasMore);
        if (currentPage == 1) {
            this.collectObjList.clear();
        }
        this.collectObjList.addAll(collectObjList);
        listAdapter.setList(this.collectObjList);
        isLoadingMore = false;
    }

    /**
     * If page 1 fails, a toast appears only when the list already holds items. If a later page
     * fails, currentPage is rolled back so the next bottom scroll asks for the same page again: a
     * failed page 3 sets it back to 2, and the next scroll requests 3. Without a toast, load-more
     * is turned off.
     */
    @Override
    public void returnListFailed(boolean showToast, String errorMsg) {
        isLoadingMore = false;
        if (currentPage == 1) {
            if (showToast && listAdapter.getDatas().size() > 0) {
                ToastHelper.showTipNormal(mBuilder.mContext, errorMsg);
            }
        } else {
            currentPage--;
            if (showToast) {
                ToastHelper.showTipNormal(mBuilder.mContext, errorMsg);
            } else {
                listAdapter.setLoadMore(false);
            }
        }
    }

    @Override
    public void returnDeleteResult(boolean isError, String successMsg, String errorMsg) {

    }

    @Override
    public void deleteItem(CollectObj collectObj) {

    }

    @Override
    public void returnTitle(String title) {

    }

    @OnClick(R.id.tv_close)
    public void clickClose(View v) {
        if (mDialog != null && mDialog.isShowing()) mDialog.dismiss();
    }

    public void show() {
        if (mDialog != null) mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) mDialog.dismiss();
    }

    /**
     * An entry whose status is "0" shows the expired tip and is not opened.
     */
    @Override
    public void selectItem(CollectObj obj) {
        if (obj.getStatus().equals("0")) {
            ToastHelper.showTipNormal(mBuilder.mContext, R.string.coupon_has_expired);
        } else {
            OpenActHelper.getInstance(mBuilder.mContext).openAct(obj);
        }
    }


    public static class Builder {
        private Activity mContext;

        public Builder(Activity mContext) {
            this.mContext = mContext;
        }

        /**
         * Each call builds and shows a new dialog instance, and the caller gets no reference back,
         * so the dialog can only be closed from inside.
         */
        public void showDialog(boolean isCanclelable) {
            BrowsingHistoryDialog historyDialog = new BrowsingHistoryDialog(this);
            historyDialog.initDialog(mContext, isCanclelable);
            historyDialog.show();
        }

    }

}
