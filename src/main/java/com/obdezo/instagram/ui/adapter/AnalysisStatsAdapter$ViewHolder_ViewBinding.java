/*
 * Connects an AnalysisStatsAdapter row holder to its views. The constructor looks up the title and
 * count text views by id; a missing view or wrong type throws with the quoted field name. It also
 * makes a tap on the row container call the holder's onClick. unbind reverses all of this and may
 * run only once per binding.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class AnalysisStatsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnalysisStatsAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public AnalysisStatsAdapter$ViewHolder_ViewBinding(final AnalysisStatsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // The debouncing listener drops extra taps arriving in quick succession, so one tap yields one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisStatsAdapter.ViewHolder target = this.target;
    // A second unbind is an error, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCount = null;

    // The listener is removed as well, so the view no longer refers to the holder.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
