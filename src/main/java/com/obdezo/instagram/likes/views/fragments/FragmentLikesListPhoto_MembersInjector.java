/*
 * Sets the AppUtils dependency on a FragmentLikesListPhoto from a Provider, either as a
 * MembersInjector or through the static injectAppUtils method.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesListPhoto_MembersInjector implements MembersInjector<FragmentLikesListPhoto> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentLikesListPhoto_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentLikesListPhoto> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentLikesListPhoto_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentLikesListPhoto instance) {
    // A null target fails at once with a descriptive NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * Sets only the field declared in FragmentLikesListPhoto.
   */
  public static void injectAppUtils(FragmentLikesListPhoto instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
