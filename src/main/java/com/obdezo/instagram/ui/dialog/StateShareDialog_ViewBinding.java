/*
 * Connects a StateShareDialog to its layout. It finds ten required views by id and stores them in
 * the dialog's fields, including the vg_picture area that Share renders and the progress bar. It
 * attaches debounced click listeners on the share button, close icon and cancel text, which call
 * the matching dialog handlers. unbind() clears every field and listener, and the dialog reference
 * is cleared first, so a second call fails.
 */
package com.obdezo.instagram.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class StateShareDialog_ViewBinding implements Unbinder {
  /**
   * The target becomes null in unbind and then marks the bindings as cleared.
   */
  private StateShareDialog target;

  /**
   * These hold the share button, close icon and cancel text in that order, kept only so that
   * unbind can remove their listeners.
   */
  private View view2131296322;

  private View view2131296470;

  private View view2131296725;

  @UiThread
  public StateShareDialog_ViewBinding(StateShareDialog target) {
    // With no root view given, the dialog window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateShareDialog_ViewBinding(final StateShareDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent from the layout or the view has the wrong type, so a
    // renamed id fails at bind time rather than at first use.
    target.vg_picture = Utils.findRequiredViewAsType(source, R.id.vg_picture, "field 'vg_picture'", ViewGroup.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvNewLikes = Utils.findRequiredViewAsType(source, R.id.tv_new_likes, "field 'tvNewLikes'", TextView.class);
    target.tvNewComments = Utils.findRequiredViewAsType(source, R.id.tv_new_comments, "field 'tvNewComments'", TextView.class);
    target.tvTopUsersAtLikes = Utils.findRequiredViewAsType(source, R.id.tv_top_users_at_likes, "field 'tvTopUsersAtLikes'", TextView.class);
    target.tvTopUsersAtComments = Utils.findRequiredViewAsType(source, R.id.tv_top_users_at_comments, "field 'tvTopUsersAtComments'", TextView.class);
    target.tvTopAtTagged = Utils.findRequiredViewAsType(source, R.id.tv_top_at_tagged, "field 'tvTopAtTagged'", TextView.class);
    target.tvTopPostAtLikes = Utils.findRequiredViewAsType(source, R.id.tv_top_post_at_likes, "field 'tvTopPostAtLikes'", TextView.class);
    target.tvTopPostAtComments = Utils.findRequiredViewAsType(source, R.id.tv_top_post_at_comments, "field 'tvTopPostAtComments'", TextView.class);
    target.tvTopVideosMenu = Utils.findRequiredViewAsType(source, R.id.tv_top_videos_menu, "field 'tvTopVideosMenu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onBtnShareClick'");
    view2131296322 = view;
    // Debouncing filters rapid repeat taps on Share before they start another background render.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancelClick'");
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StateShareDialog target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are nulled so the dialog no longer references its views after unbinding.
    target.vg_picture = null;
    target.progressBar = null;
    target.tvNewLikes = null;
    target.tvNewComments = null;
    target.tvTopUsersAtLikes = null;
    target.tvTopUsersAtComments = null;
    target.tvTopAtTagged = null;
    target.tvTopPostAtLikes = null;
    target.tvTopPostAtComments = null;
    target.tvTopVideosMenu = null;

    // Removing the listeners drops the anonymous classes' references to the dialog.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
