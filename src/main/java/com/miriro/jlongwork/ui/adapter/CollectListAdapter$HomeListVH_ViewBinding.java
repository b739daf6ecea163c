package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.swipe.SwipeItemLayout;

/**
 * Binds the HomeListVH fields to views in the row layout and routes clicks to its handler methods.
 */
public class CollectListAdapter$HomeListVH_ViewBinding implements Unbinder {
	private CollectListAdapter.HomeListVH target;

	/**
	 * Kept only so unbind can detach the click listeners.
	 */
	private View viewRightMenu;
	private View viewFind;
	private View viewDelete;
	private View viewItem;

	public CollectListAdapter$HomeListVH_ViewBinding(final CollectListAdapter.HomeListVH target, View source) {
		this.target = target;

		View view;
		// Every required lookup throws if the layout has no view with that id or the view has the
		// wrong type.
		target.tvTimeLine = Utils.findRequiredViewAsType(source, R.id.tv_time_line, "field 'tvTimeLine'", TextView.class);
		view = Utils.findRequiredView(source, R.id.right_menu, "field 'rightMenu' and method 'clickMenu'");
		target.rightMenu = Utils.castView(view, R.id.right_menu, "field 'rightMenu'", TextView.class);
		viewRightMenu = view;
		// The debouncing listener ignores repeat clicks in quick succession, so a double tap does
		// not delete twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickMenu(v);
			}
		});
		target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
		target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
		target.tvUseLimit = Utils.findRequiredViewAsType(source, R.id.tv_use_limit, "field 'tvUseLimit'", TextView.class);
		target.tvFailure = Utils.findRequiredViewAsType(source, R.id.tv_failure, "field 'tvFailure'", TextView.class);
		target.tvPriceIcon = Utils.findRequiredViewAsType(source, R.id.tv_price_icon, "field 'tvPriceIcon'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
		target.tvPriceFront = Utils.findRequiredViewAsType(source, R.id.tv_price_front, "field 'tvPriceFront'", TextView.class);
		target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_find, "field 'tvFind' and method 'clickFind'");
		target.tvFind = Utils.castView(view, R.id.tv_find, "field 'tvFind'", TextView.class);
		viewFind = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickFind(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'clickDelete'");
		target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", IconTextView.class);
		viewDelete = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickDelete(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'clickItem'");
		target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", RelativeLayout.class);
		viewItem = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickItem(v);
			}
		});
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeItemLayout.class);
		target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
	}

	/**
	 * Clears target first, so a second unbind throws instead of silently doing nothing.
	 */
	@Override
	public void unbind() {
		CollectListAdapter.HomeListVH target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTimeLine = null;
		target.rightMenu = null;
		target.ivGoods = null;
		target.tvGoodsName = null;
		target.tvUseLimit = null;
		target.tvFailure = null;
		target.tvPriceIcon = null;
		target.tvPrice = null;
		target.tvPriceFront = null;
		target.tvDiscount = null;
		target.tvFind = null;
		target.tvDelete = null;
		target.llCollect = null;
		target.swipeLayout = null;
		target.lineBottom = null;

		// Detaching the listeners drops the views' references to the holder, letting it be
		// collected.
		viewRightMenu.setOnClickListener(null);
		viewRightMenu = null;
		viewFind.setOnClickListener(null);
		viewFind = null;
		viewDelete.setOnClickListener(null);
		viewDelete = null;
		viewItem.setOnClickListener(null);
		viewItem = null;
	}
}
