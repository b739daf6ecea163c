/*
 * Binds the views of a FeedbackDetailsActivity. The constructor looks up each required view in the
 * source view, casts it and stores it in the activity's fields. It then routes reply and back
 * clicks to the activity's clickReply and clickBack through debouncing listeners. unbind undoes
 * this once: it nulls those fields and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package com.miriro.jlongwork.ui.activity;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;
import com.miriro.jlongwork.ui.widget.custom.AlwaysMarqueeTextView;
import com.miriro.jlongwork.ui.widget.list.MyRecyclerView;

public class FeedbackDetailsActivity_ViewBinding implements Unbinder {
  private FeedbackDetailsActivity target;

  /**
   * Held only so unbind can remove the reply click listener later.
   */
  private View view7f0903c4;

  /**
   * Held only for the back view, which has no field in the activity, so unbind can still clear its
   * listener.
   */
  private View view7f090325;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public FeedbackDetailsActivity_ViewBinding(FeedbackDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailsActivity_ViewBinding(final FeedbackDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AlwaysMarqueeTextView.class);
    target.viewFeedbackCreated = Utils.findRequiredViewAsType(source, R.id.view_feedback_created, "field 'viewFeedbackCreated'", FeedbackCreatedView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The reply view is looked up once and used both as the tvReply field and as the click source;
    // a missing id throws here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'tvReply' and method 'clickReply'");
    target.tvReply = Utils.castView(view, R.id.tv_reply, "field 'tvReply'", TextView.class);
    view7f0903c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickReply(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'clickBack'");
    view7f090325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack(v);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.viewFeedbackCreated = null;
    target.recyclerView = null;
    target.scrollView = null;
    target.tvReply = null;

    // Removing the listeners drops the anonymous classes' hold on the captured target activity.
    view7f0903c4.setOnClickListener(null);
    view7f0903c4 = null;
    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
