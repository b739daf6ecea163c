/*
 * Binds an event row's four views to the holder's fields and routes a tap on any of them to one of
 * the holder's click methods. The constructor does the same four steps for each view id. It looks
 * the view up in the source view, casts it into the holder field, keeps the raw view in a private
 * field and attaches a debouncing click listener. unbind reverses this once: it clears the holder
 * fields and then detaches the listeners through the stored views.
 */
package com.miriro.jlongwork.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.miriro.jlongwork.R;

public class EventListAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private EventListAdapter.EventViewHolder target;

  private View viewTitle;

  private View viewTime;

  private View viewImage;

  private View viewDetails;

  public EventListAdapter$EventViewHolder_ViewBinding(final EventListAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the inflated row has no view with the id, so
    // a layout mismatch shows up when the row is bound.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'clickTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The raw view is kept here so unbind can still reach it to remove its listener after the
    // holder's field has been nulled.
    viewTitle = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches
    // clickTitle once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'clickTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_event, "field 'ivEvent' and method 'clickImage'");
    target.ivEvent = Utils.castView(view, R.id.iv_event, "field 'ivEvent'", SimpleDraweeView.class);
    viewImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'clickGo'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGo(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventListAdapter.EventViewHolder target = this.target;
    // target is nulled before anything else, so a second unbind call always ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.ivEvent = null;
    target.tvDetails = null;

    // Removing the listeners drops the anonymous classes that hold the holder, so the views no
    // longer reference it.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewDetails.setOnClickListener(null);
    viewDetails = null;
  }
}
