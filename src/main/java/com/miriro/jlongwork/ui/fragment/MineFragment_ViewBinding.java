/*
 * Binds the views of the fragment's layout into the fragment's fields and attaches one debounced
 * click handler, to the rl_head view. The constructor finds each view in the source view by id and
 * casts it to the field's widget type. unbind nulls the same fields and detaches the listener. It
 * must follow construction exactly once: a second call throws IllegalStateException.
 */
package com.miriro.jlongwork.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;
import com.miriro.jlongwork.ui.widget.list.MySwipeRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private MineFragment target;

    /**
     * The only clickable view, kept solely so unbind can remove its listener.
     */
    private View view7f0902e8;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
        // includeTitle is stored as a plain View with no cast.
        target.includeTitle = Utils.findRequiredView(source, R.id.include_title, "field 'includeTitle'");
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", IconTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", IconTextView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", MyRecyclerView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
        // viewHover is cast to MySwipeRefreshLayout, so the layout must declare that widget type
        // under this id, or the cast fails.
        target.viewHover = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'viewHover'", MySwipeRefreshLayout.class);
        // rl_head has no fragment field; it is looked up only to attach the clickHeaderV handler.
        View view = Utils.findRequiredView(source, R.id.rl_head, "method 'clickHeaderV'");

        view7f0902e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeaderV(p0);
            }
        });
    }


    @Override
    public void unbind() {
        MineFragment target = this.target;
        // Throws on a repeated unbind instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHeader = null;
        target.includeTitle = null;
        target.tvName = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvMore = null;
        target.rvMenu = null;
        target.tvMoney = null;
        target.tvUnLogin = null;
        target.viewHover = null;

        // The listener captures target, so detaching it stops the view from reaching the fragment
        // after unbind.
        view7f0902e8.setOnClickListener(null);
        view7f0902e8 = null;

    }
}
