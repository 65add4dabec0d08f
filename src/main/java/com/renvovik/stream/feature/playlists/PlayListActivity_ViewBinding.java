/*
 * Points PlayListActivity's toolbar, list and progress bar fields at views found under source, and
 * later nulls them so the activity stops holding those views.
 */
package com.renvovik.stream.feature.playlists;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

/**
 * View binding for PlayListActivity. The constructor looks up each bound field by id under source;
 * unbind() clears them again.
 */
public class PlayListActivity_ViewBinding<T extends PlayListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public PlayListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // or the view is not of the given class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of passing silently, because the first one sets target to
    // null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.recyclerView = null;
    target.pbLoading = null;

    this.target = null;
  }
}
