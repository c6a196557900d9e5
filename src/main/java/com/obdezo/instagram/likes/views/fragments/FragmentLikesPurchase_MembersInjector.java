/*
 * Dagger members injector that copies values from two providers, held since construction, into the
 * appUtils and purchasesManager fields of a FragmentLikesPurchase. injectMembers fills every field
 * in one call, and each static helper fills one field from a provider passed to that call.
 */
package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentLikesPurchase_MembersInjector implements MembersInjector<FragmentLikesPurchase> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  public FragmentLikesPurchase_MembersInjector(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
  }

  public static MembersInjector<FragmentLikesPurchase> create(Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    return new FragmentLikesPurchase_MembersInjector(appUtilsProvider, purchasesManagerProvider);
  }

  @Override
  public void injectMembers(FragmentLikesPurchase instance) {
    // A null target is refused before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      ((BaseFragment) instance).appUtils = appUtilsProvider.get();
      // The cast on the line above filled the appUtils declared on BaseFragment, and this line
      // fills the one seen through FragmentLikesPurchase with its own get call.
      instance.appUtils = appUtilsProvider.get();
      instance.purchasesManager = purchasesManagerProvider.get();
    }
  }

  public static void injectAppUtils(
      FragmentLikesPurchase instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectPurchasesManager(
      FragmentLikesPurchase instance, Provider<PurchasesManager> purchasesManagerProvider) {
    instance.purchasesManager = purchasesManagerProvider.get();
  }
}
