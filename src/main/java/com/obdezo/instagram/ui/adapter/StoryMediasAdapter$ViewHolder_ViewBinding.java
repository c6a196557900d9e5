/*
 * Connects a StoryMediasAdapter.ViewHolder to the views of its cell. The constructor fills the
 * holder's three view fields and attaches click listeners that call the holder's onClick,
 * onRepostClick, onSaveClick and onCloseClick. unbind undoes all of this. The four clicked views
 * are kept in fields only so that unbind can remove their listeners. unbind may run once after
 * construction.
 */
package com.obdezo.instagram.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class StoryMediasAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private StoryMediasAdapter.ViewHolder target;

  private View containerView;

  private View repostView;

  private View saveView;

  private View closeView;

  @UiThread
  public StoryMediasAdapter$ViewHolder_ViewBinding(final StoryMediasAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the layout lacks the id or the view has another class.
    // The quoted text names the field in that error.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
    target.vgRepostOrSave = Utils.findRequiredViewAsType(source, R.id.vg_repost_or_save_container, "field 'vgRepostOrSave'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    // The debouncing listener lets one click through and ignores further clicks until the main
    // thread has moved on, so a double tap does not run the handler twice.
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
    StoryMediasAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivType = null;
    target.vgRepostOrSave = null;

    // The anonymous listeners hold target. Clearing them cuts the views' references back to the
    // holder.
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
