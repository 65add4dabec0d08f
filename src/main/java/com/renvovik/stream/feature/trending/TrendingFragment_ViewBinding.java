/*
 * Ties TrendingFragment's @BindView fields to views of the inflated layout and routes four clicks
 * to its handlers; ButterKnife.bind(this, v) in the fragment creates it. The constructor looks up
 * each view by id, failing with an exception that names the field if one is missing or of the
 * wrong type. unbind undoes this: it nulls the fields, removes the four click listeners and drops
 * the target, so a second call throws.
 */
package com.renvovik.stream.feature.trending;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

public class TrendingFragment_ViewBinding<T extends TrendingFragment> implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is caught.
   */
  protected T target;

  /**
   * Kept so unbind can remove the bOption click listener.
   */
  private View view2131230764;

  /**
   * Same, for the bReturn view.
   */
  private View view2131230771;

  /**
   * Same, for the bRetry view.
   */
  private View view2131230770;

  /**
   * Same, for the bTrendingTracks view, which has no field of its own.
   */
  private View view2131230776;

  @UiThread
  public TrendingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field when the id is absent,
    // so a missing view fails here rather than at first use.
    target.homeView = Utils.findRequiredViewAsType(source, R.id.homeView, "field 'homeView'", ScrollView.class);
    target.selectedView = Utils.findRequiredViewAsType(source, R.id.selectedView, "field 'selectedView'", LinearLayout.class);
    target.gridViewAuto = Utils.findRequiredViewAsType(source, R.id.gridViewAuto, "field 'gridViewAuto'", ExpandedGridView.class);
    target.gridViewUser = Utils.findRequiredViewAsType(source, R.id.gridViewUser, "field 'gridViewUser'", ExpandedGridView.class);
    // bOption needs both a field and a click method, so the view is found once, cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.bOption, "field 'bOption' and method 'onOptionClick'");
    target.bOption = Utils.castView(view, R.id.bOption, "field 'bOption'", ImageView.class);
    view2131230764 = view;
    // The debouncing listener ignores a click that comes before clicks are re-enabled after the
    // previous one, and that flag is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOptionClick();
      }
    });
    target.tvPlName = Utils.findRequiredViewAsType(source, R.id.tvPlName, "field 'tvPlName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bReturn, "field 'bReturn' and method 'onReturnClick'");
    target.bReturn = Utils.castView(view, R.id.bReturn, "field 'bReturn'", TextView.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClick();
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivTrending0 = Utils.findRequiredViewAsType(source, R.id.ivTrending0, "field 'ivTrending0'", ImageView.class);
    target.ivTrending1 = Utils.findRequiredViewAsType(source, R.id.ivTrending1, "field 'ivTrending1'", ImageView.class);
    target.ivTrending2 = Utils.findRequiredViewAsType(source, R.id.ivTrending2, "field 'ivTrending2'", ImageView.class);
    target.ivTrending3 = Utils.findRequiredViewAsType(source, R.id.ivTrending3, "field 'ivTrending3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bRetry, "field 'bRetry' and method 'onRetry'");
    // The field is a plain View, so no cast is needed.
    target.bRetry = view;
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    // This view has a click method but no field.
    view = Utils.findRequiredView(source, R.id.bTrendingTracks, "method 'onTrendingTrackClick'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTrendingTrackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.homeView = null;
    target.selectedView = null;
    target.gridViewAuto = null;
    target.gridViewUser = null;
    target.bOption = null;
    target.tvPlName = null;
    target.bReturn = null;
    target.pbLoading = null;
    target.recyclerView = null;
    target.ivTrending0 = null;
    target.ivTrending1 = null;
    target.ivTrending2 = null;
    target.ivTrending3 = null;
    target.bRetry = null;

    // Removing the listeners drops their reference to the fragment, held through the final target
    // in the constructor.
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;

    this.target = null;
  }
}
