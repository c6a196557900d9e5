/*
 * Implements Dagger's MembersInjector for BaseFragment by writing the provider's AppUtils into the
 * package-visible appUtils field. injectMembers throws NullPointerException for a null instance,
 * while the static injectAppUtils does the same assignment without that check, so a null there
 * fails at the field write instead.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AppUtils> appUtilsProvider;

  public BaseFragment_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<AppUtils> appUtilsProvider) {
    return new BaseFragment_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(BaseFragment instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
