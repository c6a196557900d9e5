/*
 * Connects a ChangeAccountAdapter row holder to its views. The row container and the delete icon
 * are stored in the holder's fields and also receive click handlers. The user name text and
 * profile image are stored as plain fields. Each lookup throws if the id is missing or the view
 * has the wrong type. unbind clears the fields and both listeners, and throws on a second call.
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

public class ChangeAccountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeAccountAdapter.ViewHolder target;

  private View containerClickView;

  private View deleteProfileClickView;

  @UiThread
  public ChangeAccountAdapter$ViewHolder_ViewBinding(final ChangeAccountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both roles: castView checks that the container is a ViewGroup for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", ViewGroup.class);
    containerClickView = view;
    // Debounced, so a quick repeat tap on a row does not switch accounts twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'ivProfileImage'", ImageView.class);
    // The delete icon is bound the same way: as the ivDeleteProfile field and as the target of
    // onDeleteProfileClick.
    view = Utils.findRequiredView(source, R.id.iv_delete_profile, "field 'ivDeleteProfile' and method 'onDeleteProfileClick'");
    target.ivDeleteProfile = Utils.castView(view, R.id.iv_delete_profile, "field 'ivDeleteProfile'", ImageView.class);
    deleteProfileClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteProfileClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAccountAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.tvUserName = null;
    target.ivProfileImage = null;
    target.ivDeleteProfile = null;

    // Both listeners are removed before their views are dropped, so neither view keeps a reference
    // to the holder.
    containerClickView.setOnClickListener(null);
    containerClickView = null;
    deleteProfileClickView.setOnClickListener(null);
    deleteProfileClickView = null;
  }
}
