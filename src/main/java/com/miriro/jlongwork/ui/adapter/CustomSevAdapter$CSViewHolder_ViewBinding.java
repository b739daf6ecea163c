package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

/**
 * Binds the CSViewHolder fields to views in the row layout.
 */
public class CustomSevAdapter$CSViewHolder_ViewBinding implements Unbinder {
	private CustomSevAdapter.CSViewHolder target;

	public CustomSevAdapter$CSViewHolder_ViewBinding(CustomSevAdapter.CSViewHolder target, View source) {
		this.target = target;

		// Each lookup throws if the layout lacks the id or the view has the wrong type.
		target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
		target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
		target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_un_read, "field 'tvCount'", TextView.class);
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
	}

	@Override
	public void unbind() {
		CustomSevAdapter.CSViewHolder target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rlContent = null;
		target.ivHeader = null;
		target.tvName = null;
		target.tvCount = null;
		target.tvDescription = null;
	}
}
