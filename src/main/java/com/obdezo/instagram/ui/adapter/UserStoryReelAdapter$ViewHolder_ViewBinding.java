/*
 * Connects a UserStoryReelAdapter.ViewHolder to its cell. The constructor fills ivPhoto and
 * tvTitle and routes container clicks to the holder's onClick. unbind clears both fields and
 * removes the listener, and a second call throws IllegalStateException.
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

public class UserStoryReelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserStoryReelAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public UserStoryReelAdapter$ViewHolder_ViewBinding(final UserStoryReelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class. The string names the field
    // in that message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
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
    UserStoryReelAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvTitle = null;

    // Removing the listener drops its reference to target.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
