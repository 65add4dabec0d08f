/*
 * Fills a TrackViewHolder's view fields by id from the row view and clears them again on unbind.
 * Lookups use ButterKnife's required-view helpers, which fail with the given field description
 * when an id is missing or has the wrong type. unbind may run only once per binding.
 */
package com.renvovik.stream.feature.tracklists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

public class TrackViewHolder_ViewBinding<T extends TrackViewHolder> implements Unbinder {
  /**
   * The holder being bound; null after unbind, which marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public TrackViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isPlaying = Utils.findRequiredView(source, R.id.isPlaying, "field 'isPlaying'");
    target.imageTrack = Utils.findRequiredViewAsType(source, R.id.imageTrack, "field 'imageTrack'", ImageView.class);
    target.tvTrackName = Utils.findRequiredViewAsType(source, R.id.tvTrackName, "field 'tvTrackName'", TextView.class);
    target.bDownloadable = Utils.findRequiredView(source, R.id.bDownloadable, "field 'bDownloadable'");
    target.bOption = Utils.findRequiredView(source, R.id.bOption, "field 'bOption'");
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isPlaying = null;
    target.imageTrack = null;
    target.tvTrackName = null;
    target.bDownloadable = null;
    target.bOption = null;
    target.divider = null;

    // Dropping the reference stops the binding from keeping the holder reachable.
    this.target = null;
  }
}
