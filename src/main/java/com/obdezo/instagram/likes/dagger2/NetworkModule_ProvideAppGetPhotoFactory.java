/*
 * Supplies AppGetPhoto objects to the injection graph. It passes an OkHttpClient, a PublishManager
 * and an AppUtils, each taken from an injected provider, to NetworkModule.provideAppGetPhoto. The
 * graph builds the factory once through create and then calls get each time it needs an
 * AppGetPhoto.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppGetPhoto;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppGetPhotoFactory implements Factory<AppGetPhoto> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppGetPhotoFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppGetPhoto get() {
        // Every call resolves the three providers from left to right and asks the module again,
        // and nothing is cached here, so any sharing of instances depends on the module and the
        // providers. If the module returns null, get throws NullPointerException with this
        // message.
        return Preconditions.checkNotNull(this.module.provideAppGetPhoto(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppGetPhoto> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppGetPhotoFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Calls the module directly with arguments that are already resolved, and skips the null check
     * that get applies.
     */
    public static AppGetPhoto proxyProvideAppGetPhoto(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppGetPhoto(okHttpClient, publishManager, appUtils);
    }
}
