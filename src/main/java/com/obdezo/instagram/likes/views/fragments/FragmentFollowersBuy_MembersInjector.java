/*
 * Fills FragmentFollowersBuy's @Inject fields through Dagger's MembersInjector interface: create
 * wraps the two providers, and injectMembers asks them for the AppUtils and PurchasesManager
 * values and assigns them.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersBuy_MembersInjector implements MembersInjector<FragmentFollowersBuy> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  public FragmentFollowersBuy_MembersInjector(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
  }

  public static MembersInjector<FragmentFollowersBuy> create(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    return new FragmentFollowersBuy_MembersInjector(appUtilsProvider, purchasesManagerProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersBuy instance) {
    // A null instance fails here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // BaseFragment declares its own appUtils field, hidden by the subclass one
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // get() is called separately for each of the two appUtils fields, so they hold the same object
    // only when the provider returns one.
    instance.appUtils = appUtilsProvider.get();
    instance.purchasesManager = purchasesManagerProvider.get();
  }

  /**
   * Static helpers that set one field each, without creating an injector.
   */
  public static void injectAppUtils(
      FragmentFollowersBuy instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectPurchasesManager(
      FragmentFollowersBuy instance, Provider<PurchasesManager> purchasesManagerProvider) {
    instance.purchasesManager = purchasesManagerProvider.get();
  }
}
