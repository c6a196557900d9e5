/*
 * Connects a TopEventsAdapter.ViewHolder to its row. The constructor fills the holder's five view
 * fields from the row view and routes clicks on the container to the holder's onClick. unbind
 * clears those fields and that listener. It is used once per holder, and a second unbind throws.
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

public class TopEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopEventsAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public TopEventsAdapter$ViewHolder_ViewBinding(final TopEventsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // ivPhoto is filled from profile_image, the avatar view. A missing id or a wrong view class
    // throws, and the quoted text names the field in the message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivPhoto'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_post_image, "field 'ivPostImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // Debouncing drops a repeated click until the main thread has handled the first one.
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
    TopEventsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeat call fail at the check above.
    this.target = null;

    target.ivPhoto = null;
    target.tvUserName = null;
    target.tvCaption = null;
    target.tvDate = null;
    target.ivPostImage = null;

    containerView.setOnClickListener(null);
    containerView = null;
  }
}
