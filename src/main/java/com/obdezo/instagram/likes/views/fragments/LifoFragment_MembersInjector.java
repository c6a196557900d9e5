package com.obdezo.instagram.likes.views.fragments;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that fills LifoFragment's injected fields from the providers passed at
 * construction.
 */
public final class LifoFragment_MembersInjector implements MembersInjector<LifoFragment> {
  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<PurchasesManager> purchasesManagerProvider;

  public LifoFragment_MembersInjector(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    this.appUtilsProvider = appUtilsProvider;
    this.purchasesManagerProvider = purchasesManagerProvider;
  }

  public static MembersInjector<LifoFragment> create(
      Provider<AppUtils> appUtilsProvider, Provider<PurchasesManager> purchasesManagerProvider) {
    return new LifoFragment_MembersInjector(appUtilsProvider, purchasesManagerProvider);
  }

  @Override
  public void injectMembers(LifoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    ((BaseFragment) instance).appUtils = appUtilsProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.purchasesManager = purchasesManagerProvider.get();
  }

  /**
   * These static helpers each set one field, for callers that inject fields one at a time.
   */
  public static void injectAppUtils(LifoFragment instance, Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectPurchasesManager(
      LifoFragment instance, Provider<PurchasesManager> purchasesManagerProvider) {
    instance.purchasesManager = purchasesManagerProvider.get();
  }
}
