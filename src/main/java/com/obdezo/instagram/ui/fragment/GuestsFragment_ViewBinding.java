/*
 * Attaches the three views of a GuestsFragment layout to its fields by id and clears them again.
 * unbind nulls those fields and drops the fragment reference, so calling it a second time throws.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class GuestsFragment_ViewBinding implements Unbinder {
  private GuestsFragment target;

  @UiThread
  public GuestsFragment_ViewBinding(GuestsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the view or the view is
    // not of the requested type.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvGuests = Utils.findRequiredViewAsType(source, R.id.rv_guests, "field 'rvGuests'", RecyclerView.class);
    target.tvNoDataMsg = Utils.findRequiredViewAsType(source, R.id.tv_no_data_msg, "field 'tvNoDataMsg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above.
    this.target = null;

    target.progressBar = null;
    target.rvGuests = null;
    target.tvNoDataMsg = null;
  }
}
