/*
 * Finds NavigationActivity's four views by id under a root view and assigns them to its fields;
 * unbind sets them back to null.
 */
package com.obdezo.instagram.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has the wrong type, naming the field
    // in its message.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.rvDrawerMenu = Utils.findRequiredViewAsType(source, R.id.rv_drawer_menu, "field 'rvDrawerMenu'", RecyclerView.class);
    target.tv_request_counter = Utils.findRequiredViewAsType(source, R.id.tv_request_counter, "field 'tv_request_counter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.navigationView = null;
    target.rvDrawerMenu = null;
    target.tv_request_counter = null;
  }
}
