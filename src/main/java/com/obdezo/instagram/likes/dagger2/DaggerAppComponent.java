/*
 * Builds the application's dependency graph and uses it to fill the injected members of fragments,
 * dialogs and a background service. A caller gets an instance through the nested Builder (or
 * create), which supplies default module objects; the constructor then runs initialize once,
 * creating every provider and members injector in dependency order. Each Provider field is wrapped
 * in DoubleCheck, so its value is made on the first get and that same object is returned for the
 * rest of the component's life. Each inject method hands its argument to the matching members
 * injector built in initialize, and two types get a no-op injector.
 */
package com.obdezo.instagram.likes.dagger2;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;
import com.obdezo.instagram.likes.publish.PublishIntentService;
import com.obdezo.instagram.likes.publish.PublishIntentService_MembersInjector;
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
import com.obdezo.instagram.likes.views.dialogs.base.BaseDialog;
import com.obdezo.instagram.likes.views.dialogs.base.BaseDialog_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.BaseFragment;
import com.obdezo.instagram.likes.views.fragments.BaseFragment_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersBuy_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersContainer_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersEarn_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersOrders_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersProfile;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersProfile_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersPurchase;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersPurchase_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesBuy_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesContainer_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesEarn_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesListPhoto;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesListPhoto_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesOrders_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesPurchase;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesPurchase_MembersInjector;
import com.obdezo.instagram.likes.views.fragments.LifoFragment;
import com.obdezo.instagram.likes.views.fragments.LifoFragment_MembersInjector;
import com.obdezo.instagram.net.fsm.MyFirebaseMessagingService;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.dialog.ChangeAccountDialog;
import com.obdezo.instagram.ui.dialog.ChangeAccountDialog_MembersInjector;
import com.obdezo.instagram.ui.fragment.LoginFragment;
import com.obdezo.instagram.ui.fragment.LoginFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.net.CookieManager;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by holding one provider per provided type and one members injector per
 * injectable type; all fields are written only in initialize, so the inject methods depend on the
 * constructor having finished.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Application Context from AppModule; the shared-preferences and session providers both read it,
   * so it is created before them.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One CookieManager for the whole component; because it is cached, the session object and the
   * OkHttpClient are built with the same instance.
   */
  private Provider<CookieManager> provideCookieManagerProvider;

  /**
   * SharedPreferences built from the cached Context; feeds only the session provider.
   */
  private Provider<SharedPreferences> provideSharePrefProvider;

  /**
   * Session object of type AppUtils, built from Context, CookieManager and SharedPreferences; it
   * is the most widely shared dependency, passed to the purchases manager, every request provider
   * and every members injector.
   */
  private Provider<AppUtils> provideDataSessionProvider;

  /**
   * PurchasesManager built on top of the session provider, so it exists only after the session
   * provider has been assigned.
   */
  private Provider<PurchasesManager> providePurchasesManagerProvider;

  /**
   * Members injectors are not cached values; each one reads its providers again on every
   * injectMembers call, which still yields the same cached objects.
   */
  private MembersInjector<LifoFragment> lifoFragmentMembersInjector;

  private MembersInjector<FragmentLikesEarn> fragmentLikesEarnMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  /**
   * HTTP client built with the shared CookieManager, so cookies set through one request object are
   * visible to the others.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * PublishManager needs nothing but ManagersModule, yet it is passed into every request provider
   * below.
   */
  private Provider<PublishManager> providePublishManagerProvider;

  /**
   * The request-object providers from here to the AppLikesBuy provider all take the same three
   * inputs: the HTTP client, the publish manager and the session.
   */
  private Provider<InstaProfilePageDefault> provideInstaProfileProvider;

  private Provider<InstaGetFirstPhotoPage> provideInstaGetPhotoPageProvider;

  private Provider<InstaGetNextPhotoPage> provideInstaGetNextPageProvider;

  private Provider<InstaProfilePgeContainer> provideProfilePgeContainerProvider;

  private Provider<AppInit> provideAppInitProvider;

  private Provider<AppAuth> provideAppAuthProvider;

  private Provider<AppGetPhoto> provideAppGetPhotoProvider;

  private Provider<InstaPhotoLike> provideInstaPhotoLikeProvider;

  private Provider<AppPhotoLike> provideAppPhotoLikeProvider;

  private Provider<AppBalanceGet> provideAppBalanceGetProvider;

  private Provider<FollowersAppInit> provideFollowersAppInitProvider;

  private Provider<FollowersUserAuth> provideFollowersAppAuthProvider;

  private Provider<FollowersBalanceGet> provideFollowersAppBalanceGetProvider;

  private Provider<FollowersOrderGet> provideFollowersAppOrderGetProvider;

  private Provider<FollowersOrderFollow> provideFollowersOrderFollowProvider;

  private Provider<InstaFollow> provideInstaFollowProvider;

  private Provider<AppJsRequest> provideAppJsRequestProvider;

  private Provider<InstaProfilePageByLink> provideInstaProfileLinkProvider;

  private Provider<FollowersAppCreateOrder> provideFollowersAppCreateOrderProvider;

  private Provider<InstaPhotoPageByLink> provideInstaPhotoPageByLinkProvider;

  private Provider<AppUserData> provideUserDataProvider;

  private Provider<AppPhotoAdd> provideAppPhotoAppProvider;

  private Provider<AppOrdesGet> provideAppOrdesGetProvider;

  private Provider<AppOrdesStop> provideAppOrdesStopProvider;

  private Provider<FollowersOrdesGet> provideFollowersOrdesGetProvider;

  private Provider<FollowersOrdeStop> provideFollowersOrdeStopProvider;

  private Provider<AppLikesBuy> provideAppLikesBuyProvider;

  /**
   * Receives all request providers plus the publish manager and session provider, making
   * PublishIntentService the only consumer in this component of the request objects.
   */
  private MembersInjector<PublishIntentService> publishIntentServiceMembersInjector;

  private MembersInjector<FragmentLikesContainer> fragmentLikesContainerMembersInjector;

  private MembersInjector<FragmentLikesListPhoto> fragmentLikesListPhotoMembersInjector;

  private MembersInjector<FragmentFollowersBuy> fragmentFollowersBuyMembersInjector;

  private MembersInjector<FragmentFollowersEarn> fragmentFollowersEarnMembersInjector;

  private MembersInjector<FragmentFollowersProfile> fragmentFollowersProfileMembersInjector;

  private MembersInjector<FragmentFollowersPurchase> fragmentFollowersPurchaseMembersInjector;

  private MembersInjector<FragmentFollowersOrders> fragmentFollowersOrdersMembersInjector;

  private MembersInjector<FragmentFollowersContainer> fragmentFollowersContainerMembersInjector;

  private MembersInjector<FragmentLikesBuy> fragmentLikesBuyMembersInjector;

  private MembersInjector<FragmentLikesOrders> fragmentLikesOrdersMembersInjector;

  private MembersInjector<FragmentLikesPurchase> fragmentLikesPurchaseMembersInjector;

  private MembersInjector<ChangeAccountDialog> changeAccountDialogMembersInjector;

  private MembersInjector<BaseDialog> baseDialogMembersInjector;

  private MembersInjector<BaseFragment> baseFragmentMembersInjector;

  /**
   * Private so instances come only from the Builder, which guarantees that all three module fields
   * are non-null before initialize reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder; each build call on it produces a separate component with its own
   * cached objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for a Builder with no modules set, so all three modules are default-constructed.
   */
  public static AppComponent create() {
    return new Builder().build();
  }

  /**
   * Order of assignments matters: each field is read as an argument by later factory calls, and
   * reading it before its own assignment would pass null instead of a provider. The unchecked
   * warning suppression covers the generic factory and injector creation calls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Context comes first because the shared-preferences and session providers below take it as
    // input.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            AppModule_ProvideApplicationContextFactory.create(builder.appModule));

    // Created before the session and HTTP-client providers, which both need it.
    this.provideCookieManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideCookieManagerFactory.create(builder.networkModule));

    // Receives the Context provider rather than a Context, so the Context is resolved only when
    // preferences are first requested.
    this.provideSharePrefProvider =
        DoubleCheck.provider(
            AppModule_ProvideSharePrefFactory.create(
                builder.appModule, provideApplicationContextProvider));

    // The session depends on three earlier providers; with DoubleCheck, a first get builds it
    // once, for example from the one Context, CookieManager and SharedPreferences, and every later
    // get returns that object.
    this.provideDataSessionProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataSessionFactory.create(
                builder.appModule,
                provideApplicationContextProvider,
                provideCookieManagerProvider,
                provideSharePrefProvider));

    // Must follow the session provider assignment, which it takes as input.
    this.providePurchasesManagerProvider =
        DoubleCheck.provider(
            ManagersModule_ProvidePurchasesManagerFactory.create(
                builder.managersModule, provideDataSessionProvider));

    // Only fragments needing purchases get the purchases provider in addition to the session; this
    // one and three others below do.
    this.lifoFragmentMembersInjector =
        LifoFragment_MembersInjector.create(provideDataSessionProvider, providePurchasesManagerProvider);

    // Injectors that need only the session follow this single-argument pattern.
    this.fragmentLikesEarnMembersInjector =
        FragmentLikesEarn_MembersInjector.create(provideDataSessionProvider);

    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(provideDataSessionProvider);

    // Assigned after the CookieManager provider and before any request provider, since all request
    // factories take the client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule, provideCookieManagerProvider));

    // Assigned before the request providers for the same reason as the HTTP client.
    this.providePublishManagerProvider =
        DoubleCheck.provider(
            ManagersModule_ProvidePublishManagerFactory.create(builder.managersModule));

    // Example of the shared request pattern: on the first get, the cached wrapper asks the
    // factory, which takes the client, publish manager and session from their providers; a second
    // get returns the first object without calling the factory again.
    this.provideInstaProfileProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaProfileFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaGetPhotoPageProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaGetPhotoPageFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaGetNextPageProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaGetNextPageFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideProfilePgeContainerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideProfilePgeContainerFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // Same three inputs as the other request providers; only the NetworkModule factory differs.
    this.provideAppInitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppInitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppAuthProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppAuthFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppGetPhotoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppGetPhotoFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaPhotoLikeProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaPhotoLikeFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppPhotoLikeProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppPhotoLikeFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppBalanceGetProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppBalanceGetFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersAppInitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersAppInitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // The field name says app auth while the stored type is FollowersUserAuth; the factory in use
    // decides what is built.
    this.provideFollowersAppAuthProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersAppAuthFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersAppBalanceGetProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersAppBalanceGetFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersAppOrderGetProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersAppOrderGetFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersOrderFollowProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersOrderFollowFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaFollowProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaFollowFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // Built like the other request providers, from the same client, publish manager and session.
    this.provideAppJsRequestProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppJsRequestFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaProfileLinkProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaProfileLinkFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersAppCreateOrderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersAppCreateOrderFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideInstaPhotoPageByLinkProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideInstaPhotoPageByLinkFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideUserDataProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideUserDataFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // The field name ends in App while the factory builds an AppPhotoAdd; keep the pair as is when
    // renaming.
    this.provideAppPhotoAppProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppPhotoAppFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppOrdesGetProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppOrdesGetFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideAppOrdesStopProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppOrdesStopFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersOrdesGetProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersOrdesGetFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    this.provideFollowersOrdeStopProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideFollowersOrdeStopFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // Last request provider; it must be assigned before the PublishIntentService injector, which
    // reads it.
    this.provideAppLikesBuyProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAppLikesBuyFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                providePublishManagerProvider,
                provideDataSessionProvider));

    // Created after every request provider so that none of the arguments is still null; argument
    // order must match the create signature, since many parameters share the Provider type and a
    // swap may compile but inject the wrong object.
    this.publishIntentServiceMembersInjector =
        PublishIntentService_MembersInjector.create(
            provideInstaProfileProvider,
            providePublishManagerProvider,
            provideInstaGetPhotoPageProvider,
            provideInstaGetNextPageProvider,
            provideProfilePgeContainerProvider,
            provideAppInitProvider,
            provideAppAuthProvider,
            provideDataSessionProvider,
            provideAppGetPhotoProvider,
            provideInstaPhotoLikeProvider,
            provideAppPhotoLikeProvider,
            provideAppBalanceGetProvider,
            provideFollowersAppInitProvider,
            provideFollowersAppAuthProvider,
            provideFollowersAppBalanceGetProvider,
            provideFollowersAppOrderGetProvider,
            provideFollowersOrderFollowProvider,
            provideInstaFollowProvider,
            provideAppJsRequestProvider,
            provideInstaProfileLinkProvider,
            provideFollowersAppCreateOrderProvider,
            provideInstaPhotoPageByLinkProvider,
            provideUserDataProvider,
            provideAppPhotoAppProvider,
            provideAppOrdesGetProvider,
            provideAppOrdesStopProvider,
            provideFollowersOrdesGetProvider,
            provideFollowersOrdeStopProvider,
            provideAppLikesBuyProvider);

    // The remaining injectors depend only on the session or purchases providers, which already
    // exist at this point.
    this.fragmentLikesContainerMembersInjector =
        FragmentLikesContainer_MembersInjector.create(provideDataSessionProvider);

    this.fragmentLikesListPhotoMembersInjector =
        FragmentLikesListPhoto_MembersInjector.create(provideDataSessionProvider);

    // Gets both session and purchases providers, like the LifoFragment injector.
    this.fragmentFollowersBuyMembersInjector =
        FragmentFollowersBuy_MembersInjector.create(
            provideDataSessionProvider, providePurchasesManagerProvider);

    this.fragmentFollowersEarnMembersInjector =
        FragmentFollowersEarn_MembersInjector.create(provideDataSessionProvider);

    this.fragmentFollowersProfileMembersInjector =
        FragmentFollowersProfile_MembersInjector.create(provideDataSessionProvider);

    // Also receives the purchases provider in addition to the session.
    this.fragmentFollowersPurchaseMembersInjector =
        FragmentFollowersPurchase_MembersInjector.create(
            provideDataSessionProvider, providePurchasesManagerProvider);

    this.fragmentFollowersOrdersMembersInjector =
        FragmentFollowersOrders_MembersInjector.create(provideDataSessionProvider);

    this.fragmentFollowersContainerMembersInjector =
        FragmentFollowersContainer_MembersInjector.create(provideDataSessionProvider);

    this.fragmentLikesBuyMembersInjector =
        FragmentLikesBuy_MembersInjector.create(provideDataSessionProvider);

    this.fragmentLikesOrdersMembersInjector =
        FragmentLikesOrders_MembersInjector.create(provideDataSessionProvider);

    // Likes purchase screen mirrors the followers purchase injector, taking session and purchases
    // providers.
    this.fragmentLikesPurchaseMembersInjector =
        FragmentLikesPurchase_MembersInjector.create(
            provideDataSessionProvider, providePurchasesManagerProvider);

    // Dialog injectors use the same cached session as the fragments, so both see the same session
    // object.
    this.changeAccountDialogMembersInjector =
        ChangeAccountDialog_MembersInjector.create(provideDataSessionProvider);

    this.baseDialogMembersInjector =
        BaseDialog_MembersInjector.create(provideDataSessionProvider);

    // Last assignment in initialize; after it every field of the component is non-null.
    this.baseFragmentMembersInjector =
        BaseFragment_MembersInjector.create(provideDataSessionProvider);
  }

  /**
   * Fills the injected members of the given fragment from the session and purchases providers;
   * calling it again reinjects the same cached objects.
   */
  @Override
  public void inject(LifoFragment lifoFragment) {
    lifoFragmentMembersInjector.injectMembers(lifoFragment);
  }

  /**
   * Delegates to the injector built with the session provider only.
   */
  @Override
  public void inject(FragmentLikesEarn fragmentLikesEarn) {
    fragmentLikesEarnMembersInjector.injectMembers(fragmentLikesEarn);
  }

  /**
   * Gives the login fragment the shared session object.
   */
  @Override
  public void inject(LoginFragment fragmentLogin) {
    loginFragmentMembersInjector.injectMembers(fragmentLogin);
  }

  /**
   * Fills the service with the request objects, publish manager and session; because all are
   * cached, repeated injections hand the same instances to each new service object.
   */
  @Override
  public void inject(PublishIntentService publishIntentService) {
    publishIntentServiceMembersInjector.injectMembers(publishIntentService);
  }

  /**
   * Delegates to the session-only injector for this container fragment.
   */
  @Override
  public void inject(FragmentLikesContainer fragmentLikesContainer) {
    fragmentLikesContainerMembersInjector.injectMembers(fragmentLikesContainer);
  }

  /**
   * Parameter name differs from the field but the call is the same session-only injection.
   */
  @Override
  public void inject(FragmentLikesListPhoto fragmentsLikesListPhoto) {
    fragmentLikesListPhotoMembersInjector.injectMembers(fragmentsLikesListPhoto);
  }

  /**
   * Injects session and purchases objects.
   */
  @Override
  public void inject(FragmentFollowersBuy fragmentsFollowersBuy) {
    fragmentFollowersBuyMembersInjector.injectMembers(fragmentsFollowersBuy);
  }

  /**
   * Session-only injection.
   */
  @Override
  public void inject(FragmentFollowersEarn fragmentsFollowersEarn) {
    fragmentFollowersEarnMembersInjector.injectMembers(fragmentsFollowersEarn);
  }

  /**
   * Session-only injection.
   */
  @Override
  public void inject(FragmentFollowersProfile fragmentsFollowersProfile) {
    fragmentFollowersProfileMembersInjector.injectMembers(fragmentsFollowersProfile);
  }

  /**
   * Injects session and purchases objects.
   */
  @Override
  public void inject(FragmentFollowersPurchase fragmentsFollowersPurchase) {
    fragmentFollowersPurchaseMembersInjector.injectMembers(fragmentsFollowersPurchase);
  }

  /**
   * Session-only injection.
   */
  @Override
  public void inject(FragmentFollowersOrders fragmentFollowersOrders) {
    fragmentFollowersOrdersMembersInjector.injectMembers(fragmentFollowersOrders);
  }

  /**
   * Session-only injection.
   */
  @Override
  public void inject(FragmentFollowersContainer fragmentFollowersContainer) {
    fragmentFollowersContainerMembersInjector.injectMembers(fragmentFollowersContainer);
  }

  /**
   * A no-op injector is used, so nothing is set on the activity; the call exists to satisfy the
   * AppComponent method.
   */
  @Override
  public void inject(NavigationActivity navigationActivity) {
    MembersInjectors.<NavigationActivity>noOp().injectMembers(navigationActivity);
  }

  /**
   * Session-only injection; unlike the likes purchase screen, no purchases provider is given here.
   */
  @Override
  public void inject(FragmentLikesBuy fragmentLikesBuy) {
    fragmentLikesBuyMembersInjector.injectMembers(fragmentLikesBuy);
  }

  /**
   * Session-only injection.
   */
  @Override
  public void inject(FragmentLikesOrders fragmentLikesOrders) {
    fragmentLikesOrdersMembersInjector.injectMembers(fragmentLikesOrders);
  }

  /**
   * Injects session and purchases objects.
   */
  @Override
  public void inject(FragmentLikesPurchase fragmentLikesPurchase) {
    fragmentLikesPurchaseMembersInjector.injectMembers(fragmentLikesPurchase);
  }

  /**
   * Dialog receives the shared session object.
   */
  @Override
  public void inject(ChangeAccountDialog changeAccountDialog) {
    changeAccountDialogMembersInjector.injectMembers(changeAccountDialog);
  }

  /**
   * Same no-op handling as the navigation activity, so the messaging service gets no injected
   * values from this component.
   */
  @Override
  public void inject(MyFirebaseMessagingService myFirebaseMessagingService) {
    MembersInjectors.<MyFirebaseMessagingService>noOp().injectMembers(myFirebaseMessagingService);
  }

  /**
   * Injector for the dialog base type; it sets only what BaseDialog itself declares.
   */
  @Override
  public void inject(BaseDialog baseDialog) {
    baseDialogMembersInjector.injectMembers(baseDialog);
  }

  /**
   * Injector for the fragment base type; it sets only what BaseFragment itself declares.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    baseFragmentMembersInjector.injectMembers(baseFragment);
  }

  /**
   * Collects optional module instances; any module left unset is created with its no-argument
   * constructor at build time.
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private ManagersModule managersModule;

    /**
     * Private so callers reach it through builder or create.
     */
    private Builder() {}

    /**
     * Fills each missing module with a default instance, then builds the component; calling build
     * twice yields two independent components, each with its own cached objects.
     */
    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (managersModule == null) {
        this.managersModule = new ManagersModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null through checkNotNull, which throws a NullPointerException, so a null module can
     * never reach initialize; a second call replaces the first module.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check and replacement rule as the app module setter.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Same null check and replacement rule as the other setters.
     */
    public Builder managersModule(ManagersModule managersModule) {
      this.managersModule = Preconditions.checkNotNull(managersModule);
      return this;
    }
  }
}
