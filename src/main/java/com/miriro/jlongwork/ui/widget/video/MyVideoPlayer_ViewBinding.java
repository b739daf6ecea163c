/*
 * Binds MyVideoPlayer's annotated fields by looking up each view id in a source view and casting
 * it to the field's type, and routes clicks on the start button to clickStart. The one-argument
 * constructor uses the player itself as the source. unbind clears every bound field and the click
 * listener, and can run only once.
 */
package com.miriro.jlongwork.ui.widget.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.miriro.jlongwork.R;

public class MyVideoPlayer_ViewBinding implements Unbinder {
  private MyVideoPlayer target;

  private View startClickView;

  public MyVideoPlayer_ViewBinding(MyVideoPlayer target) {
    this(target, target);
  }

  public MyVideoPlayer_ViewBinding(final MyVideoPlayer target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoPlayer'", VideoView.class);
    target.bottomProgressbar = Utils.findRequiredViewAsType(source, R.id.bottom_progressbar, "field 'bottomProgressbar'", ProgressBar.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ENDownloadView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'clickStart'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", ImageView.class);
    // Kept so unbind can detach the click listener from the same view.
    startClickView = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables itself, so a
    // double tap does not toggle play and pause twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickStart(clicked);
      }
    });
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
  }

  @Override
  public void unbind() {
    MyVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind hit the exception above.
    this.target = null;

    target.videoPlayer = null;
    target.bottomProgressbar = null;
    target.loading = null;
    target.start = null;
    target.viewBg = null;

    startClickView.setOnClickListener(null);
    startClickView = null;
  }
}
