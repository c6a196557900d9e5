/*
 * Hosts a two-page swipe container for the followers section: once the view exists, init builds a
 * state pager adapter on the child fragment manager, attaches it to the pager with id container,
 * and registers a page listener that reports analytics. Page 0 is FragmentFollowersProfile and
 * page 1 is FragmentFollowersBuy, and the adapter creates both when the pager asks for them. The
 * Views holder is created in the constructor but touches the layout only from onViewCreated, so
 * init must not run before getView() returns the inflated layout.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.framework.AnalyticsCurrentScreen;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.views.widget.CustomViewPaper;
import com.obdezo.instagram.util.Analytics;

import java.util.List;

import javax.inject.Inject;

public class FragmentFollowersContainer extends BaseFragment {

    /**
     * Holds the pager and its adapter; it is created with the fragment so it exists before
     * onViewCreated calls init.
     */
    public Views views;

    @Inject
    AppUtils appUtils;

    public FragmentFollowersContainer() {
        views = new FragmentFollowersContainer.Views();
        // Injection runs in the constructor, so appUtils is set before any lifecycle callback
        // runs.
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the pager inside is looked up later in
        // Views.init.
        return inflater.inflate(R.layout.fragment_container_followers, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs only after the view is inflated, because init reads getView().
        views.init();
    }

    @Override
    public void onShowFragment() {
    }

    /**
     * Implements AnalyticsCurrentScreen through setCurrentScreen, which init calls once the
     * adapter is attached.
     */
    public class Views implements AnalyticsCurrentScreen {

        public SectionsPagerAdapter mSectionsPagerAdapter;
        public CustomViewPaper mViewPager;

        void init() {
            // Uses the child fragment manager, so the page fragments belong to this fragment
            // rather than to the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

            // Set up the ViewPager with the sections adapter.
            mViewPager = (CustomViewPaper) getView().findViewById(R.id.container);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // Each call adds one more listener, and init runs once per onViewCreated on a freshly
            // inflated pager.
            setCurrentScreen();
        }



        /**
         * A {@link FragmentStatePagerAdapter} that returns a fragment corresponding to
         * one of the pages.
         */
        class SectionsPagerAdapter extends FragmentStatePagerAdapter {

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 returns null; getCount keeps the pager to those
                // two.
                Fragment fragment = null;
                switch (position) {
                    case 0: {
                        fragment = new FragmentFollowersProfile();
                        break;
                    }
                    case 1: {
                        fragment = new FragmentFollowersBuy();
                        break;
                    }
                }
                return fragment;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE marks every page as gone on notifyDataSetChanged, so the pager
                // destroys both pages and recreates them from getItem.
                return POSITION_NONE;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position,
                                    @NonNull Object object) {
                super.destroyItem(container, position, object);
                // With the count fixed at 2, this extra removal runs only for a fragment whose
                // position lies past the count. It goes through that fragment's own manager in a
                // separate transaction.
                if (position >= this.getCount()) {
                    FragmentManager manager = ((Fragment) object).getFragmentManager();
                    FragmentTransaction trans = manager.beginTransaction();
                    trans.remove((Fragment) object);
                    trans.commit();
                }
            }

            public void clear_content() {
                // Each child fragment is removed in its own transaction. commitAllowingStateLoss
                // lets this run even after state has been saved, but the removal is then not part
                // of the saved state.
                List<Fragment> fragments = getChildFragmentManager().getFragments();
                for (Fragment f: fragments)
                getChildFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
                fragments.clear();
            }

            @Override
            public int getCount() {
                // Show 2 total pages.
                return 2;
            }
        }

        @Override
        public void setCurrentScreen() {
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    switch (position) {
                        case 1: {
                            // Only page 1 reports a screen change, and selecting page 0 reports
                            // nothing.
                            Analytics.setCurrentScreen(getActivity(), "Подписчики обмен", FragmentFollowersContainer.class);
                            break;
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
