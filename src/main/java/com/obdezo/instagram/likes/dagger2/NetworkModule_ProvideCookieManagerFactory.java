/*
 * Supplies a java.net.CookieManager to the injection graph by calling
 * NetworkModule.provideCookieManager, which takes no other dependencies.
 */
package com.obdezo.instagram.likes.dagger2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.net.CookieManager;

public final class NetworkModule_ProvideCookieManagerFactory implements Factory<CookieManager> {
    private final NetworkModule module;

    public NetworkModule_ProvideCookieManagerFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public CookieManager get() {
        // Asks the module anew on every call and caches nothing. If the module returns null, get
        // throws NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideCookieManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CookieManager> create(NetworkModule networkModule) {
        return new NetworkModule_ProvideCookieManagerFactory(networkModule);
    }

    /**
     * Unlike get, returns whatever the module gives, including null.
     */
    public static CookieManager proxyProvideCookieManager(NetworkModule networkModule) {
        return networkModule.provideCookieManager();
    }
}
