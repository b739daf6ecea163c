/*
 * Connects PayActivity's annotated view fields and click methods to the views of its layout, and
 * unbind undoes this. The constructor looks up each required view by id and assigns it to the
 * activity's field. Views that are also click targets get a listener that forwards to the matching
 * activity method. References to those clickable views are kept so that unbind can detach their
 * listeners, and unbind may run only once per binding.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses it to detect a second call.
   */
  private PayActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View llAddressView;
  private View tvNoAddressView;
  private View tvBackView;
  private View btnPayView;
  private View btnSubView;
  private View btnAddView;

  public PayActivity_ViewBinding(PayActivity target) {
    // With no root given, the activity's decor view is searched, so the whole window is covered.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes this lookup throw; the quoted text names the
    // field in the error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvReceiver = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'tvReceiver'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // One lookup serves both the llAddress field and the clickAddress handler; the view is cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'clickAddress'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another, so a quick
    // double tap calls the activity method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_address, "field 'tvNoAddress' and method 'clickAddress2'");
    target.tvNoAddress = Utils.castView(view, R.id.tv_no_address, "field 'tvNoAddress'", TextView.class);
    tvNoAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddress2(p0);
      }
    });
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.ivOrder = Utils.findRequiredViewAsType(source, R.id.iv_order, "field 'ivOrder'", SimpleDraweeView.class);
    target.tvOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_title, "field 'tvOrderTitle'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    // The back button has a handler but no field, so it is only found, not cast or assigned.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    // The pay button is debounced as well, which keeps a double tap from reaching clickPay twice
    // and sending two orders.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'clickPay'");
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPay(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "method 'clickSub'");
    btnSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSub(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'clickAdd'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind fails fast here rather than setting already-cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its activity reference first; the local copy is used to clear the fields.
    this.target = null;

    target.tvTitle = null;
    target.tvReceiver = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.llAddress = null;
    target.tvNoAddress = null;
    target.tvLabel = null;
    target.ivOrder = null;
    target.tvOrderTitle = null;
    target.tvRule = null;
    target.tvMoney = null;
    target.tvCount = null;
    target.tvBalance = null;
    target.tvTotalMoney = null;

    // Listeners are removed so the views no longer hold callbacks into the activity after
    // unbinding.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvNoAddressView.setOnClickListener(null);
    tvNoAddressView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    btnSubView.setOnClickListener(null);
    btnSubView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
