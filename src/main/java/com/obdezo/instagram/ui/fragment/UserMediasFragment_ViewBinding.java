/*
 * Fills UserMediasFragment's list, progress bar and private-message views from the inflated
 * layout, throwing if any of these ids is missing; unbind nulls those fields and throws on a
 * second call. None of these views gets a click handler, so no view references are kept here.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class UserMediasFragment_ViewBinding implements Unbinder {
  private UserMediasFragment target;

  @UiThread
  public UserMediasFragment_ViewBinding(UserMediasFragment target, View source) {
    this.target = target;

    target.rvMedias = Utils.findRequiredViewAsType(source, R.id.rv_medias, "field 'rvMedias'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.vgPrivateMsg = Utils.findRequiredViewAsType(source, R.id.vg_private_msg, "field 'vgPrivateMsg'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets the fragment's fields be cleared after this object drops
    // its own reference.
    UserMediasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMedias = null;
    target.progressBar = null;
    target.vgPrivateMsg = null;
  }
}
