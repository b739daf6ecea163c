/*
 * Fills TelRechargeActivity's eight view fields from a root view and clears them again in unbind;
 * no click handlers are attached here. Each lookup must succeed and match the declared type,
 * otherwise construction throws. So every listed id has to exist in the layout inflated for the
 * activity.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class TelRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TelRechargeActivity target;

  @UiThread
  public TelRechargeActivity_ViewBinding(TelRechargeActivity target) {
    // Takes the window's decor view as the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelRechargeActivity_ViewBinding(TelRechargeActivity target, View source) {
    this.target = target;

    // Looks up the id and checks its type, and throws with the field name in the message if either
    // check fails.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    target.etTel = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'etTel'", EditText.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ivTelBooks = Utils.findRequiredViewAsType(source, R.id.iv_tel_books, "field 'ivTelBooks'", ImageView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", MyRecyclerView.class);
    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelRechargeActivity target = this.target;
    // Thrown on a second call, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later access to them would throw a
    // NullPointerException.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.etTel = null;
    target.tvTel = null;
    target.ivTelBooks = null;
    target.rvMoney = null;
    target.rvMore = null;
  }
}
