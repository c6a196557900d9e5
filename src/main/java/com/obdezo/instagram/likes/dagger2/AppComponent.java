/*
 * Defines the application-wide Dagger graph assembled from AppModule, NetworkModule and
 * ManagersModule, and lists the members-injection entry points through which dialogs, fragments,
 * an activity and two services receive their @Inject fields. Every @Singleton binding from the
 * three modules is created once per component instance. Targets therefore share the HTTP client,
 * cookie store, AppUtils and managers only when they are injected from the same instance. A
 * target's injected fields stay null until its inject call has run.
 */
package com.obdezo.instagram.likes.dagger2;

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
import com.obdezo.instagram.net.fsm.MyFirebaseMessagingService;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.dialog.ChangeAccountDialog;
import com.obdezo.instagram.ui.fragment.LoginFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class,
        NetworkModule.class,
        ManagersModule.class
})
public interface AppComponent {

    // Dagger injects by the parameter's static type, so a subclass instance passed here receives
    // only the fields that BaseDialog declares or inherits.
    void inject(BaseDialog baseDialog);

    // The same static-type rule holds here: a fragment class that adds its own @Inject fields
    // needs an overload taking its own type, or those fields stay null.
    void inject(BaseFragment baseFragment);

    void inject(LifoFragment lifoFragment);

    void inject(FragmentLikesPurchase fragmentLikesPurchase);

    void inject(FragmentFollowersPurchase fragmentFollowersPurchase);

    void inject(FragmentLikesContainer fragmentLikesContainer);

    void inject(FragmentFollowersContainer fragmentFollowersContainer);

    void inject(FragmentLikesEarn fragmentLikesEarn);

    void inject(FragmentLikesListPhoto fragmentLikesListPhoto);

    void inject(FragmentLikesOrders fragmentLikesOrders);

    void inject(NavigationActivity navigationActivity);

    void inject(LoginFragment loginFragment);

    void inject(FragmentFollowersEarn fragmentFollowersEarn);

    void inject(FragmentFollowersProfile fragmentFollowersProfile);

    void inject(FragmentFollowersOrders fragmentFollowersOrders);

    void inject(FragmentLikesBuy fragmentLikesBuy);

    void inject(PublishIntentService publishIntentService);

    void inject(FragmentFollowersBuy fragmentFollowersBuy);

    void inject(ChangeAccountDialog changeAccountDialog);

    void inject(MyFirebaseMessagingService myFirebaseMessagingService);
}
