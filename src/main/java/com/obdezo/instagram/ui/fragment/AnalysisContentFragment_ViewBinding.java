/*
 * ButterKnife binding: the constructor looks up rv_data in the inflated view and assigns it to
 * rvData as a required RecyclerView, and unbind clears that field.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class AnalysisContentFragment_ViewBinding implements Unbinder {
  private AnalysisContentFragment target;

  @UiThread
  public AnalysisContentFragment_ViewBinding(AnalysisContentFragment target, View source) {
    this.target = target;

    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisContentFragment target = this.target;
    // target is set to null on the first unbind, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
  }
}
