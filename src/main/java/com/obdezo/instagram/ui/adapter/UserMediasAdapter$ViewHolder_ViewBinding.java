/*
 * Connects one media tile's views to its holder and routes four taps to it: the whole tile goes to
 * onClick, the repost and save areas go to onRepostClick and onSaveClick, and the close icon goes
 * to onCloseClick. The constructor fills seven view fields and keeps each clickable view in its
 * own field, so unbind can detach the listeners. unbind may run once; afterwards neither the
 * holder nor this object keeps any view.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class UserMediasAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserMediasAdapter.ViewHolder target;

  /**
   * These four views are kept only so unbind can remove their listeners; none of them has a
   * matching holder field.
   */
  private View containerView;

  private View repostView;

  private View saveView;

  private View closeView;

  @UiThread
  public UserMediasAdapter$ViewHolder_ViewBinding(final UserMediasAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.ivLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'ivLikes'", ImageView.class);
    target.ivComments = Utils.findRequiredViewAsType(source, R.id.iv_comments, "field 'ivComments'", ImageView.class);
    target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
    target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
    target.vgRepostOrSave = Utils.findRequiredViewAsType(source, R.id.vg_repost_or_save_container, "field 'vgRepostOrSave'", ViewGroup.class);
    // A missing clickable view fails here with a message naming the method it would call, so a
    // lost tap does not go unnoticed.
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // Each listener is debounced: a tap that arrives before the main thread re-enables clicks is
    // dropped, so a double tap does not reach the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_repost, "method 'onRepostClick'");
    repostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRepostClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.vg_save, "method 'onSaveClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserMediasAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivType = null;
    target.ivLikes = null;
    target.ivComments = null;
    target.tvComments = null;
    target.tvLikes = null;
    target.vgRepostOrSave = null;

    // Removing the listeners drops the anonymous objects that hold the final target, so the views
    // no longer keep the holder reachable.
    containerView.setOnClickListener(null);
    containerView = null;
    repostView.setOnClickListener(null);
    repostView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
