/*
 * Connects one top-posts row's views to the holder's fields, and later disconnects them. The
 * constructor finds seven child views in the inflated row by id, casts each one to its widget type
 * and stores it in the matching holder field. unbind reverses this, so the holder no longer refers
 * to the row's views. It may run only once.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class TopPostsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopPostsAdapter.ViewHolder target;

  @UiThread
  public TopPostsAdapter$ViewHolder_ViewBinding(TopPostsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type, so a layout mismatch shows up here.
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_post_image, "field 'ivPostImage'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.ivRatingIcon = Utils.findRequiredViewAsType(source, R.id.iv_rating_icon, "field 'ivRatingIcon'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopPostsAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second call fails at this check instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostImage = null;
    target.tvCaption = null;
    target.tvPosition = null;
    target.tvRating = null;
    target.ivRatingIcon = null;
    target.ivVideo = null;
    target.tvDate = null;
  }
}
