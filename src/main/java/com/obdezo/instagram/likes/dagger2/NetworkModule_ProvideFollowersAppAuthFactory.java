/*
 * Supplies FollowersUserAuth objects to the injection graph by calling
 * NetworkModule.provideFollowersAppAuth. It passes an OkHttpClient, a PublishManager and an
 * AppUtils, each taken from an injected provider. The graph builds the factory once through create
 * and afterwards calls get whenever a FollowersUserAuth is needed.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.followers.FollowersUserAuth;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFollowersAppAuthFactory implements Factory<FollowersUserAuth> {
    /**
     * This is the module whose provider method does the construction. It is the only non-provider
     * state in the factory.
     */
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideFollowersAppAuthFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public FollowersUserAuth get() {
        // Every call resolves the three providers from left to right and invokes the module again
        // without caching, so any sharing of instances comes from the module or the providers. A
        // null from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideFollowersAppAuth(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FollowersUserAuth> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideFollowersAppAuthFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Calls the module directly with arguments that are already resolved. It skips the null check
     * that get performs.
     */
    public static FollowersUserAuth proxyProvideFollowersAppAuth(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideFollowersAppAuth(okHttpClient, publishManager, appUtils);
    }
}
