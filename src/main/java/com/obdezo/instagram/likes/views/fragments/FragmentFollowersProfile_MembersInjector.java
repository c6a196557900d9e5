/*
 * Dagger members injector for FragmentFollowersProfile. create wraps a Provider of AppUtils, and
 * injectMembers rejects a null fragment before filling its appUtils field from that provider.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersProfile_MembersInjector implements MembersInjector<FragmentFollowersProfile> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentFollowersProfile_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentFollowersProfile> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentFollowersProfile_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersProfile instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // The BaseFragment field is set first through the cast, then instance.appUtils. Each
    // assignment calls get() on its own, so whether both hold one object depends on the provider.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(FragmentFollowersProfile instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
