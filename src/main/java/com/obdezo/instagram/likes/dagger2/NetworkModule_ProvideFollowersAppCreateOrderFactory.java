/*
 * Supplies FollowersAppCreateOrder objects to the injection graph through
 * NetworkModule.provideFollowersAppCreateOrder. That method receives an OkHttpClient, a
 * PublishManager and an AppUtils obtained from injected providers. The graph creates the factory
 * once through create and then calls get whenever a FollowersAppCreateOrder is required.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.followers.FollowersAppCreateOrder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFollowersAppCreateOrderFactory implements Factory<FollowersAppCreateOrder> {
    /**
     * This module performs the construction. The factory itself holds no state beyond it and the
     * three providers.
     */
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideFollowersAppCreateOrderFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public FollowersAppCreateOrder get() {
        // The providers are resolved from left to right on every call and the module builds the
        // result each time, because this class stores nothing, so reuse depends on the module and
        // the providers. A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideFollowersAppCreateOrder(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FollowersAppCreateOrder> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideFollowersAppCreateOrderFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Reaches the module directly with arguments already in hand and lets a null result through
     * unchecked.
     */
    public static FollowersAppCreateOrder proxyProvideFollowersAppCreateOrder(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideFollowersAppCreateOrder(okHttpClient, publishManager, appUtils);
    }
}
