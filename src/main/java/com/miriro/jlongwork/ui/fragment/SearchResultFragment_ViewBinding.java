/*
 * Binds the views of SearchResultFragment's layout to its fields and routes clicks to its
 * handlers, in the form generated by ButterKnife. The constructor looks up each view by id, casts
 * it to the field's declared type and assigns it to the target. For clickable views it also
 * installs a debouncing listener that calls the matching fragment method. unbind undoes all of
 * this once, nulling the fields and detaching the listeners.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class SearchResultFragment_ViewBinding implements Unbinder {
    private SearchResultFragment target;

    /**
     * References to the views that received click listeners, kept so unbind can detach each
     * listener.
     */
    private View backTopView;
    private View sort1View;
    private View sort2View;
    private View sort3View;
    private View sortMenuView;

    public SearchResultFragment_ViewBinding(final SearchResultFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description when the id is missing from the
        // layout. castView fails the same way when the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
        target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
        backTopView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap calls top only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.top(clicked);
            }
        });
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.rvIData = Utils.findRequiredViewAsType(source, R.id.rv_i_data, "field 'rvIData'", MyRecyclerView.class);
        target.llKey = Utils.findRequiredViewAsType(source, R.id.ll_key, "field 'llKey'", LinearLayout.class);
        // lineIData is declared as a plain View, so it needs no cast.
        target.lineIData = Utils.findRequiredView(source, R.id.line_i_data, "field 'lineIData'");
        view = Utils.findRequiredView(source, R.id.tv_sort_1, "field 'tvSort1' and method 'clickSort1'");
        target.tvSort1 = Utils.castView(view, R.id.tv_sort_1, "field 'tvSort1'", TextView.class);
        sort1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSort1(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_2, "field 'tvSort2' and method 'clickSort2'");
        target.tvSort2 = Utils.castView(view, R.id.tv_sort_2, "field 'tvSort2'", TextView.class);
        sort2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSort2(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_3, "field 'tvSort3' and method 'clickSort3'");
        target.tvSort3 = Utils.castView(view, R.id.tv_sort_3, "field 'tvSort3'", TextView.class);
        sort3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSort3(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_menu, "field 'tvSortMenu' and method 'clickSortMenu'");
        target.tvSortMenu = Utils.castView(view, R.id.tv_sort_menu, "field 'tvSortMenu'", TextView.class);
        sortMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSortMenu(clicked);
            }
        });
        target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SearchResultFragment target = this.target;
        // A second unbind throws because target was already set to null. Clearing target first
        // makes that check hold.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImageViewReBackTop = null;
        target.rlEmpty = null;
        target.tvTip = null;
        target.tvNotify = null;
        target.itvNoData = null;
        target.recyclerView = null;
        target.rvIData = null;
        target.llKey = null;
        target.lineIData = null;
        target.tvSort1 = null;
        target.tvSort2 = null;
        target.tvSort3 = null;
        target.tvSortMenu = null;
        target.llSort = null;

        // Detaching each listener drops the listener's reference to the fragment held by the
        // still-living view.
        backTopView.setOnClickListener(null);
        backTopView = null;
        sort1View.setOnClickListener(null);
        sort1View = null;
        sort2View.setOnClickListener(null);
        sort2View = null;
        sort3View.setOnClickListener(null);
        sort3View = null;
        sortMenuView.setOnClickListener(null);
        sortMenuView = null;
    }
}
