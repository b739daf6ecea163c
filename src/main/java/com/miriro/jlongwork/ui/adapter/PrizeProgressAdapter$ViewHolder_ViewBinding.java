/*
 * Binds the progress step cell's two connector backgrounds, its number and its two label texts
 * into the holder, with no listeners. unbind nulls the five fields and throws if it is called a
 * second time.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class PrizeProgressAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrizeProgressAdapter.ViewHolder target;

  public PrizeProgressAdapter$ViewHolder_ViewBinding(PrizeProgressAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // bgL and bgR are bound as plain views because only their backgrounds are changed.
    target.bgL = Utils.findRequiredView(source, R.id.bg_l, "field 'bgL'");
    target.bgR = Utils.findRequiredView(source, R.id.bg_r, "field 'bgR'");
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
  }

  @Override
  public void unbind() {
    PrizeProgressAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.bgL = null;
    target.bgR = null;
    target.num = null;
    target.tv1 = null;
    target.tv2 = null;
  }
}
