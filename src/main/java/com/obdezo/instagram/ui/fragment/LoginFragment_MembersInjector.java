/*
 * Writes a provided AppUtils into the appUtils field of a LoginFragment. injectMembers rejects a
 * null fragment first, while the static injectAppUtils writes directly from the provider it is
 * given.
 */
package com.obdezo.instagram.ui.fragment;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AppUtils> appUtilsProvider;

  public LoginFragment_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<AppUtils> appUtilsProvider) {
    return new LoginFragment_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called fresh on every call, so repeated injection replaces the field.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(LoginFragment instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
