/*
 * Hosts a two-page pager of child fragments. Page 0 is FragmentLikesListPhoto and page 1 is
 * FragmentLikesBuy. Dependencies are injected in the constructor, and the layout is inflated in
 * onCreateView. onViewCreated then calls views.init, which builds the adapter on the child
 * fragment manager, attaches it to the pager and adds a page listener that reports a screen to
 * Analytics whenever page 1 is selected. Views holds the pager and adapter, and clear_content
 * removes the child fragments that the adapter created.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

public class FragmentLikesContainer extends BaseFragment {

    @Inject
    AppUtils appUtils;

    public FragmentLikesContainer() {
        super();
        // Injection runs in the constructor, so appUtils is already set before any lifecycle
        // callback, including when the system recreates the fragment through this no-argument
        // constructor.
        AppApplication.inject(this);
    }

    /**
     * Created together with the fragment, but its pager and adapter stay null until init runs from
     * onViewCreated.
     */
    public Views views = new Views();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_container_likes, container, false);
    }

    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, null);
        views.init();
    }

    /**
     * Left empty: showing the container starts no request or refresh of its own.
     */
    @Override
    public void onShowFragment() {
    }

    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    public class Views implements AnalyticsCurrentScreen {

        public SectionsPagerAdapter mSectionsPagerAdapter;

        public CustomViewPaper mViewPager;

        void init() {

            // The child fragment manager ties the page fragments to this fragment, so they are
            // saved and destroyed with it rather than with the activity.
            mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());

            // getView returns the inflated layout only after onCreateView, which is why init is
            // called from onViewCreated.
            mViewPager = getView().findViewById(R.id.container);

            mViewPager.setAdapter(mSectionsPagerAdapter);

            setCurrentScreen();

        }


        /**
         * Each child fragment is removed in its own commitNow transaction, so each removal is
         * finished before the next one starts; the list is emptied afterwards.
         */
        public void clear_content() {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for (Fragment fragment : fragments) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitNow();
            }
            fragments.clear();
        }

        public void setCurrentScreen() {

            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only page 1 sends a screen event. Selecting page 0, or the pager first
                    // showing page 0, reports nothing.
                    if (position == 1) {
                        Analytics.setCurrentScreen(getActivity(), "Лайки обмен", FragmentLikesContainer.class);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }

            });

        }

        class SectionsPagerAdapter extends FragmentStatePagerAdapter {
            /**
             * Fixed at 2, matching the two cases in getItem; any position beyond them would get
             * null.
             */
            int cnt = 2;

            public SectionsPagerAdapter(FragmentManager fm) {
                super(fm);
            }

            @Override
            public Fragment getItem(int position) {

                // A new instance is made on each call. The state adapter calls this only for a
                // position whose fragment it does not hold, and then restores that position's
                // saved state into it.
                switch (position) {
                    case 0:
                        return new FragmentLikesListPhoto();
                    case 1:
                        return new FragmentLikesBuy();
                    default:
                        return null;
                }


            }

            @Override
            public int getCount() {
                return cnt;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every notifyDataSetChanged destroy all pages and rebuild
                // them through getItem, instead of keeping the current fragments.
                return FragmentStatePagerAdapter.POSITION_NONE;
            }

        }

    }


}
