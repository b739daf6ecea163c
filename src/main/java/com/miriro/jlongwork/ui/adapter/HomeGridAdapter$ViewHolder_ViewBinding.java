/*
 * Binds the home grid holder's content, icon and label views and sends debounced clicks on the
 * content view to GoTo. unbind clears them and throws if it is called again.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class HomeGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeGridAdapter.ViewHolder target;

  private View llContentView;

  public HomeGridAdapter$ViewHolder_ViewBinding(final HomeGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the holder's llContent field and the click target. Its message names
    // both, for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_content, "field 'llContent' and method 'GoTo'");
    target.llContent = view;
    llContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.GoTo(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvIcon = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.ivIcon = null;
    target.tvIcon = null;

    // Detaching the listener releases the anonymous listener's reference to the holder.
    llContentView.setOnClickListener(null);
    llContentView = null;
  }
}
