/*
 * Binds the satisfaction screen's name, top bar, description, rating, level, tag and text input
 * views into a SatisfactionActivity and routes taps on the submit view to clickSubmit; unbind
 * reverses this and may run only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.chat.flow.FlowTagLayout;

public class SatisfactionActivity_ViewBinding implements Unbinder {
  private SatisfactionActivity target;

  /**
   * submit has no activity field, so this is the only handle for removing its listener in unbind.
   */
  private View submitView;

  public SatisfactionActivity_ViewBinding(SatisfactionActivity target) {
    // Searches from the decor view, so the content view must be set before this runs or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SatisfactionActivity_ViewBinding(final SatisfactionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // class, naming the field from the quoted text.
    target.tvCvName = Utils.findRequiredViewAsType(source, R.id.tv_cv_name, "field 'tvCvName'", TextView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.ratingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'ratingBar1'", RatingBar.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", FlowTagLayout.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'clickSubmit'");
    submitView = view;
    // The debouncing listener ignores repeat clicks until a reset posted to the main thread runs,
    // so a fast double tap calls clickSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickSubmit(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SatisfactionActivity target = this.target;
    // Clearing target first makes any further unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCvName = null;
    target.topBar = null;
    target.tvDescription = null;
    target.ratingBar1 = null;
    target.tvLevelName = null;
    target.idFlowlayout = null;
    target.edittext = null;

    // The listener captures the activity, so it is detached before the reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
