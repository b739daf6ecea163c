/*
 * Connects the four views of a buyer row to the fields of a BuyerListAdapter.ViewHolder by looking
 * each one up by id in the inflated row, and unbind later releases those links.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class BuyerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BuyerListAdapter.ViewHolder target;

  public BuyerListAdapter$ViewHolder_ViewBinding(BuyerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view has another type, so a layout
    // change that drops or retypes one of these views fails when the holder is created.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvSubCount = Utils.findRequiredViewAsType(source, R.id.tv_sub_count, "field 'tvSubCount'", TextView.class);
    target.tvWinRate = Utils.findRequiredViewAsType(source, R.id.tv_win_rate, "field 'tvWinRate'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyerListAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws. The reference is cleared before the
    // fields so this object no longer holds the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNick = null;
    target.tvSubCount = null;
    target.tvWinRate = null;
  }
}
