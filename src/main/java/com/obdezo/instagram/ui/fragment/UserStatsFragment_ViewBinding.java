/*
 * Binds UserStatsFragment's vgFriendGuest to its view by id, throwing if that view is missing or
 * is not a ViewGroup. unbind nulls the field again, and UserStatsFragment.setUserState checks that
 * field to tell whether the view exists.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class UserStatsFragment_ViewBinding implements Unbinder {
  private UserStatsFragment target;

  @UiThread
  public UserStatsFragment_ViewBinding(UserStatsFragment target, View source) {
    this.target = target;

    target.vgFriendGuest = Utils.findRequiredViewAsType(source, R.id.vg_friend_and_guest, "field 'vgFriendGuest'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStatsFragment target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vgFriendGuest = null;
  }
}
