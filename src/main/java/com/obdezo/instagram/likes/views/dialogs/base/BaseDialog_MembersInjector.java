/*
 * Implements Dagger's MembersInjector for BaseDialog: injectMembers rejects a null instance with
 * NullPointerException, then stores the provider's AppUtils into the public appUtils field. create
 * is a static factory that wraps the same provider.
 */
package com.obdezo.instagram.likes.views.dialogs.base;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDialog_MembersInjector implements MembersInjector<BaseDialog> {
  private final Provider<AppUtils> appUtilsProvider;

  public BaseDialog_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<BaseDialog> create(Provider<AppUtils> appUtilsProvider) {
    return new BaseDialog_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(BaseDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appUtils = appUtilsProvider.get();
  }
}
