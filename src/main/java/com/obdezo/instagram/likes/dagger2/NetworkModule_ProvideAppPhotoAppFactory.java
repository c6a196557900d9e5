/*
 * Supplies AppPhotoAdd objects to the injection graph through NetworkModule.provideAppPhotoApp.
 * That method receives an OkHttpClient, a PublishManager and an AppUtils taken from injected
 * providers. The factory is wired once through create, and get is called for each AppPhotoAdd the
 * graph needs.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppPhotoAdd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppPhotoAppFactory implements Factory<AppPhotoAdd> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppPhotoAppFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppPhotoAdd get() {
        // Each call resolves the three providers from left to right and invokes the module afresh,
        // storing nothing between calls. A null result throws NullPointerException with this
        // message instead of being handed back.
        return Preconditions.checkNotNull(this.module.provideAppPhotoApp(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppPhotoAdd> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppPhotoAppFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Delegates directly to the module with arguments already resolved. No null check is applied
     * to its result.
     */
    public static AppPhotoAdd proxyProvideAppPhotoApp(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppPhotoApp(okHttpClient, publishManager, appUtils);
    }
}
