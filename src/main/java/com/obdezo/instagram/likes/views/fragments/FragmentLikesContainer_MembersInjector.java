/*
 * Fills FragmentLikesContainer's appUtils from a Provider. create wraps the provider, and
 * injectMembers throws NullPointerException for a null target. The subclass declares its own
 * appUtils, which hides the field in BaseFragment, so both fields are assigned, each from a
 * separate get call. injectAppUtils sets only the subclass field.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesContainer_MembersInjector implements MembersInjector<FragmentLikesContainer> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentLikesContainer_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentLikesContainer> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentLikesContainer_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentLikesContainer instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // A second get call; with an unscoped provider this can be a different instance from the one
    // given to BaseFragment.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(FragmentLikesContainer instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
