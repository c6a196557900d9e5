/*
 * Dagger members injector that fills the appUtils field of FragmentFollowersEarn from a provider.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersEarn_MembersInjector
    implements MembersInjector<FragmentFollowersEarn> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentFollowersEarn_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentFollowersEarn> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentFollowersEarn_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersEarn instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // Each provider call is separate. The cast above fills BaseFragment's appUtils field, and this
    // line fills the one FragmentFollowersEarn declares, which hides it.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(
      FragmentFollowersEarn instance, Provider<AppUtils> appUtilsProvider) {
    // Sets only the subclass's own field; BaseFragment's appUtils is not touched.
    instance.appUtils = appUtilsProvider.get();
  }
}
