/*
 * Dagger members injector that fills the appUtils field of a FragmentLikesBuy from a provider,
 * either through injectMembers or the static injectAppUtils.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesBuy_MembersInjector
    implements MembersInjector<FragmentLikesBuy> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentLikesBuy_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentLikesBuy> create(
      Provider<AppUtils> appUtilsProvider) {
    return new FragmentLikesBuy_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentLikesBuy instance) {
    // A null instance is rejected with a NullPointerException before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * Sets only the subclass field, not the one declared on BaseFragment.
   */
  public static void injectAppUtils(
      FragmentLikesBuy instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
