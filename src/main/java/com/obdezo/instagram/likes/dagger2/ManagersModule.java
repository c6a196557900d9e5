/*
 * Binds PublishManager, built with no arguments, and PurchasesManager, built around AppUtils, as
 * component-wide singletons.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;
import com.obdezo.instagram.likes.publish.PublishManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ManagersModule
{

    @Provides
    @Singleton
    PublishManager providePublishManager()
    {
        return new PublishManager();
    }

    @Provides
    @Singleton
    PurchasesManager providePurchasesManager(AppUtils appUtils)
    {
        // AppUtils is @Singleton in AppModule, so this manager and every NetworkModule request
        // object share one AppUtils.
        return new PurchasesManager(appUtils);
    }

}
