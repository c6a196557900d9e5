/*
 * Supplies AppJsRequest objects to the injection graph by calling
 * NetworkModule.provideAppJsRequest. It passes an OkHttpClient, a PublishManager and an AppUtils
 * taken from injected providers. The graph wires the factory once through create and afterwards
 * calls get whenever an AppJsRequest is needed.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.common.AppJsRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppJsRequestFactory implements Factory<AppJsRequest> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppJsRequestFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppJsRequest get() {
        // The providers are queried left to right on every call and the module is asked again each
        // time, because this factory stores no result. If the module returns null, get throws
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(this.module.provideAppJsRequest(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppJsRequest> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppJsRequestFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Delegates straight to the module with arguments already resolved, so a null result reaches
     * the caller unchecked.
     */
    public static AppJsRequest proxyProvideAppJsRequest(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppJsRequest(okHttpClient, publishManager, appUtils);
    }
}
