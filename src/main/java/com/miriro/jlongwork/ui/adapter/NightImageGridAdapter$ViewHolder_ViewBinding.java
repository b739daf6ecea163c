/*
 * Wires the image grid cell's image view into its holder and routes taps on it to the holder's
 * clickImg, then undoes both in unbind. The constructor sets everything up, and unbind may run
 * only once after it.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class NightImageGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NightImageGridAdapter.ViewHolder target;

  private View view2131296571;

  public NightImageGridAdapter$ViewHolder_ViewBinding(final NightImageGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'clickImg'");
    target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", SimpleDraweeView.class);
    // Kept so that unbind can later detach the click listener from this same view.
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImg(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NightImageGridAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so the bindings can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131296571.setOnClickListener(null);
    view2131296571 = null;
  }
}
