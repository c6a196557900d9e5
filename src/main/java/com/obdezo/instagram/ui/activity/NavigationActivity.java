/*
 * Main signed-in screen: a drawer menu held in a RecyclerView sits beside a navigation graph host.
 * onCreate binds the views and sets up the drawer and nav controller. It then reads the saved
 * configuration and the current profile on a background thread. When that read finishes, the menu
 * is filled, the server configuration is requested, the profile's default screen is opened and the
 * header is filled in. EventBus handlers, registered in onStart and removed in onDestroy, refresh
 * the header, start the next background service two seconds after each update event, and switch
 * screens. Drawer clicks and screen changes go through navigateTo, which also keeps the adapter's
 * selected item in step.
 */
package com.obdezo.instagram.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.data.model.Followed;
import com.obdezo.instagram.data.repository.ServerApiRepository;
import com.obdezo.instagram.event.RateLimitedErrorEvent;
import com.obdezo.instagram.event.SetUpDefaultScreenEvent;
import com.obdezo.instagram.event.UserActivityUpdateEvent;
import com.obdezo.instagram.event.UserProfileUpdateEvent;
import com.obdezo.instagram.likes.common.OnFragmentInteractionListener;
import com.obdezo.instagram.sync.ActivitiesUpdaterService;
import com.obdezo.instagram.sync.RequestLimitManager;
import com.obdezo.instagram.ui.adapter.DrawerMenuAdapter;
import com.obdezo.instagram.ui.base.BaseActivity;
import com.obdezo.instagram.ui.dialog.RatingDialog;
import com.obdezo.instagram.util.BuildFlavorUtils;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.NavigationUtils;
import com.obdezo.instagram.util.NotificationUtils;
import com.obdezo.instagram.util.PopupsManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NavigationActivity extends BaseActivity implements OnFragmentInteractionListener {

    /**
     * Assigned by ButterKnife.bind in onCreate; these views are null before that, so every method
     * below assumes setContentView and binding have already run.
     */
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.rv_drawer_menu) RecyclerView rvDrawerMenu;
    @BindView(R.id.tv_request_counter)
    TextView tv_request_counter;

    private static final String LOG_TAG = LogUtils.makeLogTag(NavigationActivity.class);

    /**
     * Set in setUpNavigation; navigateTo uses it without a null check, so setUpNavigation must run
     * before restoreConfiguration's callback can call navigateTo.
     */
    private NavController navController;
    private DrawerMenuAdapter drawerMenuAdapter;

    /**
     * Delay in milliseconds; even with 0 the posted call runs on a later pass of the main looper,
     * after onCreate has returned.
     */
    private static final long START_DATA_UPDATING = 0L;
    /**
     * Delay in milliseconds between an update event arriving and the next analysis service being
     * started.
     */
    private static final long START_SERVICE_TIMEOUT = 2000L;

    /**
     * Written on the background thread in restoreConfiguration and read in its onPostExecute;
     * AsyncTask runs onPostExecute after doInBackground, so the main thread sees the value.
     * loadAppConfiguration uses a local of the same name, so server data never lands in this
     * field.
     */
    private AppConfigurationResponse.AppConfiguration appConfiguration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navigation_activity);
        ButterKnife.bind(this);

        // Must come before restoreConfiguration, whose main-thread callback uses both the adapter
        // and the nav controller created here.
        setUpNavigation();

        restoreConfiguration();

        // With no network the profile update service is not started from here on this launch.
        if (isNetworkAvailable()) {
            new Handler().postDelayed(
                    this::startUserProfileUpdateService, START_DATA_UPDATING);
        }
    }

    private void setUpNavigation() {
        LinearLayoutManager llm = new LinearLayoutManager(NavigationActivity.this);
        rvDrawerMenu.setLayoutManager(llm);
        drawerMenuAdapter = new DrawerMenuAdapter();
        // drawerMenuListener is a field initializer, so it is already set when onCreate runs.
        drawerMenuAdapter.setOnClickListener(drawerMenuListener);
        rvDrawerMenu.setAdapter(drawerMenuAdapter);

        navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        navigationView.findViewById(R.id.vg_sign_out).setOnClickListener(v -> logout());
        navigationView.findViewById(R.id.vg_change_profile).setOnClickListener(v -> {
            drawerLayout.closeDrawers();
            showChangeAccountDialog();
        });
    }

    /**
     * Counts Followed rows that belong to the current profile and are flagged new, then hands the
     * count to the drawer adapter on the main thread. Both where conditions must hold for a row to
     * count.
     */
    @SuppressLint("StaticFieldLeak")
    private void setUpNewFollowedCount() {
        new AsyncTask<Void, Integer, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return new Select().
                        from(Followed.class).
                        where("UserProfile=?", CurrentUser.get().getProfile().getId()).
                        where("new=?", true).count();
            }
            @Override
            protected void onPostExecute(Integer count) {
                super.onPostExecute(count);
                drawerMenuAdapter.setNewFollowedCount(count);
            }
        }.execute();
    }

    /**
     * Ids of 0 are ignored. For a real id, it closes the drawer and stores MODE_APP (0 for likes,
     * 1 for followers). It navigates with a cleared task and fade animations, pops the fragment
     * back stack, then marks the matching drawer item. Example: calling it with
     * R.id.analysisFragment while that screen is shown skips navigate, but ANALYSIS is still
     * reselected.
     */
    public void navigateTo(@IdRes int navigationId, @Nullable Bundle args) {
        // 0 marks menu items without a destination
        if (navigationId == 0) return;
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) drawerLayout.closeDrawer(GravityCompat.START);

        if (navigationId == R.id.getLikesFragment) {
            storeIntToPref("MODE_APP", 0);
        } else if (navigationId == R.id.getFollowersFragment) {
            storeIntToPref("MODE_APP", 1);
        }

        NavOptions options = new NavOptions.Builder()
                .setClearTask(true)
                .setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_pop_exit_anim)
                .build();

        // A null current destination means nothing is shown yet, so it navigates unconditionally;
        // otherwise navigating to the screen already shown is skipped.
        if (navController.getCurrentDestination() == null) {
            navController.navigate(navigationId, args, options);
        } else if (navController.getCurrentDestination().getId() != navigationId) {
            navController.navigate(navigationId, args, options);
        }

        // Runs whether or not navigate was called above.
        NavigationUtils.popBackStackTillEntry(0, getSupportFragmentManager());
        // Clearing first means no item stays selected when no enum item has this destination id.
        drawerMenuAdapter.clearSelectedItem();
        for (DrawerMenuItem menuItem : DrawerMenuItem.values()) {
            if (menuItem.getDestinationId() == navigationId) {
                drawerMenuAdapter.setSelectedMenuItem(menuItem);
            }
        }
    }

    /**
     * doInBackground reads the saved parameters and the current profile off the main thread.
     * onPostExecute then needs a non-null profile, because its settings are read without a check.
     */
    @SuppressLint("StaticFieldLeak")
    private void restoreConfiguration() {
        new AsyncTask<Void, UserProfile, UserProfile>() {
            @Override
            protected UserProfile doInBackground(Void... voids) {
                appConfiguration = ServerApiRepository.create().restoreUserParams();
                return CurrentUser.get().getProfile();
            }

            @Override
            protected void onPostExecute(UserProfile userProfile) {
                super.onPostExecute(userProfile);
                drawerMenuAdapter.setMenuItems(BuildFlavorUtils.getEnabledDrawerMenuItems(appConfiguration));
                // Fetched only now, so the server's items are never replaced by the restored ones.
                loadAppConfiguration();
                // If the default item's destination id is 0, for example FANS, navigateTo returns
                // at once and no screen is opened here.
                navigateTo(userProfile.getSettings().getDefaultMenuItem().destinationId, null);
                updateUserInfo(userProfile);
                checkRatingAppState(userProfile);
            }
        }.execute();
    }

    /**
     * Returns early when the full name is empty, even though the header shows the username. Glide
     * is given the application context, so the image load is tied to the application's lifecycle
     * rather than this activity's.
     */
    private void updateUserInfo(UserProfile userProfile) {
        if (userProfile == null || TextUtils.isEmpty(userProfile.getFull_name())) return;

        CircleImageView ivProfileImage = navigationView.getHeaderView(0).findViewById(R.id.profile_image);
        Glide.with(AppApplication.getInstance()).
                load(userProfile.getProfile_pic_url())
                .into(ivProfileImage);
        TextView tvUserName = navigationView.getHeaderView(0).findViewById(R.id.tv_user_name);
        tvUserName.setText(userProfile.getUsername());
        // The count is narrowed to int, so a value past the int range would wrap around. A profile
        // without a state has no count to show.
        if (userProfile.getUserState() == null) return;
        int newFollowedCount = (int) userProfile.getUserState().getNew_sub();
        drawerMenuAdapter.setNewFollowedCount(newFollowedCount);
    }

    /**
     * Schedules the rating dialog only when it has not already been shown and the user state
     * reports a follow count above zero. A count of 0 or a missing state does nothing.
     */
    private void checkRatingAppState(UserProfile userProfile) {
        if (!RatingDialog.isDisplayed()) {
            UserState userState = userProfile.getUserState();
            if (userState != null) {
                if (userState.getFollow() > 0) {
                    initRatingDialogTimer();
                }
            }
        }
    }

    /**
     * Returns the items flagged common in declaration order: GUESTS, FANS, SUBSCRIBERS, ANALYSIS,
     * FEED and REPOST. LIKES and FOLLOWERS are left out.
     */
    private List<DrawerMenuItem> getCommonMenuItems() {
        List<DrawerMenuItem> commonMenuItems = new ArrayList<>();
        for (DrawerMenuItem menuItem : DrawerMenuItem.values()) {
            if (menuItem.isCommon()) {
                commonMenuItems.add(menuItem);
            }
        }
        return commonMenuItems;
    }

    /**
     * Shows the dialog after 15 seconds, anchored to the drawer list. The isFinishing check stops
     * it from appearing once the activity has begun to finish during the wait.
     */
    private void initRatingDialogTimer() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!NavigationActivity.this.isFinishing()) {
                    showRatingDialog(rvDrawerMenu);
                }
            }
        }, 15000L);
    }

    private void showRatingDialog(@NonNull View view) {
        RatingDialog ratingDialog = RatingDialog.create(this);
        ratingDialog.setParentView(view);
        ratingDialog.show();
    }

    public void showDrawer(boolean isOpen) {
        if (isOpen) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else {
            drawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    /**
     * Called from onStop, so the service starts when this screen leaves view; the flag keeps later
     * stops from starting it again while the flag stays true.
     */
    private void initActivitiesAutoUpdater() {
        if (!initActivitiesUpdater) {
            startService(new Intent(this, ActivitiesUpdaterService.class));
            initActivitiesUpdater = true;
        }
    }

    /**
     * After this the counter text follows every request the manager reports through
     * requestLimitListener.
     */
    private void setUpRequestListener() {
        RequestLimitManager.getInstance().setRequestListener(requestLimitListener);
        tv_request_counter.setVisibility(View.VISIBLE);
    }

    public void setDrawerSelectedItem(DrawerMenuItem menuItem) {
        drawerMenuAdapter.setSelectedMenuItem(menuItem);
    }

    /**
     * First link of the update chain: refresh the header, then start activity analysis two seconds
     * later, unless a rate-limit event has already set isRateLimited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileUpdate(UserProfileUpdateEvent event) {
        updateUserInfo(event.userProfile);
        if (!isRateLimited) {
            new Handler().postDelayed(
                    this::startActivityAnalysisService, START_SERVICE_TIMEOUT);
        }
    }

    /**
     * A singleTask event ends the chain here; any other event starts media analysis two seconds
     * later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserActivityUpdate(UserActivityUpdateEvent event) {
        if (!event.singleTask) {
            new Handler().postDelayed(
                    this::startMediasAnalysisService, START_SERVICE_TIMEOUT);
        }
    }

    /**
     * Once set, later profile updates stop starting activity analysis. The dialog is shown with an
     * empty title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRateLimitedError(RateLimitedErrorEvent event) {
        isRateLimited = true;
        NavigationUtils.showEasyDialog(this, "", event.message);
    }

    /**
     * An unknown or null screen name falls back to GUESTS through getMenuItemForScreenName.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetUpDefaultScreen(SetUpDefaultScreenEvent event) {
        navigateTo(DrawerMenuItem.getMenuItemForScreenName(event.defaultScreenName).getDestinationId()
                , null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when the same subscriber registers twice, so the check matters when
        // onStart repeats. Unregistering happens in onDestroy, so events still arrive while the
        // screen is stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        RequestLimitManager.getInstance().register(this);
        NotificationUtils.removeAllBadger(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        RequestLimitManager.getInstance().unregister(this);
        initActivitiesAutoUpdater();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void setCurrentScreen() {

    }

    /**
     * onRequest can be called from any thread; posting to the UI thread keeps the TextView update
     * on the main thread.
     */
    RequestLimitManager.RequestListener requestLimitListener = new RequestLimitManager.RequestListener() {
        @Override
        public void onRequest(final long currentApiRequestCount) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tv_request_counter.setText(String.valueOf(currentApiRequestCount));
                }
            });
        }
    };

    private NavController.OnNavigatedListener navControllerListener = new NavController.OnNavigatedListener() {
        @Override
        public void onNavigated(@NonNull NavController controller, @NonNull NavDestination destination) {
        }
    };

    /**
     * Closes every drawer before navigating; navigateTo by itself only closes the start drawer,
     * and only when it is open.
     */
    private DrawerMenuAdapter.DrawerItemSelectedListener drawerMenuListener = new DrawerMenuAdapter.DrawerItemSelectedListener() {
        @Override
        public void onNavigationItemSelected(DrawerMenuItem menuItem) {
            drawerLayout.closeDrawers();
            navigateTo(menuItem.getDestinationId(), null);
        }
    };

    /**
     * The LiveData is observed with this activity as lifecycle owner, so onChanged fires while the
     * activity is active and may fire more than once. A null response is ignored. Items from the
     * server are appended to the restored ones, the default screen is updated, and the language
     * flag is saved.
     */
    private void loadAppConfiguration() {
        ServerApiRepository.create().getAppConfiguration().observe(this,
                new Observer<AppConfigurationResponse>() {
                    @Override
                    public void onChanged(@Nullable AppConfigurationResponse appConfigurationResponse) {
                        if (appConfigurationResponse != null) {
                            AppConfigurationResponse.AppConfiguration appConfiguration =
                                    appConfigurationResponse.getAppConfiguration();

                            setUpUserPopups(appConfiguration.getPopups());

                            // The server configuration adds items with addItems, while the
                            // restored configuration replaces the list with setMenuItems. The
                            // request starts once that is done.
                            drawerMenuAdapter.addItems(BuildFlavorUtils.getEnabledDrawerMenuItems(appConfiguration));
                            BuildFlavorUtils.onDefaultScreenUpdated(appConfiguration);
                            saveFollowersSelectLang(appConfiguration.getIs_followers_select_lang());
                        }
                    }
                });
    }

    private void setUpUserPopups(List<AppConfigurationResponse.Popup> popups) {
        PopupsManager.getInstance(this).setUpdatePopups(popups);
    }

    /**
     * Stored in Hawk under "is_followers_select_lang"; readers must use exactly this key.
     */
    private void saveFollowersSelectLang(int followers_select_lang) {
        Hawk.put("is_followers_select_lang", followers_select_lang);
    }

    /**
     * Lets fragments that talk through OnFragmentInteractionListener reach this activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Each item carries a title string, an icon, a navigation destination id (0 means it opens
     * nothing) and a screen name matched against default-screen names, plus a common flag.
     * Example: "tape" maps to FEED, whose id is 0, so a default screen of "tape" leaves the
     * current screen as it is.
     */
    public enum DrawerMenuItem {
        GUESTS(R.string.guests, R.drawable.ic_guests, R.id.myGuestsFragment, "guests", true),
        FANS(R.string.fans, R.drawable.ic_fans, 0, "fans", true),
        SUBSCRIBERS(R.string.subscribers, R.drawable.ic_subscribers, 0, "subscribers", true),
        ANALYSIS(R.string.full_analysis, R.drawable.ic_analysis, R.id.analysisFragment, "analysis", true),

        FEED(R.string.feed, R.drawable.ic_feed, 0, "tape", true),
        REPOST(R.string.repost, R.drawable.ic_repost, 0, "repost", true),

        LIKES(R.string.getting_likes, R.drawable.ic_get_likes, R.id.getLikesFragment, "receiving_likes", false),
        FOLLOWERS(R.string.getting_followers, R.drawable.ic_get_followers, R.id.getFollowersFragment, "receiving_subscriptions", false);


        private int iconResId;
        private int titleResId;
        private int destinationId;
        private String defaultScreenName;
        private boolean common;

        DrawerMenuItem(@StringRes int titleResId, @DrawableRes int iconResId,
                       @IdRes int destinationId, String defaultScreenName, boolean common) {
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.destinationId = destinationId;
            this.defaultScreenName = defaultScreenName;
            this.common = common;
        }

        public int getTitleResId() {
            return titleResId;
        }

        /**
         * The match is exact and case-sensitive; a null name never matches.
         */
        public boolean isCurrentDefaultScreenName(String screenName) {
            if (screenName == null) return false;
            return defaultScreenName.equals(screenName);
        }

        /**
         * Scans in declaration order and stops at the first match; with no match, including null,
         * it returns GUESTS.
         */
        public static DrawerMenuItem getMenuItemForScreenName(String screenName) {
            DrawerMenuItem defaultMenuItem = GUESTS;
            for (DrawerMenuItem menuItem : DrawerMenuItem.values()) {
                if (menuItem.isCurrentDefaultScreenName(screenName)) {
                    defaultMenuItem = menuItem;
                    break;
                }
            }
            return defaultMenuItem;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getDestinationId() {
            return destinationId;
        }

        public boolean isCommon() {
            return common;
        }

        public String getDefaultScreenName() {
            return defaultScreenName;
        }
    }
}
