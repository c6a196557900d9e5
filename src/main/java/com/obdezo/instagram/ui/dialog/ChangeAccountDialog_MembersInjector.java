/*
 * Sets the appUtils field of a ChangeAccountDialog from the Provider it holds since construction,
 * and create is a factory for the same thing. injectMembers refuses a null dialog first, while the
 * static injectAppUtils writes the field straight from whatever provider it is given.
 */
package com.obdezo.instagram.ui.dialog;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangeAccountDialog_MembersInjector implements MembersInjector<ChangeAccountDialog> {
  private final Provider<AppUtils> appUtilsProvider;

  public ChangeAccountDialog_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<ChangeAccountDialog> create(Provider<AppUtils> appUtilsProvider) {
    return new ChangeAccountDialog_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(ChangeAccountDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether dialogs share one AppUtils depends on the
    // provider.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(
      ChangeAccountDialog instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
