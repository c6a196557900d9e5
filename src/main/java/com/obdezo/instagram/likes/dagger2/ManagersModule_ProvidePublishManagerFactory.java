/*
 * Dagger factory for PublishManager; with no dependencies, it only forwards to
 * ManagersModule.providePublishManager.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.publish.PublishManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ManagersModule_ProvidePublishManagerFactory
    implements Factory<PublishManager> {
  private final ManagersModule module;

  public ManagersModule_ProvidePublishManagerFactory(ManagersModule module) {
    this.module = module;
  }

  @Override
  public PublishManager get() {
    // Calls the module on every invocation, so each call yields a fresh PublishManager unless
    // scoping is applied around this factory. A null result throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.providePublishManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PublishManager> create(ManagersModule module) {
    return new ManagersModule_ProvidePublishManagerFactory(module);
  }

  /** Proxies {@link ManagersModule#providePublishManager()}. */
  public static PublishManager proxyProvidePublishManager(ManagersModule instance) {
    // Calls the module directly, with no null check on the result.
    return instance.providePublishManager();
  }
}
