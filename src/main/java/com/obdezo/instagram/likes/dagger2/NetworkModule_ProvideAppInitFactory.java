/*
 * Supplies AppInit objects to the injection graph. It hands an OkHttpClient, a PublishManager and
 * an AppUtils from injected providers to NetworkModule.provideAppInit. The factory is built once
 * through create, and get is then called for each AppInit that is wanted.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppInit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppInitFactory implements Factory<AppInit> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppInitFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppInit get() {
        // Each call pulls a fresh value from all three providers, in argument order, and asks the
        // module again, keeping nothing between calls. A null from the module throws
        // NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(this.module.provideAppInit(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppInit> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppInitFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Lets callers that already hold the arguments reach the module directly. No null check is
     * applied here.
     */
    public static AppInit proxyProvideAppInit(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppInit(okHttpClient, publishManager, appUtils);
    }
}
