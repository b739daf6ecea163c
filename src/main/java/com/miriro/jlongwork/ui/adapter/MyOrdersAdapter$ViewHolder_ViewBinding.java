/*
 * Connects an order row holder to its layout. The constructor looks up each required child view by
 * id and assigns it to the matching holder field, casting the time, status, title and rule views
 * to TextView and the image to SimpleDraweeView. No click listener is attached here. unbind may
 * run only once and clears the holder reference and all six view fields.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class MyOrdersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrdersAdapter.ViewHolder target;

  public MyOrdersAdapter$ViewHolder_ViewBinding(final MyOrdersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    MyOrdersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.tvTime = null;
    target.tvStatus = null;
    target.line = null;
    target.image = null;
    target.tvTitle = null;
    target.tvRule = null;
  }
}
