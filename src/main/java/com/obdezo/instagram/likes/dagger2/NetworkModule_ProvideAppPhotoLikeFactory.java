/*
 * Supplies AppPhotoLike objects to the injection graph by calling
 * NetworkModule.provideAppPhotoLike. The call is given an OkHttpClient, a PublishManager and an
 * AppUtils from injected providers. The graph creates the factory once through create and then
 * calls get whenever an AppPhotoLike is required.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.like.AppPhotoLike;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideAppPhotoLikeFactory implements Factory<AppPhotoLike> {
    private final NetworkModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<PublishManager> publishManagerProvider;
    private final Provider<AppUtils> appUtilsProvider;

    public NetworkModule_ProvideAppPhotoLikeFactory(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        this.module = networkModule;
        this.okHttpClientProvider = okHttpClientProvider;
        this.publishManagerProvider = publishManagerProvider;
        this.appUtilsProvider = appUtilsProvider;
    }

    public AppPhotoLike get() {
        // The HTTP client, the PublishManager and the AppUtils are resolved in that order on every
        // call, and the module is asked again each time, because nothing is cached here. If the
        // module returns null, get throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideAppPhotoLike(this.okHttpClientProvider.get(), this.publishManagerProvider.get(), this.appUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppPhotoLike> create(NetworkModule networkModule, Provider<OkHttpClient> okHttpClientProvider, Provider<PublishManager> publishManagerProvider, Provider<AppUtils> appUtilsProvider) {
        return new NetworkModule_ProvideAppPhotoLikeFactory(networkModule, okHttpClientProvider, publishManagerProvider, appUtilsProvider);
    }

    /**
     * Gives callers that already hold the arguments a direct path to the module. A null result
     * passes through unchecked.
     */
    public static AppPhotoLike proxyProvideAppPhotoLike(NetworkModule networkModule, OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        return networkModule.provideAppPhotoLike(okHttpClient, publishManager, appUtils);
    }
}
