/*
 * Supplies AppOrdesStop objects to the injection graph by delegating to
 * NetworkModule.provideAppOrdesStop. The module receives an OkHttpClient, a PublishManager and an
 * AppUtils, each drawn from an injected provider. The graph builds the factory once through
 * create, then calls get whenever an AppOrdesStop is needed.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppOrdesStop;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppOrdesStopFactory implements Factory<AppOrdesStop> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppOrdesStopFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppOrdesStop get() {
        // Every call resolves the providers in argument order and asks the module again, with no
        // caching in this class, so whether instances are shared is up to the module and the
        // providers. A null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAppOrdesStop(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppOrdesStop> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppOrdesStopFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Bypasses the providers and the null check and returns whatever the module gives for the
     * resolved arguments.
     */
    public static AppOrdesStop proxyProvideAppOrdesStop(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppOrdesStop(okHttpClient, publishManager, appUtils);
    }
}
