/*
 * Dagger members injector that fills the appUtils field of FragmentFollowersContainer from a
 * provider.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersContainer_MembersInjector
    implements MembersInjector<FragmentFollowersContainer> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentFollowersContainer_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentFollowersContainer> create(
      Provider<AppUtils> appUtilsProvider) {
    return new FragmentFollowersContainer_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // Two separate provider calls are made. The cast above sets the appUtils field declared in
    // BaseFragment, and this line sets the field FragmentFollowersContainer declares itself, which
    // hides the base one.
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * Sets only the subclass's own appUtils field and leaves BaseFragment's field untouched.
   */
  public static void injectAppUtils(
      FragmentFollowersContainer instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
