/*
 * Starts the app's process-wide services once, in onCreate. It stores itself as the static
 * instance, opens the Hawk store and the ActiveAndroid database, then builds the single
 * AppComponent from three modules. Every static inject overload hands its argument to that same
 * component, so dialogs, fragments and PublishIntentService all get their fields filled from one
 * graph. inject must not run before onCreate, because appComponent is still null until then.
 * Android runs Application.onCreate before any activity, service or receiver of the app is
 * created.
 */
package com.obdezo.instagram;

import android.app.Application;

import com.activeandroid.ActiveAndroid;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.likes.dagger2.AppComponent;
import com.obdezo.instagram.likes.dagger2.AppModule;
import com.obdezo.instagram.likes.dagger2.DaggerAppComponent;
import com.obdezo.instagram.likes.dagger2.ManagersModule;
import com.obdezo.instagram.likes.dagger2.NetworkModule;
import com.obdezo.instagram.likes.publish.PublishIntentService;
import com.obdezo.instagram.likes.views.dialogs.base.BaseDialog;
import com.obdezo.instagram.likes.views.fragments.BaseFragment;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersProfile;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersPurchase;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesListPhoto;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesPurchase;
import com.obdezo.instagram.likes.views.fragments.LifoFragment;
import com.obdezo.instagram.ui.dialog.ChangeAccountDialog;
import com.obdezo.instagram.ui.fragment.LoginFragment;

/**
 * Sets up the stores (Hawk, the database) and the Dagger graph at start. The static inject methods
 * hand each caller to the one AppComponent.
 */
public class AppApplication extends Application {

    /**
     * Set in onCreate and never cleared; it lives as long as the process, so holding the
     * Application here keeps no activity alive.
     */
    private static AppApplication instance;
    /**
     * The one component every inject overload uses; null until onCreate builds it, so an earlier
     * inject call throws NullPointerException.
     */
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: AppModule reads the application context through getInstance.
        instance = this;
        Hawk.init(this).build();
        // The database is opened before the component is built, so nothing the graph creates later
        // finds it uninitialised.
        ActiveAndroid.initialize(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule())
                .networkModule(new NetworkModule())
                .managersModule(new ManagersModule())
                .build();
    }

    public static AppApplication getInstance() {
        return instance;
    }

    /**
     * Each overload calls the component's inject for that exact static type, and members injection
     * fills only the fields of the declared type and its supertypes: a fragment passed as
     * BaseFragment gets only BaseFragment's fields, not its subclass's.
     */
    public static void inject(BaseDialog baseDialog) {
        appComponent.inject(baseDialog);
    }

    public static void inject(BaseFragment baseFragment) {
        appComponent.inject(baseFragment);
    }

    public static void inject(LifoFragment lifoFragment) {
        appComponent.inject(lifoFragment);
    }

    public static void inject(FragmentLikesPurchase fragmentLikesPurchase) {
        appComponent.inject(fragmentLikesPurchase);
    }

    public static void inject(FragmentFollowersPurchase fragmentFollowersPurchase) {
        appComponent.inject(fragmentFollowersPurchase);
    }

    public static void inject(FragmentLikesContainer fragmentLikesContainer) {
        appComponent.inject(fragmentLikesContainer);
    }

    public static void inject(FragmentFollowersContainer fragmentFollowersContainer) {
        appComponent.inject(fragmentFollowersContainer);
    }

    public static void inject(FragmentLikesEarn fragmentLikesEarn) {
        appComponent.inject(fragmentLikesEarn);
    }

    public static void inject(FragmentLikesListPhoto fragmentLikesListPhoto) {
        appComponent.inject(fragmentLikesListPhoto);
    }

    public static void inject(FragmentLikesOrders fragmentLikesOrders) {
        appComponent.inject(fragmentLikesOrders);
    }

    public static void inject(LoginFragment loginFragment) {
        appComponent.inject(loginFragment);
    }

    public static void inject(FragmentFollowersEarn fragmentFollowersEarn) {
        appComponent.inject(fragmentFollowersEarn);
    }

    public static void inject(FragmentFollowersProfile fragmentFollowersProfile) {
        appComponent.inject(fragmentFollowersProfile);
    }

    public static void inject(FragmentFollowersOrders fragmentFollowersOrders) {
        appComponent.inject(fragmentFollowersOrders);
    }

    public static void inject(FragmentLikesBuy fragmentLikesBuy) {
        appComponent.inject(fragmentLikesBuy);
    }

    public static void inject(PublishIntentService publishIntentService) {
        appComponent.inject(publishIntentService);
    }

    public static void inject(FragmentFollowersBuy fragmentFollowersBuy) {
        appComponent.inject(fragmentFollowersBuy);
    }

    public static void inject(ChangeAccountDialog changeAccountDialog) {
        appComponent.inject(changeAccountDialog);
    }
}
