/*
 * Populates the dependency fields of a PublishIntentService using Dagger field injection.
 * Twenty-nine javax.inject Providers are passed in through create or the constructor and stored
 * one per field. Nothing is resolved until injectMembers runs. It rejects a null target, then
 * calls get() on every provider in a fixed order and assigns each result to the matching field of
 * the service. The static inject methods do the same for one field each, taking the provider as an
 * argument instead of using the stored ones. The service fields are written directly, so they must
 * stay non-private and non-final within this package.
 */
package com.obdezo.instagram.likes.publish;

import com.obdezo.instagram.likes.common.AppUtils;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The stored providers never change after construction, so one injector can fill any number of
 * services; each fill calls get() again rather than reusing earlier results.
 */
public final class PublishIntentService_MembersInjector implements MembersInjector<PublishIntentService> {
  /**
   * Storing the Provider instead of an InstaProfilePageDefault defers creation to injection time;
   * whether repeated get() calls return one shared object or new ones depends on how the binding
   * is scoped in the component, not on this class.
   */
  private final Provider<InstaProfilePageDefault> instaProfilePageDefaultProvider;

  /**
   * PublishManager keeps a single subscriber, so if this binding yields one shared instance, every
   * injected service sees the same subscriber, and a later subscribe call replaces it for all of
   * them.
   */
  private final Provider<PublishManager> publishManagerProvider;

  private final Provider<InstaGetFirstPhotoPage> instaGetFirstPhotoPageProvider;

  private final Provider<InstaGetNextPhotoPage> instaGetNextPhotoPageProvider;

  private final Provider<InstaProfilePgeContainer> instaProfilePgeContainerProvider;

  /**
   * From AppInit through AppBalanceGet the providers come mostly from request.like, with AppUtils
   * and InstaPhotoLike mixed in; field order follows the constructor, not the package.
   */
  private final Provider<AppInit> appInitProvider;

  private final Provider<AppAuth> appAuthProvider;

  private final Provider<AppUtils> appUtilsProvider;

  private final Provider<AppGetPhoto> appGetPhotoProvider;

  private final Provider<InstaPhotoLike> instaPhotoLikeProvider;

  private final Provider<AppPhotoLike> appPhotoLikeProvider;

  private final Provider<AppBalanceGet> appBalanceGetProvider;

  /**
   * The Followers providers fill fields separate from the like-package types with similar names,
   * such as FollowersBalanceGet versus AppBalanceGet.
   */
  private final Provider<FollowersAppInit> followersAppInitProvider;

  private final Provider<FollowersUserAuth> followersUserAuthProvider;

  private final Provider<FollowersBalanceGet> followersBalanceGetProvider;

  private final Provider<FollowersOrderGet> followersOrderGetProvider;

  private final Provider<FollowersOrderFollow> followersOrderFollowProvider;

  private final Provider<InstaFollow> instaFollowProvider;

  /**
   * AppJsRequest is the only provider taken from request.common.
   */
  private final Provider<AppJsRequest> appJsRequestProvider;

  private final Provider<InstaProfilePageByLink> instaProfilePageByLinkProvider;

  private final Provider<FollowersAppCreateOrder> followersAppCreateOrderProvider;

  private final Provider<InstaPhotoPageByLink> instaPhotoPageByLinkProvider;

  private final Provider<AppUserData> appUserDataProvider;

  private final Provider<AppPhotoAdd> appPhotoAddProvider;

  private final Provider<AppOrdesGet> appOrdesGetProvider;

  private final Provider<AppOrdesStop> appOrdesStopProvider;

  private final Provider<FollowersOrdesGet> followersOrdesGetProvider;

  private final Provider<FollowersOrdeStop> followersOrdeStopProvider;

  private final Provider<AppLikesBuy> appLikesBuyProvider;

  /**
   * Parameters are stored as given with no null check, so a null provider is noticed only when
   * injection reaches it and get() throws NullPointerException; the order here must match the
   * arguments passed by create.
   */
  public PublishIntentService_MembersInjector(
      Provider<InstaProfilePageDefault> instaProfilePageDefaultProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<InstaGetFirstPhotoPage> instaGetFirstPhotoPageProvider,
      Provider<InstaGetNextPhotoPage> instaGetNextPhotoPageProvider,
      Provider<InstaProfilePgeContainer> instaProfilePgeContainerProvider,
      Provider<AppInit> appInitProvider,
      Provider<AppAuth> appAuthProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<AppGetPhoto> appGetPhotoProvider,
      Provider<InstaPhotoLike> instaPhotoLikeProvider,
      Provider<AppPhotoLike> appPhotoLikeProvider,
      Provider<AppBalanceGet> appBalanceGetProvider,
      Provider<FollowersAppInit> followersAppInitProvider,
      Provider<FollowersUserAuth> followersUserAuthProvider,
      Provider<FollowersBalanceGet> followersBalanceGetProvider,
      Provider<FollowersOrderGet> followersOrderGetProvider,
      Provider<FollowersOrderFollow> followersOrderFollowProvider,
      Provider<InstaFollow> instaFollowProvider,
      Provider<AppJsRequest> appJsRequestProvider,
      Provider<InstaProfilePageByLink> instaProfilePageByLinkProvider,
      Provider<FollowersAppCreateOrder> followersAppCreateOrderProvider,
      Provider<InstaPhotoPageByLink> instaPhotoPageByLinkProvider,
      Provider<AppUserData> appUserDataProvider,
      Provider<AppPhotoAdd> appPhotoAddProvider,
      Provider<AppOrdesGet> appOrdesGetProvider,
      Provider<AppOrdesStop> appOrdesStopProvider,
      Provider<FollowersOrdesGet> followersOrdesGetProvider,
      Provider<FollowersOrdeStop> followersOrdeStopProvider,
      Provider<AppLikesBuy> appLikesBuyProvider) {
    // No get() call happens during construction, so building the injector creates none of the
    // request objects.
    this.instaProfilePageDefaultProvider = instaProfilePageDefaultProvider;
    this.publishManagerProvider = publishManagerProvider;
    this.instaGetFirstPhotoPageProvider = instaGetFirstPhotoPageProvider;
    this.instaGetNextPhotoPageProvider = instaGetNextPhotoPageProvider;
    this.instaProfilePgeContainerProvider = instaProfilePgeContainerProvider;
    this.appInitProvider = appInitProvider;
    this.appAuthProvider = appAuthProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.appGetPhotoProvider = appGetPhotoProvider;
    this.instaPhotoLikeProvider = instaPhotoLikeProvider;
    this.appPhotoLikeProvider = appPhotoLikeProvider;
    this.appBalanceGetProvider = appBalanceGetProvider;
    this.followersAppInitProvider = followersAppInitProvider;
    this.followersUserAuthProvider = followersUserAuthProvider;
    this.followersBalanceGetProvider = followersBalanceGetProvider;
    this.followersOrderGetProvider = followersOrderGetProvider;
    this.followersOrderFollowProvider = followersOrderFollowProvider;
    this.instaFollowProvider = instaFollowProvider;
    this.appJsRequestProvider = appJsRequestProvider;
    this.instaProfilePageByLinkProvider = instaProfilePageByLinkProvider;
    this.followersAppCreateOrderProvider = followersAppCreateOrderProvider;
    this.instaPhotoPageByLinkProvider = instaPhotoPageByLinkProvider;
    this.appUserDataProvider = appUserDataProvider;
    this.appPhotoAddProvider = appPhotoAddProvider;
    this.appOrdesGetProvider = appOrdesGetProvider;
    this.appOrdesStopProvider = appOrdesStopProvider;
    this.followersOrdesGetProvider = followersOrdesGetProvider;
    this.followersOrdeStopProvider = followersOrdeStopProvider;
    this.appLikesBuyProvider = appLikesBuyProvider;
  }

  /**
   * Static factory used by the component, forwarding its arguments to the constructor in the same
   * order. Every parameter has a different Provider type argument, so passing two of them in
   * swapped positions fails to compile instead of injecting the wrong object.
   */
  public static MembersInjector<PublishIntentService> create(
      Provider<InstaProfilePageDefault> instaProfilePageDefaultProvider,
      Provider<PublishManager> publishManagerProvider,
      Provider<InstaGetFirstPhotoPage> instaGetFirstPhotoPageProvider,
      Provider<InstaGetNextPhotoPage> instaGetNextPhotoPageProvider,
      Provider<InstaProfilePgeContainer> instaProfilePgeContainerProvider,
      Provider<AppInit> appInitProvider,
      Provider<AppAuth> appAuthProvider,
      Provider<AppUtils> appUtilsProvider,
      Provider<AppGetPhoto> appGetPhotoProvider,
      Provider<InstaPhotoLike> instaPhotoLikeProvider,
      Provider<AppPhotoLike> appPhotoLikeProvider,
      Provider<AppBalanceGet> appBalanceGetProvider,
      Provider<FollowersAppInit> followersAppInitProvider,
      Provider<FollowersUserAuth> followersUserAuthProvider,
      Provider<FollowersBalanceGet> followersBalanceGetProvider,
      Provider<FollowersOrderGet> followersOrderGetProvider,
      Provider<FollowersOrderFollow> followersOrderFollowProvider,
      Provider<InstaFollow> instaFollowProvider,
      Provider<AppJsRequest> appJsRequestProvider,
      Provider<InstaProfilePageByLink> instaProfilePageByLinkProvider,
      Provider<FollowersAppCreateOrder> followersAppCreateOrderProvider,
      Provider<InstaPhotoPageByLink> instaPhotoPageByLinkProvider,
      Provider<AppUserData> appUserDataProvider,
      Provider<AppPhotoAdd> appPhotoAddProvider,
      Provider<AppOrdesGet> appOrdesGetProvider,
      Provider<AppOrdesStop> appOrdesStopProvider,
      Provider<FollowersOrdesGet> followersOrdesGetProvider,
      Provider<FollowersOrdeStop> followersOrdeStopProvider,
      Provider<AppLikesBuy> appLikesBuyProvider) {
    return new PublishIntentService_MembersInjector(instaProfilePageDefaultProvider, publishManagerProvider, instaGetFirstPhotoPageProvider, instaGetNextPhotoPageProvider, instaProfilePgeContainerProvider, appInitProvider, appAuthProvider, appUtilsProvider, appGetPhotoProvider, instaPhotoLikeProvider, appPhotoLikeProvider, appBalanceGetProvider, followersAppInitProvider, followersUserAuthProvider, followersBalanceGetProvider, followersOrderGetProvider, followersOrderFollowProvider, instaFollowProvider, appJsRequestProvider, instaProfilePageByLinkProvider, followersAppCreateOrderProvider, instaPhotoPageByLinkProvider, appUserDataProvider, appPhotoAddProvider, appOrdesGetProvider, appOrdesStopProvider, followersOrdesGetProvider, followersOrdeStopProvider, appLikesBuyProvider);
  }

  /**
   * Fills every field on an existing service; calling it a second time replaces each field with
   * whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(PublishIntentService instance) {
    // Checked before any provider is touched, so a null target throws at once and no dependency is
    // created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one at a time in declaration order. If a provider's get() throws, the fields
    // above it are already assigned and the ones below keep their previous values, which are null
    // on a fresh service.
    instance.instaProfilePageDefault = instaProfilePageDefaultProvider.get();
    instance.publishManager = publishManagerProvider.get();
    instance.instaGetFirstPhotoPage = instaGetFirstPhotoPageProvider.get();
    instance.instaGetNextPhotoPage = instaGetNextPhotoPageProvider.get();
    instance.instaProfilePgeContainer = instaProfilePgeContainerProvider.get();
    instance.appInit = appInitProvider.get();
    instance.appAuth = appAuthProvider.get();
    instance.appUtils = appUtilsProvider.get();
    instance.appGetPhoto = appGetPhotoProvider.get();
    instance.instaPhotoLike = instaPhotoLikeProvider.get();
    instance.appPhotoLike = appPhotoLikeProvider.get();
    instance.appBalanceGet = appBalanceGetProvider.get();
    instance.followersAppInit = followersAppInitProvider.get();
    instance.followersUserAuth = followersUserAuthProvider.get();
    instance.followersBalanceGet = followersBalanceGetProvider.get();
    instance.followersOrderGet = followersOrderGetProvider.get();
    instance.followersOrderFollow = followersOrderFollowProvider.get();
    instance.instaFollow = instaFollowProvider.get();
    instance.appJsRequest = appJsRequestProvider.get();
    instance.instaProfilePageByLink = instaProfilePageByLinkProvider.get();
    instance.followersAppCreateOrder = followersAppCreateOrderProvider.get();
    instance.instaPhotoPageByLink = instaPhotoPageByLinkProvider.get();
    instance.appUserData = appUserDataProvider.get();
    instance.appPhotoAdd = appPhotoAddProvider.get();
    instance.appOrdesGet = appOrdesGetProvider.get();
    instance.appOrdesStop = appOrdesStopProvider.get();
    instance.followersOrdesGet = followersOrdesGetProvider.get();
    instance.followersOrdeStop = followersOrdeStopProvider.get();
    // No step after the assignments checks the results, so a provider that returns null leaves
    // that field null without any error.
    instance.appLikesBuy = appLikesBuyProvider.get();
  }

  /**
   * Sets only instaProfilePageDefault and leaves every other field alone. It has no explicit null
   * check: Java evaluates get() first and then throws NullPointerException on the write to a null
   * instance.
   */
  public static void injectInstaProfilePageDefault(PublishIntentService instance,
      Provider<InstaProfilePageDefault> instaProfilePageDefaultProvider) {
    instance.instaProfilePageDefault = instaProfilePageDefaultProvider.get();
  }

  /**
   * The provider is passed in rather than read from a stored field, so a caller can fill
   * publishManager from a provider other than the one given to the constructor.
   */
  public static void injectPublishManager(PublishIntentService instance,
      Provider<PublishManager> publishManagerProvider) {
    instance.publishManager = publishManagerProvider.get();
  }

  public static void injectInstaGetFirstPhotoPage(PublishIntentService instance,
      Provider<InstaGetFirstPhotoPage> instaGetFirstPhotoPageProvider) {
    instance.instaGetFirstPhotoPage = instaGetFirstPhotoPageProvider.get();
  }

  public static void injectInstaGetNextPhotoPage(PublishIntentService instance,
      Provider<InstaGetNextPhotoPage> instaGetNextPhotoPageProvider) {
    instance.instaGetNextPhotoPage = instaGetNextPhotoPageProvider.get();
  }

  public static void injectInstaProfilePgeContainer(PublishIntentService instance,
      Provider<InstaProfilePgeContainer> instaProfilePgeContainerProvider) {
    instance.instaProfilePgeContainer = instaProfilePgeContainerProvider.get();
  }

  public static void injectAppInit(PublishIntentService instance, Provider<AppInit> appInitProvider) {
    instance.appInit = appInitProvider.get();
  }

  public static void injectAppAuth(PublishIntentService instance, Provider<AppAuth> appAuthProvider) {
    instance.appAuth = appAuthProvider.get();
  }

  public static void injectAppUtils(PublishIntentService instance,
      Provider<AppUtils> appUtilsProvider) {
    instance.appUtils = appUtilsProvider.get();
  }

  public static void injectAppGetPhoto(PublishIntentService instance,
      Provider<AppGetPhoto> appGetPhotoProvider) {
    instance.appGetPhoto = appGetPhotoProvider.get();
  }

  public static void injectInstaPhotoLike(PublishIntentService instance,
      Provider<InstaPhotoLike> instaPhotoLikeProvider) {
    instance.instaPhotoLike = instaPhotoLikeProvider.get();
  }

  public static void injectAppPhotoLike(PublishIntentService instance,
      Provider<AppPhotoLike> appPhotoLikeProvider) {
    instance.appPhotoLike = appPhotoLikeProvider.get();
  }

  /**
   * AppBalanceGet and FollowersBalanceGet are distinct types with separate methods and fields, so
   * injecting one leaves the other's field as it was.
   */
  public static void injectAppBalanceGet(PublishIntentService instance,
      Provider<AppBalanceGet> appBalanceGetProvider) {
    instance.appBalanceGet = appBalanceGetProvider.get();
  }

  public static void injectFollowersAppInit(PublishIntentService instance,
      Provider<FollowersAppInit> followersAppInitProvider) {
    instance.followersAppInit = followersAppInitProvider.get();
  }

  public static void injectFollowersUserAuth(PublishIntentService instance,
      Provider<FollowersUserAuth> followersUserAuthProvider) {
    instance.followersUserAuth = followersUserAuthProvider.get();
  }

  public static void injectFollowersBalanceGet(PublishIntentService instance,
      Provider<FollowersBalanceGet> followersBalanceGetProvider) {
    instance.followersBalanceGet = followersBalanceGetProvider.get();
  }

  public static void injectFollowersOrderGet(PublishIntentService instance,
      Provider<FollowersOrderGet> followersOrderGetProvider) {
    instance.followersOrderGet = followersOrderGetProvider.get();
  }

  public static void injectFollowersOrderFollow(PublishIntentService instance,
      Provider<FollowersOrderFollow> followersOrderFollowProvider) {
    instance.followersOrderFollow = followersOrderFollowProvider.get();
  }

  /**
   * Writes instaFollow only; the followers-package fields next to it in injectMembers are left
   * untouched.
   */
  public static void injectInstaFollow(PublishIntentService instance,
      Provider<InstaFollow> instaFollowProvider) {
    instance.instaFollow = instaFollowProvider.get();
  }

  public static void injectAppJsRequest(PublishIntentService instance,
      Provider<AppJsRequest> appJsRequestProvider) {
    instance.appJsRequest = appJsRequestProvider.get();
  }

  /**
   * InstaProfilePageByLink and InstaPhotoPageByLink each have their own method and field; calling
   * one does not fill the other.
   */
  public static void injectInstaProfilePageByLink(PublishIntentService instance,
      Provider<InstaProfilePageByLink> instaProfilePageByLinkProvider) {
    instance.instaProfilePageByLink = instaProfilePageByLinkProvider.get();
  }

  public static void injectFollowersAppCreateOrder(PublishIntentService instance,
      Provider<FollowersAppCreateOrder> followersAppCreateOrderProvider) {
    instance.followersAppCreateOrder = followersAppCreateOrderProvider.get();
  }

  public static void injectInstaPhotoPageByLink(PublishIntentService instance,
      Provider<InstaPhotoPageByLink> instaPhotoPageByLinkProvider) {
    instance.instaPhotoPageByLink = instaPhotoPageByLinkProvider.get();
  }

  public static void injectAppUserData(PublishIntentService instance,
      Provider<AppUserData> appUserDataProvider) {
    instance.appUserData = appUserDataProvider.get();
  }

  public static void injectAppPhotoAdd(PublishIntentService instance,
      Provider<AppPhotoAdd> appPhotoAddProvider) {
    instance.appPhotoAdd = appPhotoAddProvider.get();
  }

  /**
   * AppOrdesGet and AppOrdesStop, and the Followers pair after them, each have a separate method,
   * so the get field can be filled without the stop field.
   */
  public static void injectAppOrdesGet(PublishIntentService instance,
      Provider<AppOrdesGet> appOrdesGetProvider) {
    instance.appOrdesGet = appOrdesGetProvider.get();
  }

  public static void injectAppOrdesStop(PublishIntentService instance,
      Provider<AppOrdesStop> appOrdesStopProvider) {
    instance.appOrdesStop = appOrdesStopProvider.get();
  }

  public static void injectFollowersOrdesGet(PublishIntentService instance,
      Provider<FollowersOrdesGet> followersOrdesGetProvider) {
    instance.followersOrdesGet = followersOrdesGetProvider.get();
  }

  public static void injectFollowersOrdeStop(PublishIntentService instance,
      Provider<FollowersOrdeStop> followersOrdeStopProvider) {
    instance.followersOrdeStop = followersOrdeStopProvider.get();
  }

  /**
   * Together with the twenty-eight methods above, there is exactly one per-field method for each
   * field that injectMembers sets.
   */
  public static void injectAppLikesBuy(PublishIntentService instance,
      Provider<AppLikesBuy> appLikesBuyProvider) {
    instance.appLikesBuy = appLikesBuyProvider.get();
  }
}
