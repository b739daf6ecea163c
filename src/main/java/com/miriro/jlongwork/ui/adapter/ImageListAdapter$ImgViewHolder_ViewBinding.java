/*
 * Wires ImageListAdapter.ImgViewHolder to its layout: the constructor finds the required image
 * view, stores it in ivGoodsDetails and routes its debounced clicks to clickItem, while unbind
 * clears the field and the listener and throws if called a second time.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class ImageListAdapter$ImgViewHolder_ViewBinding implements Unbinder {
  private ImageListAdapter.ImgViewHolder target;

  /**
   * Same view as ivGoodsDetails, kept so unbind can still remove its listener after the field is
   * cleared.
   */
  private View view7f090165;

  public ImageListAdapter$ImgViewHolder_ViewBinding(final ImageListAdapter.ImgViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_goods_details, "field 'ivGoodsDetails' and method 'clickItem'");
    target.ivGoodsDetails = Utils.castView(view, R.id.iv_goods_details, "field 'ivGoodsDetails'", SimpleDraweeView.class);
    view7f090165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImageListAdapter.ImgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGoodsDetails = null;

    view7f090165.setOnClickListener(null);
    view7f090165 = null;
  }
}
