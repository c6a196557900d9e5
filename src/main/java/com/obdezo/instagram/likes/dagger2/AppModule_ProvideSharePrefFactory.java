/*
 * Builds the SharedPreferences for the graph. On each get it first resolves the Context through
 * contextProvider, then passes it to AppModule.provideSharePref, and rejects a null result with
 * NullPointerException.
 */
package com.obdezo.instagram.likes.dagger2;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSharePrefFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideSharePrefFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // The provider is asked at get time rather than in the constructor, so the Context is resolved
    // only when preferences are actually needed.
    return Preconditions.checkNotNull(
        module.provideSharePref(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Context> contextProvider) {
    return new AppModule_ProvideSharePrefFactory(module, contextProvider);
  }

  /** Proxies {@link AppModule#provideSharePref(Context)}. */
  public static SharedPreferences proxyProvideSharePref(AppModule instance, Context context) {
    return instance.provideSharePref(context);
  }
}
