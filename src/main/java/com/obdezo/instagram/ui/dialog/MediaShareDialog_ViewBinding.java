/*
 * Connects a MediaShareDialog to its layout. It looks up four required views by id and writes them
 * into the dialog's fields. It then attaches debounced click listeners on three controls that call
 * the dialog's share, close and cancel handlers. The three clickable views are kept so unbind()
 * can detach their listeners and null every field, and unbind may run only once.
 */
package com.obdezo.instagram.ui.dialog;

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

public class MediaShareDialog_ViewBinding implements Unbinder {
  /**
   * The target becomes null in unbind and then serves as the "already cleared" marker.
   */
  private MediaShareDialog target;

  /**
   * These hold the share button, close icon and cancel text in that order, kept only so that
   * unbind can remove their listeners.
   */
  private View view2131296322;

  private View view2131296470;

  private View view2131296725;

  @UiThread
  public MediaShareDialog_ViewBinding(MediaShareDialog target) {
    // With no root view given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MediaShareDialog_ViewBinding(final MediaShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tv_caption, "field 'tvCaption'", TextView.class);
    target.svCaption = Utils.findRequiredViewAsType(source, R.id.sv_caption, "field 'svCaption'", ViewGroup.class);
    target.tvCaptionWarn = Utils.findRequiredViewAsType(source, R.id.tv_caption_warn, "field 'tvCaptionWarn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onBtnShareClick'");
    view2131296322 = view;
    // The debouncing listener filters rapid repeat clicks before calling the handler.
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
    MediaShareDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCaption = null;
    target.svCaption = null;
    target.tvCaptionWarn = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous classes.
    view2131296322.setOnClickListener(null);
    view2131296322 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
  }
}
