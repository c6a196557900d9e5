/*
 * Shows a user profile screen, either the signed-in user's own or another user's passed in as the
 * "user" argument, with a photo, a name, a story-reel row and a two-page pager of media and stats.
 * onCreateView binds the views, reuses restored pages or the new ones, sets up the pager, then
 * takes one of two paths. The own-profile path observes the current profile and posts media and
 * friends update events. The other-profile path hands the user to the stats page, then observes
 * that profile and its follow state. Both paths send each response through setUpData, which pushes
 * privacy, media and user state into the pages held in fragments, and both load story reels that
 * open a story screen on click.
 */
package com.obdezo.instagram.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.framework.AnalyticsCurrentScreen;
import com.obdezo.instagram.data.framework.FollowListener;
import com.obdezo.instagram.data.model.StoryReel;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.data.repository.FollowRepository;
import com.obdezo.instagram.data.repository.UserProfileRepository;
import com.obdezo.instagram.event.FriendsUpdateEvent;
import com.obdezo.instagram.event.MediasUpdateEvent;
import com.obdezo.instagram.net.response.UserProfileResponse;
import com.obdezo.instagram.ui.adapter.UserStoryReelAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.NavigationUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserProfileFragment extends CommonFragment implements AnalyticsCurrentScreen {

    private static final String LOG_TAG = LogUtils.makeLogTag(UserProfileFragment.class);

    @BindView(R.id.btn_follow) Button btnFollow;
    @BindView(R.id.btn_unfollow) Button btnUnfollow;
    @BindView(R.id.btn_profile) ImageButton btnProfile;
    /**
     * One instance per fragment; it serves the follow-state query and the follow and unfollow
     * calls.
     */
    private FollowRepository followRepository = new FollowRepository();

    private UserProfileRepository userProfileRepository = UserProfileRepository.create();

    /**
     * Checked before applying another user's profile; while it is true, responses from
     * loadOtherProfile are dropped.
     */
    private boolean isProfileLoading = false;
    /**
     * False by default; onCreateView sets it true only when the arguments carry a "user", and it
     * then decides the screen name, the toolbar and how setUpData treats media.
     */
    private boolean isOtherProfile;
    /**
     * Copied from each profile response in setUpData and read by setUpFollowBtn to choose the
     * pending-request label.
     */
    private boolean isPrivate;

    /**
     * Optional; only onUnfollowClick calls it.
     */
    private FollowListener followListener;
    /**
     * Set only on the other-profile path; it stays null on the own-profile path.
     */
    private User user;

    @Override
    public void setCurrentScreen() {
        // onResume calls this after onCreateView has run, so isOtherProfile already reflects the
        // arguments.
        String screenName = isOtherProfile ? "Профиль" : "Свой профиль";
        Analytics.setCurrentScreen(getActivity(), screenName, this.getClass());
    }


    @BindView(R.id.profile_photo) CircleImageView ciwProfilePhoto;
    @BindView(R.id.tv_user_name) TextView tvUserName;
    @BindView(R.id.rv_story_reel) RecyclerView rvStoryReel;

    @BindView(R.id.tab_layout) TabLayout tabLayout;
    @BindView(R.id.view_pager) ViewPager viewPager;

    /**
     * The adapter reuses these same instances, or the restored ones onCreateView puts in their
     * places. Index 0 must stay UserMediasFragment and index 1 UserStatsFragment, because the code
     * casts by index and TabItem supplies titles in this order.
     */
    private Fragment[] fragments = {new UserMediasFragment(), new UserStatsFragment()};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.user_profile_fragment, container, false);
        ButterKnife.bind(this, view);
        // After a recreation the child manager holds the restored pages, which the pager shows
        // without calling getItem, so they take the places of the new instances.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page instanceof UserMediasFragment) fragments[0] = page;
            if (page instanceof UserStatsFragment) fragments[1] = page;
        }
        // Runs after the restore loop, so the adapter and the setters called below reach the pages
        // that are actually displayed.
        setUpViewPager();

        Bundle args = getArguments();
        // A null bundle, or one without "user", means the signed-in user's own profile.
        if (args != null && args.containsKey("user")) {
            user = args.getParcelable("user");
            isOtherProfile = true;
            setUpToolbar(view, R.id.toolbar, false, user.getUsername());
            setUpOtherProfile(user);
        } else {
            setUpToolbar(view, R.id.toolbar, true, getString(R.string.profile));
            setUpUserProfile();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setCurrentScreen();
    }

    private void setUpUserProfile() {
        // Observed with this fragment as lifecycle owner; null responses are ignored, and each
        // non-null one repeats every step below, including a fresh story-reel observation.
        userProfileRepository.getCurrentProfile().observe(this, response -> {
            if (response != null) {
                setUpData(response);
                // Notify user state
                EventBus.getDefault().post(new MediasUpdateEvent(response.getUserProfile().getUserState()));
                EventBus.getDefault().post(new FriendsUpdateEvent(response.getUserProfile().getUserState()));

                setUpStoryReelList(response.getUserProfile().getUserId());

            }
        });

    }

    /**
     * Hands the user to the stats page first, so its init can start the analysis service once its
     * view exists; the profile, the follow state and the story reels then load independently and
     * may arrive in any order.
     */
    private void setUpOtherProfile(User user) {

        ((UserStatsFragment) fragments[1]).setUser(user);
        userProfileRepository.loadOtherProfile(user.getUsername()).observe(this, response -> {
            if (response != null) {
                if (!isProfileLoading) {
                    setUpData(response);
                }
            }
        });

        // Init follow button
        followRepository.isFollow(user).observe(this, isFollow -> {
            // With no network, or a null value, the buttons keep their layout visibility.
            if (isNetworkAvailable() && isFollow != null) {
                setUpFollowBtn(isFollow);
            }
        });


        setUpStoryReelList(user.getUserId());
    }

    private void setUpStoryReelList(long userId) {
        userProfileRepository.loadUserStoriesReel(userId).observe(this, reels -> {
            // Init stories reel
            if (reels != null && reels.size() > 0) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                // Each emission builds a new adapter and layout manager, replacing any from an
                // earlier emission.
                UserStoryReelAdapter adapter = new UserStoryReelAdapter();
                adapter.setOnClickListener(storyReelClickListener);
                rvStoryReel.setLayoutManager(layoutManager);
                rvStoryReel.setAdapter(adapter);
                rvStoryReel.setVisibility(View.VISIBLE);
                adapter.setData(reels);
            }
        });
    }

    /**
     * Initialised with the instance, so every adapter built in setUpStoryReelList shares this
     * callback into startStoryScreen.
     */
    private UserStoryReelAdapter.ClickListener storyReelClickListener = this::startStoryScreen;

    private void startStoryScreen(StoryReel reel){
        Bundle args = new Bundle();
        args.putParcelable("story_reel", reel);
        StoryMediasFragment storyMediasFragment = new StoryMediasFragment();
        storyMediasFragment.setArguments(args);
        // add rather than replace keeps this profile's view under the story screen, and the
        // back-stack entry lets Back remove it; getActivity() is null once the fragment is
        // detached, which would throw here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, storyMediasFragment, StoryMediasFragment.class.getName())
                .addToBackStack(StoryMediasFragment.class.getName())
                .commit();
    }

    /**
     * Exactly one of follow and unfollow ends up visible, and the profile button is shown either
     * way. Example: isFollow true with isPrivate true shows unfollow labelled request_been_sent;
     * isFollow false shows only follow.
     */
    private void setUpFollowBtn(boolean isFollow) {
        btnUnfollow.setVisibility(isFollow ? View.VISIBLE : View.GONE);
        btnFollow.setVisibility(isFollow ? View.GONE : View.VISIBLE);
        btnProfile.setVisibility(View.VISIBLE);
        // isPrivate is written by setUpData, so if the follow state arrives before the profile
        // response, isPrivate is still false and the label is not changed.
        if (isFollow && isPrivate) {
            btnUnfollow.setText(R.string.request_been_sent);
        }
    }

    /**
     * Both profile paths feed every non-null response here, so it may run several times on the
     * same views and pages.
     */
    private void setUpData(UserProfileResponse response) {

        // Check whether the profile is private.
        isPrivate = response.getUserProfile().isPrivate();

        // Set first, as setUserMedias reads both to choose between spinner and private message.
        ((UserMediasFragment) fragments[0]).setOtherProfile(isOtherProfile);
        ((UserMediasFragment) fragments[0]).setUpPrivateProfile(isPrivate);

        // Media is always shown for the user's own profile, but for another user only when the
        // profile is public; a private one gets an empty list, which shows the private message.
        if (!isOtherProfile) {
            ((UserMediasFragment) fragments[0]).setUserMedias(response.getMedias());
        } else {
            if (!isPrivate) {
                ((UserMediasFragment) fragments[0]).setUserMedias(response.getMedias());
            } else {
                ((UserMediasFragment) fragments[0]).setUserMedias(new ArrayList<>());
            }
        }
        ((UserStatsFragment) fragments[1]).setUserState(response.getUserProfile().getUserState());
        // Glide loads the picture asynchronously into the circular view.
        Glide.with(getActivity()).load(response.getUserProfile().getProfile_pic_url()).into(ciwProfilePhoto);
        tvUserName.setText(response.getUserProfile().getUsername());

    }

    private void setUpViewPager() {
        // The child fragment manager owns the pages and restores them with this fragment, which
        // the loop in onCreateView relies on.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        // TabLayout builds its tabs from the adapter's getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The constant order must match fragments, because getPageTitle indexes values() by page
     * position.
     */
    enum TabItem {
        MEDIAS(R.string.tab_medias),
        STATS(R.string.tab_stats);

        private int titleResId;

        TabItem(@StringRes int resId) {
            titleResId = resId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    class ViewPagerAdapter extends FragmentPagerAdapter {

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the shared instances rather than new ones, so calls made through fragments
            // reach the page on screen.
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A position beyond the TabItem constants would throw ArrayIndexOutOfBoundsException,
            // so adding a page needs a matching constant.
            return getString(TabItem.values()[position].getTitleResId());
        }
    }


    public void setFollowListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    @OnClick(R.id.btn_follow)
    public void onFollowClick() {
        // The buttons switch at once, without waiting for any result from the repository.
        followRepository.follow(user, null);
        setUpFollowBtn(true);
    }

    @OnClick(R.id.btn_unfollow)
    public void onUnfollowClick() {
        followRepository.unfollow(user, null);
        setUpFollowBtn(false);
        // Called after the buttons change; a null listener is skipped.
        if (followListener != null) {
            followListener.onUnfollowUser(user);
        }
    }

    @OnClick(R.id.btn_profile)
    public void onProfileClick() {
        NavigationUtils.openUserProfile(getActivity(), user);
    }

}
