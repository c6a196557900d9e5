/*
 * Binds RatingDialog's smile rating view and its Send text view. It routes debounced clicks on
 * Send to onSendClick. unbind() detaches that listener and nulls both fields, and it may run only
 * once.
 */
package com.obdezo.instagram.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hsalf.smilerating.SmileRating;
import com.obdezo.instagram.R;

public class RatingDialog_ViewBinding implements Unbinder {
  private RatingDialog target;

  private View view2131296753;

  @UiThread
  public RatingDialog_ViewBinding(RatingDialog target) {
    // With no root view given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RatingDialog_ViewBinding(final RatingDialog target, View source) {
    this.target = target;

    View view;
    target.smileRating = Utils.findRequiredViewAsType(source, R.id.smile_rating_rating_dialog, "field 'smileRating'", SmileRating.class);
    // The one tv_sent view serves both as the tvSent field and as the click target. castView
    // throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_sent, "field 'tvSent' and method 'onSendClick'");
    target.tvSent = Utils.castView(view, R.id.tv_sent, "field 'tvSent'", TextView.class);
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RatingDialog target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smileRating = null;
    target.tvSent = null;

    // Clearing the listener releases the anonymous class's reference to the dialog.
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
  }
}
