/*
 * Configures HTTP access for the app: one CookieManager that accepts every cookie, one
 * OkHttpClient that stores cookies in it, and one instance of each request class. Every request
 * class is built with the same three collaborators: the shared OkHttpClient, the PublishManager
 * from ManagersModule and the AppUtils from AppModule. All requests therefore share one connection
 * pool and one cookie store. PublishManager and AppUtils cannot be resolved from this module
 * alone, so the graph needs all three modules installed together.
 */
package com.obdezo.instagram.likes.dagger2;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.request.common.AppJsRequest;
import com.obdezo.instagram.likes.publish.request.followers.FollowersAppCreateOrder;
import com.obdezo.instagram.likes.publish.request.followers.FollowersAppInit;
import com.obdezo.instagram.likes.publish.request.followers.FollowersBalanceGet;
import com.obdezo.instagram.likes.publish.request.followers.FollowersOrdeStop;
import com.obdezo.instagram.likes.publish.request.followers.FollowersOrderFollow;
import com.obdezo.instagram.likes.publish.request.followers.FollowersOrderGet;
import com.obdezo.instagram.likes.publish.request.followers.FollowersOrdesGet;
import com.obdezo.instagram.likes.publish.request.followers.FollowersUserAuth;
import com.obdezo.instagram.likes.publish.request.insta.InstaFollow;
import com.obdezo.instagram.likes.publish.request.insta.InstaGetFirstPhotoPage;
import com.obdezo.instagram.likes.publish.request.insta.InstaGetNextPhotoPage;
import com.obdezo.instagram.likes.publish.request.insta.InstaPhotoLike;
import com.obdezo.instagram.likes.publish.request.insta.InstaPhotoPageByLink;
import com.obdezo.instagram.likes.publish.request.insta.InstaProfilePageByLink;
import com.obdezo.instagram.likes.publish.request.insta.InstaProfilePageDefault;
import com.obdezo.instagram.likes.publish.request.insta.InstaProfilePgeContainer;
import com.obdezo.instagram.likes.publish.request.like.AppAuth;
import com.obdezo.instagram.likes.publish.request.like.AppBalanceGet;
import com.obdezo.instagram.likes.publish.request.like.AppGetPhoto;
import com.obdezo.instagram.likes.publish.request.like.AppInit;
import com.obdezo.instagram.likes.publish.request.like.AppLikesBuy;
import com.obdezo.instagram.likes.publish.request.like.AppOrdesGet;
import com.obdezo.instagram.likes.publish.request.like.AppOrdesStop;
import com.obdezo.instagram.likes.publish.request.like.AppPhotoAdd;
import com.obdezo.instagram.likes.publish.request.like.AppPhotoLike;
import com.obdezo.instagram.likes.publish.request.like.AppUserData;

import dagger.Module;
import dagger.Provides;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

@Module
public class NetworkModule
{

    private static final String LOG_TAG = "API_RESPONSE";

    // The logger discards every message
    private HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor((s) ->{}).setLevel(HttpLoggingInterceptor.Level.BODY);


    /**
     * This instance is shared twice: OkHttpClient stores and sends cookies through it, and
     * AppModule passes it into AppUtils, so both work on the same cookie store.
     */
    @Provides
    @Singleton
    CookieManager provideCookieManager()
    {
        CookieManager cookieManager = new CookieManager();
        // ACCEPT_ALL keeps cookies from any host. The default policy, ACCEPT_ORIGINAL_SERVER,
        // would drop cookies whose domain does not match the server that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        return cookieManager;
    }

    /**
     * JavaNetCookieJar adapts the java.net CookieManager to OkHttp, so cookies set by one response
     * are attached to later requests to matching hosts.
     */
    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(CookieManager cookieManager)
    {
        // Each timeout limits only its own phase: connecting, a single write or a single read, at
        // 10 seconds each. No call timeout is set, so a response that keeps trickling in can take
        // longer than 10 seconds overall. At BODY level, the log interceptor still reads and
        // formats every request and response body, even though its logger throws the text away.
        return new OkHttpClient.Builder()
                .cookieJar(new JavaNetCookieJar(cookieManager))
                .addInterceptor(logInterceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Dagger binds by return type, not by method name. A provides method such as this one may be
     * renamed freely, but a second method returning the same type would be a duplicate-binding
     * compile error.
     */
    @Provides
    @Singleton
    InstaProfilePageDefault provideInstaProfile(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaProfilePageDefault(okHttpClient, publishManager, appUtils);
    }

    /**
     * The method name says GetPhotoPage while the bound type is InstaGetFirstPhotoPage; injection
     * sites ask only for the type.
     */
    @Provides
    @Singleton
    InstaGetFirstPhotoPage provideInstaGetPhotoPage(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaGetFirstPhotoPage(okHttpClient, publishManager, appUtils);
    }

    /**
     * Like every request binding here, this one is created on first injection and then reused for
     * the component's lifetime, so any state it holds carries over between injection sites.
     */
    @Provides
    @Singleton
    InstaGetNextPhotoPage provideInstaGetNextPage(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaGetNextPhotoPage(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    InstaProfilePgeContainer provideProfilePgeContainer(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaProfilePgeContainer(okHttpClient, publishManager, appUtils);
    }

    /**
     * Requesting the first of these objects builds the chain beneath it: CookieManager, then
     * OkHttpClient, then PublishManager, then Context, SharedPreferences and AppUtils. Later
     * requests reuse all of them.
     */
    @Provides
    @Singleton
    AppInit provideAppInit(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppInit(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppAuth provideAppAuth(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppAuth(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppGetPhoto provideAppGetPhoto(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppGetPhoto(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    InstaPhotoLike provideInstaPhotoLike(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaPhotoLike(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppPhotoLike provideAppPhotoLike(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppPhotoLike(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppBalanceGet provideAppBalanceGet(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppBalanceGet(okHttpClient, publishManager, appUtils);
    }

    /**
     * The followers request classes take the same three collaborators as the likes ones, so both
     * features go through the same HTTP client and the same cookies.
     */
    @Provides
    @Singleton
    FollowersAppInit provideFollowersAppInit(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersAppInit(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppUserData provideUserData(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppUserData(okHttpClient, publishManager, appUtils);
    }

    /**
     * The method name says FollowersAppAuth while the bound type is FollowersUserAuth; Dagger uses
     * only the type.
     */
    @Provides
    @Singleton
    FollowersUserAuth provideFollowersAppAuth(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersUserAuth(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersBalanceGet provideFollowersAppBalanceGet(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersBalanceGet(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersOrderGet provideFollowersAppOrderGet(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersOrderGet(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersOrderFollow provideFollowersOrderFollow(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersOrderFollow(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    InstaFollow provideInstaFollow(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaFollow(okHttpClient, publishManager, appUtils);
    }

    /**
     * AppJsRequest is bound alongside the likes and followers requests and receives the same
     * client, so it also shares the cookie store.
     */
    @Provides
    @Singleton
    AppJsRequest provideAppJsRequest(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppJsRequest(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    InstaProfilePageByLink provideInstaProfileLink(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaProfilePageByLink(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersAppCreateOrder provideFollowersAppCreateOrder(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersAppCreateOrder(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    InstaPhotoPageByLink provideInstaPhotoPageByLink(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new InstaPhotoPageByLink(okHttpClient, publishManager, appUtils);
    }

    /**
     * The method name ends in PhotoApp while the bound type is AppPhotoAdd; only the type matters
     * for injection.
     */
    @Provides
    @Singleton
    AppPhotoAdd provideAppPhotoApp(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppPhotoAdd(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    AppOrdesGet provideAppOrdesGet(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppOrdesGet(okHttpClient, publishManager, appUtils);
    }

    /**
     * The stop requests for likes orders and for followers orders are separate singletons, each
     * with its own binding.
     */
    @Provides
    @Singleton
    AppOrdesStop provideAppOrdesStop(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppOrdesStop(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersOrdesGet provideFollowersOrdesGet(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersOrdesGet(okHttpClient, publishManager, appUtils);
    }

    @Provides
    @Singleton
    FollowersOrdeStop provideFollowersOrdeStop(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new FollowersOrdeStop(okHttpClient, publishManager, appUtils);
    }

    /**
     * Adding a request class means adding a provides method like this one that passes the same
     * three collaborators. A request constructor with a different signature needs a matching
     * change to its method here.
     */
    @Provides
    @Singleton
    AppLikesBuy provideAppLikesBuy(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils)
    {
        return new AppLikesBuy(okHttpClient, publishManager, appUtils);
    }

}
