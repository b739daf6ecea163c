/*
 * Puts GoodsSpecsActivity's title and spec list into its fields and sends back taps, debounced, to
 * clickBack. unbind clears both fields and the back listener, and throws if it is called a second
 * time.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class GoodsSpecsActivity_ViewBinding implements Unbinder {

    private GoodsSpecsActivity target;

    private View tvBackView;

    /**
     * The decor view is the root, so the content view must already be set, or the lookups throw.
     */
    public GoodsSpecsActivity_ViewBinding(GoodsSpecsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GoodsSpecsActivity_ViewBinding(final GoodsSpecsActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title,
                "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.rvSpecs = Utils.findRequiredViewAsType(source, R.id.rv_specs,
                "field 'rvSpecs'", MyRecyclerView.class);
        tvBackView = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickBack(view);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsSpecsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.rvSpecs = null;
        // Removing the listener drops the back view's reference to the anonymous listener, which
        // holds the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
