/*
 * Binds each annotated view field of a MainActivity, or subclass, by looking up its id in the
 * given view tree, and clears those fields again in unbind. The constructor must run on the UI
 * thread after the layout is inflated, which ButterKnife.bind in onCreate provides, and unbind can
 * succeed only once.
 */
package com.renvovik.stream.feature.mainscreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Null once unbind has run; that null is how a second unbind is detected.
   */
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view has another type; the plain View fields use findRequiredView, which checks
    // presence only.
    target.bPause = Utils.findRequiredViewAsType(source, R.id.bPause, "field 'bPause'", ImageButton.class);
    target.rvQueue = Utils.findRequiredViewAsType(source, R.id.rvQueue, "field 'rvQueue'", RecyclerView.class);
    target.llTopComponent = Utils.findRequiredViewAsType(source, R.id.llTopComponent, "field 'llTopComponent'", TopLayout.class);
    target.bNext = Utils.findRequiredViewAsType(source, R.id.bNext, "field 'bNext'", ImageButton.class);
    target.bBack = Utils.findRequiredViewAsType(source, R.id.bBack, "field 'bBack'", ImageButton.class);
    target.tvTime0 = Utils.findRequiredViewAsType(source, R.id.tvTime0, "field 'tvTime0'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tvTime1, "field 'tvTime1'", TextView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", SeekBar.class);
    target.bRepeat = Utils.findRequiredViewAsType(source, R.id.bRepeat, "field 'bRepeat'", ImageButton.class);
    target.bShuffle = Utils.findRequiredViewAsType(source, R.id.bShuffle, "field 'bShuffle'", ImageButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.pagerTrack = Utils.findRequiredViewAsType(source, R.id.pagerTrack, "field 'pagerTrack'", ViewPager.class);
    target.llPlayer = Utils.findRequiredViewAsType(source, R.id.llPLayer, "field 'llPlayer'", LinearLayout.class);
    target.bottomPlayer = Utils.findRequiredView(source, R.id.bottomPlayer, "field 'bottomPlayer'");
    target.bottomSection = Utils.findRequiredView(source, R.id.bottomSection, "field 'bottomSection'");
    target.tvListEmptyQueue = Utils.findRequiredView(source, R.id.tvListEmptyQueue, "field 'tvListEmptyQueue'");
    target.pagerTabStrip = Utils.findRequiredViewAsType(source, R.id.pager_title_strip, "field 'pagerTabStrip'", PagerTabStrip.class);
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottomSheet, "field 'bottomSheet'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding on to the view tree after unbinding.
    target.bPause = null;
    target.rvQueue = null;
    target.llTopComponent = null;
    target.bNext = null;
    target.bBack = null;
    target.tvTime0 = null;
    target.tvTime1 = null;
    target.sbProgress = null;
    target.bRepeat = null;
    target.bShuffle = null;
    target.mViewPager = null;
    target.pagerTrack = null;
    target.llPlayer = null;
    target.bottomPlayer = null;
    target.bottomSection = null;
    target.tvListEmptyQueue = null;
    target.pagerTabStrip = null;
    target.bottomSheet = null;

    this.target = null;
  }
}
