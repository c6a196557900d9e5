/*
 * Supplies FollowersBalanceGet objects to the injection graph. It hands an OkHttpClient, a
 * PublishManager and an AppUtils from injected providers to
 * NetworkModule.provideFollowersAppBalanceGet. The graph wires the factory once through create and
 * then calls get for each FollowersBalanceGet it needs.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.followers.FollowersBalanceGet;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideFollowersAppBalanceGetFactory implements Factory<FollowersBalanceGet> {
    /**
     * This is the module that builds each result. It is kept with the three providers and is not
     * otherwise used.
     */
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideFollowersAppBalanceGetFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public FollowersBalanceGet get() {
        // Each call pulls a value from all three providers in argument order and asks the module
        // again, keeping no earlier result. If the module returns null, get throws
        // NullPointerException with this message instead of returning it.
        return Preconditions.checkNotNull(this.module.provideFollowersAppBalanceGet(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FollowersBalanceGet> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideFollowersAppBalanceGetFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Performs the same delegation as get, but for arguments that are already resolved and without
     * a null check.
     */
    public static FollowersBalanceGet proxyProvideFollowersAppBalanceGet(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideFollowersAppBalanceGet(okHttpClient, publishManager, appUtils);
    }
}
