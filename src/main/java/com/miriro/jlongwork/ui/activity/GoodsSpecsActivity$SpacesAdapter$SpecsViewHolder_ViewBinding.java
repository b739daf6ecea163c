/*
 * Fills the five view fields of one SpecsViewHolder from its item view and clears them again on
 * unbind. No listeners are attached, so unbind only nulls fields, and it throws if called a second
 * time.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class GoodsSpecsActivity$SpacesAdapter$SpecsViewHolder_ViewBinding implements Unbinder {

    private GoodsSpecsActivity.SpacesAdapter.SpecsViewHolder target;

    public GoodsSpecsActivity$SpacesAdapter$SpecsViewHolder_ViewBinding(
            GoodsSpecsActivity.SpacesAdapter.SpecsViewHolder target, View source) {
        this.target = target;
        // llItem is declared as a plain View, so it needs no cast; the other four are cast and
        // throw if the view under that id has another type.
        target.llItem = Utils.findRequiredView(source, R.id.ll_item, "field 'llItem'");
        target.tvKey = Utils.findRequiredViewAsType(source, R.id.tv_key, "field 'tvKey'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GoodsSpecsActivity.SpacesAdapter.SpecsViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llItem = null;
        target.tvKey = null;
        target.tvValue = null;
        target.tvGroup = null;
        target.llGroup = null;
    }
}
