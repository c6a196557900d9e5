/*
 * Dagger members injector for FragmentFollowersPurchase. create stores providers for AppUtils and
 * PurchasesManager. injectMembers rejects a null fragment and then fills its appUtils and
 * purchasesManager fields from them. The static inject methods set a single field each.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentFollowersPurchase_MembersInjector implements MembersInjector<FragmentFollowersPurchase> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  public FragmentFollowersPurchase_MembersInjector(Provider<AppUtils> appUtilsProvider,
      Provider<PurchasesManager> purchasesManagerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
  }

  public static MembersInjector<FragmentFollowersPurchase> create(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    return new FragmentFollowersPurchase_MembersInjector(appUtilsProvider, purchasesManagerProvider);
  }

  @Override
  public void injectMembers(FragmentFollowersPurchase instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    // The fragment declares its own appUtils, which hides the BaseFragment one, so both fields are
    // assigned: the cast line sets the base field, and this line sets the subclass field from a
    // separate get() call.
    instance.appUtils = appUtilsProvider.get();
    instance.purchasesManager = purchasesManagerProvider.get();
  }

  public static void injectAppUtils(FragmentFollowersPurchase instance,
      Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  /**
   * purchasesManager must be set before the fragment's constructor calls setPublishReceiver on it.
   */
  public static void injectPurchasesManager(FragmentFollowersPurchase instance,
      Provider<PurchasesManager> purchasesManagerProvider) {
    instance.purchasesManager = purchasesManagerProvider.get();
  }
}
