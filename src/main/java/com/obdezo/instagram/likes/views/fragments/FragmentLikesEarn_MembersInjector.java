/*
 * Fills FragmentLikesEarn's appUtils from a Provider. create wraps the provider, and injectMembers
 * throws NullPointerException for a null target. It then assigns both the BaseFragment field and
 * the subclass field of the same name that hides it, each from a separate get call. injectAppUtils
 * sets only the subclass field.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesEarn_MembersInjector implements MembersInjector<FragmentLikesEarn> {
  private final Provider<AppUtils> appUtilsProvider;

  public FragmentLikesEarn_MembersInjector(Provider<AppUtils> appUtilsProvider) {
    this.appUtilsProvider = appUtilsProvider;
  }

  public static MembersInjector<FragmentLikesEarn> create(Provider<AppUtils> appUtilsProvider) {
    return new FragmentLikesEarn_MembersInjector(appUtilsProvider);
  }

  @Override
  public void injectMembers(FragmentLikesEarn instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // A separate get call, so with an unscoped provider the two fields may hold different
    // instances.
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppUtils(FragmentLikesEarn instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }
}
