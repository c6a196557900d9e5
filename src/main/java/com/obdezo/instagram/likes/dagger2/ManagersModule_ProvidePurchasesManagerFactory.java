/*
 * Dagger factory that obtains AppUtils from its provider and hands it to
 * ManagersModule.providePurchasesManager.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagersModule_ProvidePurchasesManagerFactory
    implements Factory<PurchasesManager> {
  private final ManagersModule module;

  private final Provider<AppUtils> appUtilsProvider;

  public ManagersModule_ProvidePurchasesManagerFactory(
      ManagersModule module, Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public PurchasesManager get() {
    // AppUtils is fetched before the module call. Building a PurchasesManager can therefore first
    // trigger construction of AppUtils and, through it, the Context, CookieManager and
    // SharedPreferences bindings. A null manager throws NullPointerException.
    return Preconditions.checkNotNull(
        module.providePurchasesManager(appUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PurchasesManager> create(
      ManagersModule module, Provider<AppUtils> appUtilsProvider) {
    return new ManagersModule_ProvidePurchasesManagerFactory(module, appUtilsProvider);
  }

  /** Proxies {@link ManagersModule#providePurchasesManager(AppUtils)}. */
  public static PurchasesManager proxyProvidePurchasesManager(
      ManagersModule instance, AppUtils appUtils) {
    // Receives AppUtils directly, skipping both the provider and the null check.
    return instance.providePurchasesManager(appUtils);
  }
}
