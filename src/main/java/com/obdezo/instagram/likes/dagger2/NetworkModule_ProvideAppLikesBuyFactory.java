/*
 * Supplies AppLikesBuy objects to the injection graph. It feeds an OkHttpClient, a PublishManager
 * and an AppUtils from injected providers into NetworkModule.provideAppLikesBuy. The graph creates
 * the factory once through create and calls get for every AppLikesBuy it requires.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppLikesBuy;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppLikesBuyFactory implements Factory<AppLikesBuy> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppLikesBuyFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppLikesBuy get() {
        // Each call resolves the HTTP client, the PublishManager and the AppUtils in that order
        // and invokes the module anew, caching nothing, so reuse depends on the module and the
        // providers. A null from the module raises NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAppLikesBuy(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppLikesBuy> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppLikesBuyFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Same delegation as get, but for arguments that are already resolved and without the null
     * check.
     */
    public static AppLikesBuy proxyProvideAppLikesBuy(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppLikesBuy(okHttpClient, publishManager, appUtils);
    }
}
