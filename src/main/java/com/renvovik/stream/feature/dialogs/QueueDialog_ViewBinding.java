/*
 * Connects QueueDialog's fields and click methods to views in its layout, and disconnects them
 * again. The constructor looks up each view by id, stores it in the dialog's field and in a
 * private field of its own, and attaches a debouncing listener that calls the matching dialog
 * method. unbind reverses all of this and may run only once.
 */
package com.renvovik.stream.feature.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvovik.stream.R;

public class QueueDialog_ViewBinding<T extends QueueDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after the dialog's own field has been nulled.
   */
  private View view2131230750;

  private View view2131230755;

  private View view2131230754;

  @UiThread
  public QueueDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the lookup throw, naming the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bAddPlaylist, "field 'bAddPlaylist' and method 'addToPlaylistClick'");
    target.bAddPlaylist = view;
    view2131230750 = view;
    // The debouncing listener drops rapid repeat taps, so one press triggers the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToPlaylistClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bClearQueue, "field 'bClearQueue' and method 'clearQueueClick'");
    target.bClearQueue = view;
    view2131230755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearQueueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bCancel, "field 'bCancel' and method 'bCancelClick'");
    target.bCancel = view;
    view2131230754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.bAddPlaylist = null;
    target.bClearQueue = null;
    target.bCancel = null;

    // Removing the listeners drops their references to the dialog.
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131230755.setOnClickListener(null);
    view2131230755 = null;
    view2131230754.setOnClickListener(null);
    view2131230754 = null;

    this.target = null;
  }
}
