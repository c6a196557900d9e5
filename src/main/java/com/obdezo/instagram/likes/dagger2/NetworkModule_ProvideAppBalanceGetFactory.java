/*
 * Dagger factory for AppBalanceGet that keeps the NetworkModule and three dependency providers and
 * defers all construction until get() is called. It keeps no earlier results, so calling get()
 * twice on this factory alone builds two AppBalanceGet objects.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppBalanceGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppBalanceGetFactory
    implements Factory<AppBalanceGet> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PublishManager> publishManagerProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public NetworkModule_ProvideAppBalanceGetFactory(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<AppUtils> appUtilsProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public AppBalanceGet get() {
    // Pulls the client, then PublishManager, then AppUtils, and passes them to
    // provideAppBalanceGet. A null result becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAppBalanceGet(
            okHttpClientProvider.get(), publishManagerProvider.get(), appUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory; this is equivalent to calling the constructor.
   */
  public static Factory<AppBalanceGet> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new NetworkModule_ProvideAppBalanceGetFactory(
        module, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
  }

  /** Proxies {@link NetworkModule#provideAppBalanceGet(OkHttpClient, PublishManager, AppUtils)}. */
  public static AppBalanceGet proxyProvideAppBalanceGet(
      NetworkModule instance,
      OkHttpClient okHttpClient,
      PublishManager publishManager,
      AppUtils appUtils) {
    // Direct call with ready-made arguments that bypasses the providers and the null check, so a
    // null from the module passes through unchanged.
    return instance.provideAppBalanceGet(okHttpClient, publishManager, appUtils);
  }
}
