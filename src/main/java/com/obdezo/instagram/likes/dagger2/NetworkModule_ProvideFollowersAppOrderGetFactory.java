/*
 * Supplies FollowersOrderGet to the graph. On every get it pulls an OkHttpClient, a PublishManager
 * and AppUtils from their providers and hands them to NetworkModule.provideFollowersAppOrderGet.
 * The factory keeps no result of its own, so reuse of an instance is decided by the module and the
 * component's scopes. A null result is refused with NullPointerException before it can be
 * injected.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.followers.FollowersOrderGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFollowersAppOrderGetFactory implements Factory<FollowersOrderGet> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PublishManager> publishManagerProvider;

  /**
   * AppUtils comes through a provider too, so the object shared by the screens reaches this
   * request through the same graph lookup.
   */
  private final Provider<AppUtils> appUtilsProvider;

  public NetworkModule_ProvideFollowersAppOrderGetFactory(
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
  public FollowersOrderGet get() {
    // Evaluation order is client, manager, AppUtils; the module method runs only after all three
    // have been obtained.
    return Preconditions.checkNotNull(
        module.provideFollowersAppOrderGet(
            okHttpClientProvider.get(), publishManagerProvider.get(), appUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only stores the module and providers; no dependency is resolved until get is called.
   */
  public static Factory<FollowersOrderGet> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new NetworkModule_ProvideFollowersAppOrderGetFactory(
        module, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
  }

  /** Proxies {@link NetworkModule#provideFollowersAppOrderGet(OkHttpClient, PublishManager, AppUtils)}. */
  public static FollowersOrderGet proxyProvideFollowersAppOrderGet(
      NetworkModule instance,
      OkHttpClient okHttpClient,
      PublishManager publishManager,
      AppUtils appUtils) {
    // Used when dependencies are already at hand: the providers and the null check are bypassed,
    // and a null from the module is returned as is.
    return instance.provideFollowersAppOrderGet(okHttpClient, publishManager, appUtils);
  }
}
