/*
 * Puts GroupRecommendActivity's title, list and new-rows badge into its fields, and sends taps on
 * the badge and the back button, debounced, to clickNewCount and clickBack. Both clickable views
 * are kept so unbind can detach their listeners after nulling the three fields. unbind throws on a
 * second call.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class GroupRecommendActivity_ViewBinding implements Unbinder {

    private GroupRecommendActivity target;
    private View tvNewCountView;
    private View tvBackView;

    /**
     * The decor view is the search root, so the activity's content view must be set before this
     * runs, or the required lookups throw.
     */
    public GroupRecommendActivity_ViewBinding(GroupRecommendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GroupRecommendActivity_ViewBinding(final GroupRecommendActivity target, View source) {
        this.target = target;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        // The badge is found once as a View, cast to TextView for the field, and the same object
        // receives the listener; the description names both uses in the exception thrown if the id
        // is missing.
        View view = Utils.findRequiredView(source, R.id.tv_new_count, "field 'tvNewCount' and method 'clickNewCount'");
        target.tvNewCount = Utils.castView(view, R.id.tv_new_count, "field 'tvNewCount'", TextView.class);
        tvNewCountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNewCount(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GroupRecommendActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind stops at the check above instead of
        // touching the activity again.
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.tvNewCount = null;

        tvNewCountView.setOnClickListener(null);
        tvNewCountView = null;
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
