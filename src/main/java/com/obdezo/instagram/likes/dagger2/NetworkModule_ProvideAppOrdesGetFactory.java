/*
 * Supplies AppOrdesGet objects to the injection graph. It gives NetworkModule.provideAppOrdesGet
 * an OkHttpClient, a PublishManager and an AppUtils obtained from injected providers. The graph
 * wires the factory once through create and then calls get for each AppOrdesGet it wants.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppOrdesGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppOrdesGetFactory implements Factory<AppOrdesGet> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppOrdesGetFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppOrdesGet get() {
        // All three providers are resolved on every call, from left to right, and the module
        // builds the result each time because nothing is kept here. If the module returns null,
        // get throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAppOrdesGet(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppOrdesGet> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppOrdesGetFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Calls the module directly with arguments already in hand. Unlike get, it lets a null result
     * through.
     */
    public static AppOrdesGet proxyProvideAppOrdesGet(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppOrdesGet(okHttpClient, publishManager, appUtils);
    }
}
