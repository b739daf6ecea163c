/*
 * Looks up the views of the fragment's layout inside the given source view, stores them in the
 * fragment's fields and attaches three debounced click handlers that call back into the fragment.
 * The constructor finds each view by id, casts it where a specific widget type is required, and
 * keeps each clickable view in its own field. unbind later nulls every fragment field and detaches
 * those three listeners. It may run only once after construction: a second call throws
 * IllegalStateException because target has already been cleared.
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
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class HomeMainFragment_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach and clear the fragment's fields; setting it to null is what lets a
     * repeated unbind be detected.
     */
    private HomeMainFragment target;

    /**
     * Each of these three fields holds a clickable view only so unbind can later remove its
     * listener.
     */
    private View view7f0901f7;

    private View view7f0901c8;

    private View view7f0903f0;


    public HomeMainFragment_ViewBinding(final HomeMainFragment target, View source) {

        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
        // A single lookup serves both the field and the top handler, so the description names both
        // in any missing-view error.
        View view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
        target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);

        view7f0901f7 = view;
        // The debouncing listener calls doClick, which passes the tapped view on to the fragment's
        // top method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.top(p0);
            }
        });
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.etTitleSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etTitleSearch'", TextView.class);
        // bgEdit is stored as a plain View, so no cast is needed.
        target.bgEdit = Utils.findRequiredView(source, R.id.bg_edit, "field 'bgEdit'");
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.tv_activity, "field 'tvSev' and method 'clickActivity'");
        target.tvSev = Utils.castView(view1, R.id.tv_activity, "field 'tvSev'", IconTextView.class);

        view7f0903f0 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickActivity(p0);
            }
        });
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.include_title, "field 'rlTitle'", RelativeLayout.class);
        target.tvNotifyCount = Utils.findRequiredViewAsType(source, R.id.tv_notify_count, "field 'tvNotifyCount'", TextView.class);
        // The local view is reused here; tv_message has no fragment field, so the view is kept
        // only in view7f0901c8 for its clickSearch handler.
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'clickSearch'");

        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSearch(p0);
            }
        });
    }


    @Override
    public void unbind() {
        HomeMainFragment target = this.target;
        // Fails fast if unbind runs twice, because the fields below were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.mImageViewReBackTop = null;
        target.ivTitle = null;
        target.etTitleSearch = null;
        target.bgEdit = null;
        target.tvTip = null;
        target.tvSev = null;
        target.llTitle = null;
        target.rlTitle = null;
        target.tvNotifyCount = null;

        // Each listener captures target, so it is removed so that the views stop reaching the
        // fragment after unbind.
        view7f0901f7.setOnClickListener(null);
        view7f0901f7 = null;

        view7f0903f0.setOnClickListener(null);
        view7f0903f0 = null;

        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;

    }
}
