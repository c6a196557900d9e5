/*
 * Binds rv_medias and progress_bar from a root view into a StoryMediasFragment's fields at
 * construction, and unbind later sets them to null so the fragment no longer holds those views.
 * Construction fails when either id is missing or has another type.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class StoryMediasFragment_ViewBinding implements Unbinder {
  private StoryMediasFragment target;

  @UiThread
  public StoryMediasFragment_ViewBinding(StoryMediasFragment target, View source) {
    this.target = target;

    target.rvMedias = Utils.findRequiredViewAsType(source, R.id.rv_medias, "field 'rvMedias'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryMediasFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMedias = null;
    target.progressBar = null;
  }
}
