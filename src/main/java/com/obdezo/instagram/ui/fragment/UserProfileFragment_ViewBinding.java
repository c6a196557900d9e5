/*
 * Connects UserProfileFragment to its inflated layout. The constructor looks up each view by id
 * into the fragment's fields, throwing when a required view is missing or has the wrong type. It
 * also gives the follow, unfollow and profile buttons click listeners that call the fragment's
 * matching methods. The three button views are kept here so unbind can remove their listeners;
 * unbind nulls every field it set and may run only once per binding.
 */
package com.obdezo.instagram.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private UserProfileFragment target;

  /**
   * These three fields hold the unfollow, follow and profile buttons, in that order, so unbind can
   * remove their listeners.
   */
  private View view2131296323;

  private View view2131296316;

  private View view2131296321;

  @UiThread
  public UserProfileFragment_ViewBinding(final UserProfileFragment target, View source) {
    this.target = target;

    // Reused for each button: looked up once, then cast into the fragment field and given a
    // listener.
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ciwProfilePhoto = Utils.findRequiredViewAsType(source, R.id.profile_photo, "field 'ciwProfilePhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_unfollow, "field 'btnUnfollow' and method 'onUnfollowClick'");
    target.btnUnfollow = Utils.castView(view, R.id.btn_unfollow, "field 'btnUnfollow'", Button.class);
    view2131296323 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnfollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onFollowClick'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", Button.class);
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFollowClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_profile, "field 'btnProfile' and method 'onProfileClick'");
    target.btnProfile = Utils.castView(view, R.id.btn_profile, "field 'btnProfile'", ImageButton.class);
    view2131296321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileClick();
      }
    });
    target.rvStoryReel = Utils.findRequiredViewAsType(source, R.id.rv_story_reel, "field 'rvStoryReel'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.tvUserName = null;
    target.ciwProfilePhoto = null;
    target.btnUnfollow = null;
    target.btnFollow = null;
    target.btnProfile = null;
    target.rvStoryReel = null;

    // Removing the listeners drops their reference to the fragment they captured as target.
    view2131296323.setOnClickListener(null);
    view2131296323 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
    view2131296321.setOnClickListener(null);
    view2131296321 = null;
  }
}
