/*
 * Connects FeedbackActivity's view fields to views found by id under a source view and attaches
 * click handlers for clickBack and clickFeedback. The one-argument constructor uses the activity
 * window's decor view as that source. unbind clears the fields and both listeners, and can run
 * only once.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.custom.IconTextView;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f090325;

  private View view7f090275;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // One lookup of tv_back serves both the tvBack field and the clickBack listener.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'clickBack'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", IconTextView.class);
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.tvMyFeedback = Utils.findRequiredViewAsType(source, R.id.tv_my_feedback, "field 'tvMyFeedback'", TextView.class);
    target.viewFeedbackCreated = Utils.findRequiredViewAsType(source, R.id.view_feedback_created, "field 'viewFeedbackCreated'", FeedbackCreatedView.class);
    // rl_my_feedback has no field; its view is kept only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.rl_my_feedback, "method 'clickFeedback'");
    view7f090275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvMyFeedback = null;
    target.viewFeedbackCreated = null;

    // Detaching both listeners drops their references to the activity.
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
    view7f090275.setOnClickListener(null);
    view7f090275 = null;
  }
}
