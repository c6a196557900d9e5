/*
 * Fills the AppUtils fields of a FragmentLikesOrders from a Provider and rejects a null target
 * with NullPointerException.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesOrders_MembersInjector implements MembersInjector<FragmentLikesOrders> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentLikesOrders_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentLikesOrders> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentLikesOrders_MembersInjector(appUtilsProvider);}

  @Override
  public void injectMembers(FragmentLikesOrders instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(FragmentLikesOrders instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
