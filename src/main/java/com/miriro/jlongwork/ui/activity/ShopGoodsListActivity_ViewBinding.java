/*
 * Connects ShopGoodsListActivity's view fields and click handlers to views found under a root
 * view, and unbind undoes this. The constructor looks up each required view, fails if one is
 * missing, and stores the views that get listeners so unbind can detach them later. Clicks go
 * through debouncing listeners to the activity's top, back and search methods.
 */
package com.miriro.jlongwork.ui.activity;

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

public class ShopGoodsListActivity_ViewBinding implements Unbinder {
    private ShopGoodsListActivity target;

    private View reBackTopView;
    private View backView;
    private View searchView;

    public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ShopGoodsListActivity_ViewBinding(final ShopGoodsListActivity target, View source) {
        this.target = target;

        View view;
        // The back-to-top view is both a field and a click target, so it is looked up once, then
        // cast and given a listener.
        view = Utils.findRequiredView(source, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop' and method 'top'");
        target.mImageViewReBackTop = Utils.castView(view, R.id.mImageViewReBackTop, "field 'mImageViewReBackTop'", ImageView.class);
        reBackTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.top(v);
            }
        });
        target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
        target.itvNoData = Utils.findRequiredViewAsType(source, R.id.itv_no_data, "field 'itvNoData'", IconTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'search'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopGoodsListActivity target = this.target;
        // Unbinding works only once; target is cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageViewReBackTop = null;
        target.rlEmpty = null;
        target.tvTip = null;
        target.tvNotify = null;
        target.itvNoData = null;

        target.tvTitle = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous click handlers.
        reBackTopView.setOnClickListener(null);
        reBackTopView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
