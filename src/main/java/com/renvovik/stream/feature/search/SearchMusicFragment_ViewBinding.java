package com.renvovik.stream.feature.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

/**
 * View binding for SearchMusicFragment. The constructor looks up each bound field by id under
 * source; unbind() clears them again.
 */
public class SearchMusicFragment_ViewBinding<T extends SearchMusicFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SearchMusicFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // bSearch is declared as a plain View, so no type check or cast is needed.
    target.bSearch = Utils.findRequiredView(source, R.id.bSearch, "field 'bSearch'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbLoading = null;
    target.etSearch = null;
    target.recyclerView = null;
    target.bSearch = null;

    this.target = null;
  }
}
