/*
 * Binds the share dialog's two recycler lists and its cancel text to fields of a ShareDialog by
 * view id, failing if any view is missing or has the wrong type. unbind clears those fields and
 * may run once; a second call throws IllegalStateException.
 */
package com.miriro.jlongwork.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", MyRecyclerView.class);
    target.rvControl = Utils.findRequiredViewAsType(source, R.id.rv_control, "field 'rvControl'", MyRecyclerView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShare = null;
    target.rvControl = null;
    target.tvCancel = null;
  }
}
