/*
 * Butter Knife binding for the account verification screen. The constructor finds the web view and
 * progress bar in the window's view tree and stores them on the activity, and unbind clears them.
 */
package com.obdezo.instagram.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obdezo.instagram.R;

public class AccountVerificationActivity_ViewBinding implements Unbinder {
  private AccountVerificationActivity target;

  @UiThread
  public AccountVerificationActivity_ViewBinding(AccountVerificationActivity target) {
    // Searches the decor view, so setContentView must have run before this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountVerificationActivity_ViewBinding(AccountVerificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and the message
    // names the field.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountVerificationActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
