/*
 * Connects a DrawerMenuAdapter row holder to its title, count badge and icon views. Each is
 * required, so a missing id or wrong type throws. A debounced tap on the row container is
 * forwarded to the holder's onClick. unbind clears all three fields and the listener, and throws
 * if the binding was already cleared.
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

/**
 * Binds the title, badge and icon views. Container clicks pass the tapped view to onClick.
 */
public class DrawerMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DrawerMenuAdapter.ViewHolder target;

  private View containerView;

  @UiThread
  public DrawerMenuAdapter$ViewHolder_ViewBinding(final DrawerMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubs = Utils.findRequiredViewAsType(source, R.id.tv_Subs, "field 'tvSubs'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onClick'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the container view that was tapped.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawerMenuAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubs = null;
    target.ivIcon = null;

    // Removing the listener stops the container view from keeping the holder alive.
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
