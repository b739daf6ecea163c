/*
 * Connects NewDiscoverFragment's annotated fields to views in its inflated layout and wires the
 * back-to-top image to the fragment's top method. The constructor runs when ButterKnife.bind is
 * called in onCreateView and looks up each required id in the given root view. unbind, called from
 * onDestroyView, nulls those fields and detaches the click listener. fragment and target refer to
 * the same object, so an assignment through either one sets the same field.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class NewDiscoverFragment_ViewBinding implements Unbinder {

    private NewDiscoverFragment target;

    /**
     * Kept so unbind can remove the click listener it set; without it the view would keep a
     * listener that refers to the fragment.
     */
    private View backTopView;

    public NewDiscoverFragment_ViewBinding(final NewDiscoverFragment fragment, View view) {
        target = fragment;

        fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        // This view is both a field and a click target, so it is looked up once and then cast to
        // ImageView.
        View _backTopView = Utils.findRequiredView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
        fragment.mImageViewReBackTop = Utils.castView(_backTopView, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
        backTopView = _backTopView;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls top only once.
        _backTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.top(clicked);
            }
        });
        fragment.tvTip = Utils.findRequiredViewAsType(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(view, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.rlEmpty = Utils.findRequiredViewAsType(view, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.itvNoData = Utils.findRequiredViewAsType(view, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
        target.tvBack = Utils.findRequiredViewAsType(view, R.id.tv_back, "field 'tvBack'", IconTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.tvMore = Utils.findRequiredViewAsType(view, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    }

    @Override
    public void unbind() {
        NewDiscoverFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.mImageViewReBackTop = null;
        target.tvTip = null;
        target.tvNotify = null;
        target.rlEmpty = null;
        target.itvNoData = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvMore = null;

        backTopView.setOnClickListener(null);
        backTopView = null;
    }
}
