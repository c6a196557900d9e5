/*
 * Hosts a four-page ViewPager, a toolbar balance and a progress bar for either the likes or the
 * followers mode, chosen by the int stored under MODE_APP (0 or 1). Three inner helpers share the
 * injected AppUtils: Views builds and refreshes the UI, NetPublish starts actions through AppUtils
 * and handles their results, and Other sets up the session. onCreateView builds the views first
 * and then starts the connection. An OK ACTION_INIT_CONNECTION result fills the pager, subscribes
 * push topics and requests the balance, and that result updates the toolbar. EventBus handlers,
 * registered only between onStart and onStop, let other screens trigger the same steps.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.framework.AnalyticsCurrentScreen;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;
import com.obdezo.instagram.likes.event.InitNetPublishEvent;
import com.obdezo.instagram.likes.event.InvalidateOptionsMenuEvent;
import com.obdezo.instagram.likes.event.RequestBalanceEvent;
import com.obdezo.instagram.likes.event.RequestFollowersBalanceEvent;
import com.obdezo.instagram.likes.event.ShowProgressEvent;
import com.obdezo.instagram.likes.event.ShowViewsEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetbalancefollowers.ResponseAppGetBalanceFollowers;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LifoFragment extends BaseFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(LifoFragment.class);

    @Inject
    PurchasesManager purchasesManager;
    @Inject
    AppUtils appUtils;

    /**
     * The helpers are created with the fragment, and all UI and network work from onCreateView and
     * the event handlers goes through them.
     */
    public Views views = new Views();
    public Other other = new Other();
    public NetPublish netPublish = new NetPublish();


    /**
     * Receives the results of actions started with AppUtils.Publish or initConnection, with the
     * action name returned in the PARAM2 extra.
     */
    public class NetPublish implements PublishReceiver {
        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            // The result intent must carry PARAM2, because a switch on a null String throws
            // NullPointerException.
            String callerAction = data.getStringExtra("PARAM2");
            // Any non-OK result only hides the progress bar, and an OK result for an action not
            // listed does nothing.
            if (resultCode == Activity.RESULT_OK) {
                switch (callerAction) {
                    case "ACTION_INIT_CONNECTION":
                        other.onInitConnection();
                        // Runs after onInitConnection so the pager and balance request are already
                        // under way; the user data is sent at most once per session.
                        netPublish.sentLikesUserData();
                        break;
                    case "ACTION_REQUEST_APP_BALANCE_GET":
                    // Both balance actions end the same way, by redrawing the toolbar balance from
                    // the session response that is now stored.
                    case "ACTION_REQUEST_FOLLOWERS_BALANCE_GET":
                        views.showViews();
                        break;
                }
            } else {
                showProgress(false);
            }

        }

        /**
         * Posts the request to AppUtils' handler rather than sending it inline. MODE_APP 0 asks
         * for the likes balance, 1 for the followers balance, and any other stored value sends
         * nothing.
         */
        public void requestBalance() {
            // The application context is captured, so the posted task does not need the fragment's
            // activity when it runs.
            final Context context = AppApplication.getInstance();
            appUtils.getHandler().post(new Runnable() {
                public void run() {
                    switch (appUtils.readIntFromPref("MODE_APP")) {
                        case 0:
                            appUtils.Publish("ACTION_REQUEST_APP_BALANCE_GET", netPublish,context);
                            break;
                        case 1:
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_BALANCE_GET", netPublish,context);
                            break;
                    }
                }
            });
        }

        /**
         * Shows any cached balance, turns the progress bar on and calls WebCookie2CookieManager
         * before initConnection. The connection result comes back to onPublishReceive as
         * ACTION_INIT_CONNECTION. getActivity must be non-null here.
         */
        public void initNetPublish(){
            views.showViews();
            showProgress(true);
            appUtils.WebCookie2CookieManager();
            appUtils.initConnection(netPublish, getActivity());
        }
        private void sentLikesUserData() {
            // The session flag makes this a single send. It is set right after scheduling, so a
            // second init result returns here even before the delayed publish has run.
            if (appUtils.getLikesSession().isUserDataSending()) {
                return;
            }
            try {
                // new Handler() binds to the calling thread's looper, so this must run on a looper
                // thread. The publish fires 1000 ms later.
                new Handler().postDelayed(() ->
                        appUtils.Publish("ACTION_REQUEST_USER_DATA", netPublish, AppApplication.getInstance()), 1000);

                // Reached only if scheduling did not throw, so a failure is logged and leaves the
                // flag false for a later attempt.
                appUtils.getLikesSession().setUserDataSending(true);
            } catch (Exception ex) {
                appUtils.CrashlyticsLog(ex);
            }
        }
    }
    /**
     * Owns the toolbar, tabs, pager, adapter and progress bar, which stay null until initViews
     * runs. That is why showViews checks toolbar first.
     */
    public class Views implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener, AnalyticsCurrentScreen {
        public Menu menu;
        SectionsPagerAdapter mSectionsPagerAdapter;
        ViewPager mViewPager;
        ProgressBar progressBar;
        TabLayout tabLayout;
        Toolbar toolbar;

        @Override
        public void onClick(View v) {
            // Each of the three action-bar icons jumps to page 3, the purchase page in either
            // mode. snackbar_click removes all fragments and restarts the connection.
            switch (v.getId()) {
                case R.id.imageViewMan:
                case R.id.imageViewHeart:
                case R.id.imageViewPlus:
                    views.mViewPager.setCurrentItem(3);
                    break;
                case R.id.snackbar_click:
                    mSectionsPagerAdapter.clear_content();
                    netPublish.initNetPublish();
                    break;
            }
        }

        /**
         * Must run after injection because it reads MODE_APP through appUtils, and the toolbar
         * must become the support action bar before getSupportActionBar is used.
         */
        void initViews(View rootView) {
            final AppCompatActivity context = (AppCompatActivity) getActivity();
            toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            context.setSupportActionBar(toolbar);


            progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);

            tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
            // The layout must already hold at least four tabs: getTabAt returns null past the end,
            // and the chained call would throw.
            views.tabLayout.getTabAt(0).setCustomView(context.getLayoutInflater().inflate(R.layout.view_tablayout_item, null));
            views.tabLayout.getTabAt(1).setCustomView(context.getLayoutInflater().inflate(R.layout.view_tablayout_item, null));
            views.tabLayout.getTabAt(2).setCustomView(context.getLayoutInflater().inflate(R.layout.view_tablayout_item, null));
            views.tabLayout.getTabAt(3).setCustomView(context.getLayoutInflater().inflate(R.layout.view_tablayout_item, null));
            // The drawer is looked up in the activity, not in rootView, so the hosting activity's
            // layout must contain drawer_layout.
            DrawerLayout drawer = (DrawerLayout) context.findViewById(R.id.drawer_layout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    context, drawer, toolbar, R.string.open, R.string.close);
            drawer.addDrawerListener(toggle);
            toggle.syncState();
            context.getSupportActionBar().setHomeButtonEnabled(true);
            context.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            context.getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_drawer_toggle);

            appUtils.setActionBar(R.layout.action_bar_start_app, (AppCompatActivity) getActivity());

            appUtils.resetAcrionBar((AppCompatActivity) getActivity());

            mViewPager = (ViewPager) rootView.findViewById(R.id.container);
            // These two listeners keep tab selection and page position in step in both directions.
            mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(views.tabLayout));
            views.tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(views.mViewPager));
            // The adapter is created here but attached later by updateAdapter, once the connection
            // is up.
            mSectionsPagerAdapter = new SectionsPagerAdapter(context.getSupportFragmentManager());
            // Mode is read once, so getItem keeps building pages for this mode until initViews
            // runs again.
            views.mSectionsPagerAdapter.mode=appUtils.readIntFromPref("MODE_APP");
            // Sets mode-specific icons on each tab, and a value other than 0 or 1 leaves the
            // inflated defaults.
            switch (appUtils.readIntFromPref("MODE_APP")) {
                case 0:
                    ((ImageView) views.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.likes_tab0_selector);
                    ((ImageView) views.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.likes_tab1_selector);
                    ((ImageView) views.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.likes_tab2_selector);
                    ((ImageView) views.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.likes_tab3_selector);

                    break;
                case 1:
                    ((ImageView) views.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.follow_tab0_selector);
                    ((ImageView) views.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.follow_tab1_selector);
                    ((ImageView) views.tabLayout.getTabAt(2).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.follow_tab2_selector);
                    ((ImageView) views.tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tabImage)).setImageResource(R.drawable.follow_tab3_selector);
                    break;
            }
            setCurrentScreen();
        }

        @Override
        public void setCurrentScreen() {
            // Logs the screen name now, and again on every page selection. For example, mode 0 on
            // page 1 gives "Лайки поставить " (trailing space kept), and mode 1 on page 2 gives
            // "Подписчики заказы".
            boolean isLikes = mSectionsPagerAdapter.mode == 0;
            String  Mode_task="Подписчики ";
            String  Mode_action="подписаться";

            if (isLikes) {
                Mode_task="Лайки ";
                Mode_action="поставить ";
            }
            // Copies are needed because Mode_task and Mode_action are reassigned and so cannot be
            // captured by the anonymous listener.
            String finalMode_task=Mode_task;
            String finalMode_action=Mode_action;
            Analytics.setCurrentScreen(getActivity(), Mode_task+"профиль ",LifoFragment.class);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    switch (position) {
                        case 0:
                            Analytics.setCurrentScreen(getActivity(), finalMode_task+"профиль",LifoFragment.class);
                            break;
                        case 1:
                            Analytics.setCurrentScreen(getActivity(), finalMode_task+finalMode_action,LifoFragment.class);
                            break;

                        case 2:
                            Analytics.setCurrentScreen(getActivity(), finalMode_task+"заказы",LifoFragment.class);
                            break;

                        case 3:
                            Analytics.setCurrentScreen(getActivity(), finalMode_task+"лоты",LifoFragment.class);
                            break;

                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        /**
         * Picks click targets by the custom action-bar view's id: likes bars wire the heart and
         * plus icons, followers bars wire the man and plus icons. Absent icons are skipped, and
         * any exception, including a missing action bar, is logged rather than thrown.
         */
        public void setControlOfDefaultActionBar() {
            try {
                View v = ((AppCompatActivity) getActivity()).getSupportActionBar().getCustomView();
                if (v != null) {
                    switch (v.getId()) {
                        case R.id.action_bar_fragment_buy_likes:
                        case R.id.action_bar_default_likes:
                            View imageViewHeart = v.findViewById(R.id.imageViewHeart);
                            if (imageViewHeart != null)
                                imageViewHeart.setOnClickListener(this);

                            View imageViewPlus = v.findViewById(R.id.imageViewPlus);
                            if (imageViewPlus != null)
                                imageViewPlus.setOnClickListener(this);
                            break;
                        case R.id.action_bar_fragment_buy_followers:
                        case R.id.action_bar_default_followers:
                            View imageViewMan = v.findViewById(R.id.imageViewMan);
                            if (imageViewMan != null)
                                imageViewMan.setOnClickListener(this);

                            imageViewPlus = v.findViewById(R.id.imageViewPlus);
                            if (imageViewPlus != null)
                                imageViewPlus.setOnClickListener(this);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception ex) {
                appUtils.CrashlyticsLog(ex);
            }
        }


        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            return false;
        }

        /**
         * Builds a new page fragment on each getItem call, choosing the likes or followers class
         * by mode, and a position outside 0..3 returns null.
         */
        class SectionsPagerAdapter extends FragmentStatePagerAdapter {
            int mode = 0;
            /**
             * Page count. release drops it to 0 and back to 4 so the pager discards every page and
             * then rebuilds it.
             */
            private int cnt = 4;

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragment = mode == 0 ? new FragmentLikesContainer() : new FragmentFollowersContainer();
                        break;
                    case 1:
                        fragment = mode == 0 ? new FragmentLikesEarn() : new FragmentFollowersEarn();
                        break;
                    case 2:
                        fragment = mode == 0 ? new FragmentLikesOrders() : new FragmentFollowersOrders();
                        break;
                    case 3:
                        fragment = mode == 0 ? new FragmentLikesPurchase() : new FragmentFollowersPurchase();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return cnt;
            }

            @Override
            public Parcelable saveState() {
                return null;
            }

            /**
             * Removes every fragment the activity's support manager lists, not only the pager
             * pages, and each one's children too. commitAllowingStateLoss lets this run even after
             * state has been saved.
             */
            public void clear_content() {
                List<Fragment> frgFragmentList = getActivity().getSupportFragmentManager().getFragments();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                for (Fragment fr : frgFragmentList) {
                    FragmentTransaction childFt = fr.getChildFragmentManager().beginTransaction();
                    List<Fragment> childFragmentList = fr.getChildFragmentManager().getFragments();
                    // A child transaction is committed only when there are children to remove.
                    if (childFragmentList.size() > 0) {
                        for (Fragment childFr : childFragmentList) {
                            childFt.remove(childFr);
                        }
                        childFragmentList.clear();
                        childFt.commitAllowingStateLoss();
                    }
                    ft.remove(fr);
                }
                frgFragmentList.clear();
                ft.commitAllowingStateLoss();
            }


            /**
             * Left empty, so pages moving out of the pager's range are not removed here, and
             * removal is left to clear_content.
             */
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            }

            /**
             * The first notify with count 0 drops every page, and because getItemPosition returns
             * POSITION_NONE the second notify rebuilds all four.
             */
            public void release() {
                clear_content();
                cnt = 0;
                notifyDataSetChanged();
                cnt = 4;
                notifyDataSetChanged();
            }

            // Forces every page to be recreated on notifyDataSetChanged()
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        }

        /**
         * Writes the formatted balance from the session response for the current mode. Nothing
         * changes while that response is null or the mode is neither 0 nor 1, and exceptions are
         * logged rather than thrown.
         */
        public void showViews() {
            if (toolbar != null)
                try {
                    TextView tv = null;
                    switch (appUtils.readIntFromPref("MODE_APP")) {
                        case 0:
                            tv = (TextView) toolbar.findViewById(R.id.textViewBalance);
                            if (appUtils.getLikesSession().getResponseBalanceGet() != null)
                                tv.setText(appUtils.getLikesSession().getResponseBalanceGet().getResp().getFomatedBalance());
                            break;
                        case 1:
                            tv = (TextView) toolbar.findViewById(R.id.textViewBalance);
                            if (tv != null) {
                                ResponseAppGetBalanceFollowers balanceResponse = appUtils.getFollowersSession().getResponseAppGetBalanceFollowers();
                                if (balanceResponse != null)
                                    tv.setText(balanceResponse.getResp().getFomatedBalance());
                            }
                    }
                } catch (Exception ex) {
                    appUtils.CrashlyticsLog(ex);
                }
        }

        /**
         * The first call attaches the adapter, which creates the pages. Later calls notify it, and
         * since getItemPosition returns POSITION_NONE every page is rebuilt.
         */
        public void updateAdapter() {
            if (mViewPager.getAdapter() != null) {
                mSectionsPagerAdapter.notifyDataSetChanged();
            } else
                mViewPager.setAdapter(mSectionsPagerAdapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lifo_fragment, container, false);
        ButterKnife.bind(this, rootView);
        // Injection must come before initViews and initNetPublish, since both use appUtils right
        // away.
        AppApplication.inject(this);
        setHasOptionsMenu(true);
        views.initViews(rootView);
        views.showViews();
        netPublish.initNetPublish();
        // With a cached init response, the connection steps run after 200 ms without waiting for a
        // new result, and the progress bar shown by initNetPublish is hidden again. Otherwise the
        // launch counter grows and the progress bar stays on until the init result arrives.
        if (appUtils.getLikesSession().getResponseAppInit()!=null) {
            new Handler().postDelayed(() -> other.onInitConnection(), 200);
            showProgress(false);
        } else {
            other.initOther();
            showProgress(true);
        }
        return rootView;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Icon click handlers are rewired each time the menu is built, since the custom action-bar
        // view may have been replaced.
        views.setControlOfDefaultActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onShowFragment() {

    }

    public class Other {
        public void initOther() {
            // Increments the stored launch counter, for example 3 becomes 4. It runs only when no
            // init response was cached.
            appUtils.storeIntToPref("KEY_CNT_START_APP", appUtils.readIntFromPref("KEY_CNT_START_APP") + 1);
        }
        public void prepareSession() {

            // Always joins "all" and the topic named by the device language code, such as "en",
            // and always leaves "debug". Test accounts join "nav_view_layout", and all others
            // leave it.
            FirebaseMessaging.getInstance().subscribeToTopic("all");
            FirebaseMessaging.getInstance().subscribeToTopic(Locale.getDefault().getLanguage());
            FirebaseMessaging.getInstance().unsubscribeFromTopic("debug");
            if(appUtils.isTestAccount())
            FirebaseMessaging.getInstance().subscribeToTopic("nav_view_layout");
            else
            FirebaseMessaging.getInstance().unsubscribeFromTopic("nav_view_layout");
        }

        /**
         * Attaching or refreshing the pager comes first, then push topics, then the balance
         * request whose result redraws the toolbar.
         */
        public void onInitConnection() {
            views.updateAdapter();
            other.prepareSession();
            netPublish.requestBalance();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * ThreadMode.MAIN delivers these handlers on the main thread, so they may touch views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestBalance(RequestBalanceEvent event) {
        netPublish.requestBalance();

    }

  @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInitNetPublish(InitNetPublishEvent event) {
        netPublish.initNetPublish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowViews(ShowViewsEvent event) {
        views.showViews();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvalidateOptionsMenu(InvalidateOptionsMenuEvent event) {
        getActivity().invalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestFollowersBalance(RequestFollowersBalanceEvent event) {
        // Unlike requestBalance, this ignores MODE_APP, publishes at once instead of through the
        // handler and passes the activity as context.
        appUtils.Publish("ACTION_REQUEST_FOLLOWERS_BALANCE_GET", netPublish, getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowProgressEvent(ShowProgressEvent event) {
        showProgress(event.state);
    }
    /**
     * progressBar is set only by initViews, so this must not be called before onCreateView has run
     * it.
     */
    private void showProgress(boolean state) {
        views.progressBar.setVisibility(state ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped reach none of its handlers.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


}
