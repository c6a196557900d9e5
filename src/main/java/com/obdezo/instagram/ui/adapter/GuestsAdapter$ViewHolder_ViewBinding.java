/*
 * Butter Knife binding for one guest row. It finds the profile image and user name views and
 * routes clicks on the row container to ViewHolder.onClick through a debouncing listener; unbind
 * undoes both.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class GuestsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GuestsAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the click listener set here.
   */
  private View containerView;

  @UiThread
  public GuestsAdapter$ViewHolder_ViewBinding(final GuestsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivProfileImage'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The message names the bound method, so a missing container id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // The debouncing listener ignores further clicks until the main thread runs its next posted
    // task, so rapid taps call onClick once.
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
    GuestsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivProfileImage = null;
    target.tvUserName = null;

    // Removing the listener drops the anonymous class that holds target, so the view no longer
    // keeps the holder reachable.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
