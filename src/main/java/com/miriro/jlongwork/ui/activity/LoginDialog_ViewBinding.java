/*
 * Binds a LoginDialog's fields to views inside its inflated content view and forwards debounced
 * clicks on tv_back, tv_get_code and tv_login to the dialog's back, getCode and login methods.
 * ButterKnife.bind(this, contentView) in LoginDialog creates this object, so every id here must
 * exist in the inflated layout or construction throws. unbind clears the dialog's view fields and
 * removes the three listeners, and it may be called only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.SlidingLayout;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class LoginDialog_ViewBinding implements Unbinder {
  private LoginDialog target;

  /**
   * Kept only so unbind can detach the listeners set on these three views.
   */
  private View backClickView;
  private View getCodeClickView;
  private View loginClickView;

  /**
   * Only this two-argument form exists, because the dialog supplies its own inflated view as the
   * lookup root rather than a window.
   */
  public LoginDialog_ViewBinding(final LoginDialog target, View source) {
    this.target = target;

    View view;
    target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    // Each clickable view is looked up once, cast to the field's type, stored, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'back'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", IconTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'getCode'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'login'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    loginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvProtocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", SlidingLayout.class);
  }

  @Override
  public void unbind() {
    LoginDialog target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.tvBack = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvGetCode = null;
    target.tvLogin = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvProtocol = null;
    target.rootView = null;

    // Detaching the listeners releases the references to the dialog that the anonymous listeners
    // hold through these views.
    backClickView.setOnClickListener(null);
    backClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
  }
}
