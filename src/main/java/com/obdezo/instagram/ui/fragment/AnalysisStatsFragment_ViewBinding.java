/*
 * ButterKnife binding for the analysis menu screen. It assigns the list, progress bar and progress
 * message as required views and routes taps on the share button to onShareClick. unbind clears
 * those fields and detaches the button listener.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class AnalysisStatsFragment_ViewBinding implements Unbinder {
  private AnalysisStatsFragment target;

  /**
   * The button is kept so unbind can remove its click listener. No field on the fragment holds it.
   */
  private View btnShareView;

  @UiThread
  public AnalysisStatsFragment_ViewBinding(final AnalysisStatsFragment target, View source) {
    this.target = target;

    View view;
    target.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenuList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvProgressMessage = Utils.findRequiredViewAsType(source, R.id.tv_progress_message, "field 'tvProgressMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareClick'");
    btnShareView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated taps, so a quick double
    // tap does not open the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisStatsFragment target = this.target;
    // Clearing target on the first call makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMenuList = null;
    target.progressBar = null;
    target.tvProgressMessage = null;

    // Removing the listener breaks the button's link back to the fragment after unbind.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
  }
}
