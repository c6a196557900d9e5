/*
 * Connects one top-users row's views to its holder and sends a tap on the profile image to the
 * holder's onClick. The constructor fills the five view fields and also keeps the profile image in
 * its own field, so unbind can remove its listener. unbind then drops every reference; calling it
 * a second time throws.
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

public class TopUsersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopUsersAdapter.ViewHolder target;

  private View profileImageView;

  @UiThread
  public TopUsersAdapter$ViewHolder_ViewBinding(final TopUsersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The profile image is fetched once as a plain View and then cast, because the same view is
    // both the ivPhoto field and the click source.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'ivPhoto' and method 'onClick'");
    target.ivPhoto = Utils.castView(view, R.id.profile_image, "field 'ivPhoto'", ImageView.class);
    profileImageView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ivRatingIcon = Utils.findRequiredViewAsType(source, R.id.iv_rating_icon, "field 'ivRatingIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopUsersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivRatingIcon = null;
    target.tvUserName = null;
    target.tvRating = null;
    target.tvPosition = null;

    profileImageView.setOnClickListener(null);
    profileImageView = null;
  }
}
