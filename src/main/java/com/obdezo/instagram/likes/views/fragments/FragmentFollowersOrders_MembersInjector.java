/*
 * Dagger members injector for FragmentFollowersOrders. It keeps an AppUtils provider, rejects a
 * null target, and fills both the appUtils field declared on BaseFragment and the same-named field
 * on the subclass, each from its own provider call.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersOrders_MembersInjector
    implements MembersInjector<FragmentFollowersOrders> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentFollowersOrders_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentFollowersOrders> create(
      Provider<AppUtils> appUtilsProvider) {
    return new FragmentFollowersOrders_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersOrders instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(
      FragmentFollowersOrders instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
