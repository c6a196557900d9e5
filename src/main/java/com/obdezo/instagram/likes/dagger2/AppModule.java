/*
 * Supplies the application Context and a private SharedPreferences file. It also supplies the
 * single AppUtils built from them and from the CookieManager that NetworkModule provides.
 */
package com.obdezo.instagram.likes.dagger2;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.likes.common.AppUtils;

import dagger.Module;
import dagger.Provides;

import java.net.CookieManager;

import javax.inject.Singleton;

@Module
public class AppModule
{

    @Provides
    @Singleton
    AppUtils provideDataSession(Context context, CookieManager cookieManager, SharedPreferences sharePref)
    {
        return new AppUtils(context, cookieManager, sharePref);
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        // The application context outlives any activity, so holding it in singletons does not keep
        // a screen in memory.
        return AppApplication.getInstance().getApplicationContext();
    }

    @Provides
    @Singleton
    SharedPreferences provideSharePref(Context context) {
        // Every SharedPreferences injected from this graph is the same private file named
        // SharePref.
        return context.getSharedPreferences("SharePref", Context.MODE_PRIVATE);
    }

}
