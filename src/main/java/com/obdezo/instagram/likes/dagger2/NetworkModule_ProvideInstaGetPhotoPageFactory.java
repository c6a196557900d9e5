package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.insta.InstaGetFirstPhotoPage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideInstaGetPhotoPageFactory implements Factory<InstaGetFirstPhotoPage> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PublishManager> publishManagerProvider;

  private final Provider<AppUtils> appUtilsProvider;

  public NetworkModule_ProvideInstaGetPhotoPageFactory(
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
  public InstaGetFirstPhotoPage get() {
    return Preconditions.checkNotNull(
        module.provideInstaGetPhotoPage(
            okHttpClientProvider.get(), publishManagerProvider.get(), appUtilsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstaGetFirstPhotoPage> create(
      NetworkModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<AppUtils> appUtilsProvider) {
    return new NetworkModule_ProvideInstaGetPhotoPageFactory(
        module, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
  }

  /** Proxies {@link NetworkModule#provideInstaGetPhotoPage(OkHttpClient, PublishManager, AppUtils)}. */
  public static InstaGetFirstPhotoPage proxyProvideInstaGetPhotoPage(
      NetworkModule instance,
      OkHttpClient okHttpClient,
      PublishManager publishManager,
      AppUtils appUtils) {
    return instance.provideInstaGetPhotoPage(okHttpClient, publishManager, appUtils);
  }
}
