/*
 * Dagger factory that produces AppUtils by resolving a Context, a CookieManager and a
 * SharedPreferences from its providers and passing them to AppModule.provideDataSession. It holds
 * no cached instance: every get() invokes the module again. The one-per-component behaviour of the
 * @Singleton binding is therefore not implemented in this class.
 */
package com.obdezo.instagram.likes.dagger2;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdezo.instagram.likes.common.AppUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

public final class AppModule_ProvideDataSessionFactory implements Factory<AppUtils> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CookieManager> cookieManagerProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AppModule_ProvideDataSessionFactory(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  /**
   * Resolves all three dependencies before the module call. A null return becomes a
   * NullPointerException carrying the message below, rather than reaching an injection site.
   */
  @Override
  public AppUtils get() {
    return Preconditions.checkNotNull(
        module.provideDataSession(
            contextProvider.get(), cookieManagerProvider.get(), sharedPreferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppUtils> create(
      AppModule module,
      Provider<Context> contextProvider,
      Provider<CookieManager> cookieManagerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AppModule_ProvideDataSessionFactory(
        module, contextProvider, cookieManagerProvider, sharedPreferencesProvider);
  }

  /** Proxies {@link AppModule#provideDataSession(Context, CookieManager, SharedPreferences)}. */
  public static AppUtils proxyProvideDataSession(
      AppModule instance,
      Context context,
      CookieManager cookieManager,
      SharedPreferences sharedPreferences) {
    // Takes already-resolved values, so it bypasses both the providers and the null check that
    // get() applies.
    return instance.provideDataSession(context, cookieManager, sharedPreferences);
  }
}
