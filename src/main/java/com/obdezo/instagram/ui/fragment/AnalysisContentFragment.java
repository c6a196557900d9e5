/*
 * Shows one analysis list chosen by the serializable "mode" argument. initForMode picks one of
 * three adapter types, then subscribes the matching repository LiveData to one of three observers.
 * Each observer casts the RecyclerView's current adapter and hands it the list. Tapping a user row
 * stacks a profile screen on top of this one. For the two "new" modes, the repository's new-events
 * state is cleared when the screen opens and again when it is destroyed.
 */
package com.obdezo.instagram.ui.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.data.repository.UserActivityRepository;
import com.obdezo.instagram.data.repository.UserProfileRepository;
import com.obdezo.instagram.ui.adapter.TopEventsAdapter;
import com.obdezo.instagram.ui.adapter.TopPostsAdapter;
import com.obdezo.instagram.ui.adapter.TopUsersAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

public class AnalysisContentFragment extends CommonFragment {

    private static final String LOG_TAG = LogUtils.makeLogTag(AnalysisContentFragment.class);

    public AnalysisContentFragment() {
    }

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    /**
     * Read from the arguments in initForMode. If the argument is missing it stays null, and then
     * no title, adapter or subscription is set up.
     */
    private AnalysisStatsFragment.ListItem mode;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_content_fragment, container, false);

        setUpToolbar(view, R.id.toolbar, false, null);
        // Binding has to happen before initForMode, because the create*Adapter methods assign the
        // adapter to rvData.
        ButterKnife.bind(this, view);

        initForMode();
        setUpList();
        return view;
    }

    private UserActivityRepository activityRepository;
    private UserProfileRepository userProfileRepository;

    private void initForMode() {
        activityRepository = UserActivityRepository.create();
        userProfileRepository = UserProfileRepository.create();

        // getArguments() must not be null. AnalysisStatsFragment.startContentListScreen supplies
        // this bundle under the same "mode" key.
        mode = (AnalysisStatsFragment.ListItem) getArguments().getSerializable("mode");
        if (mode == null)
            return;

        // The toolbar uses titleResId, which can differ from the menu text. For example,
        // TOP_USERS_AT_LIKES shows top_users_at_likes_title here but top_users_at_likes_menu in
        // the list.
        setUpTitle(R.id.title, getString(mode.titleResId));

        // Each case attaches its adapter before observing, because the observers cast
        // rvData.getAdapter() to that adapter type. Observing with this ties each subscription to
        // the fragment's lifecycle.
        switch (mode) {
            case NEW_LIKES:
                createTopEventsAdapter();
                activityRepository
                        .loadNewLikes()
                        .observe(this, activitiesObserver);

                // The new-likes state is cleared here, and again in onDestroy.
                activityRepository.clearNewLikesState();
                Analytics.setCurrentScreen(getActivity(), "Новые лайки", getClass());
                break;
            case NEW_COMMENTS:
                createTopEventsAdapter();
                activityRepository
                        .loadNewComments()
                        .observe(this, activitiesObserver);

                activityRepository.clearNewCommentsState();
                Analytics.setCurrentScreen(getActivity(), "Новые комментарии", getClass());
                break;
            case TOP_USERS_AT_LIKES:
                createTopUsersAdapter();
                activityRepository
                        .loadTopAtLikes()
                        .observe(this, usersObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ по лайкам", getClass());
                break;
            case TOP_USERS_AT_COMMENTS:
                createTopUsersAdapter();
                activityRepository
                        .loadTopAtComments()
                        .observe(this, usersObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ по комментариям", getClass());
                break;
            case TOP_AT_TAGGED:
                createTopUsersAdapter();
                activityRepository
                        .loadTopAtTagged()
                        .observe(this, usersObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ по отметкам", getClass());
                break;
            case TOP_POST_AT_LIKES:
                createTopPostsAdapter();
                userProfileRepository.loadTopPostAtLikes()
                        .observe(this, mediasObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ постов по лайкам", getClass());
                break;
            case TOP_POST_AT_COMMENTS:
                createTopPostsAdapter();
                userProfileRepository.loadTopPostAtComments()
                        .observe(this, mediasObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ постов по комментариям", getClass());
                break;
            case TOP_VIDEOS_AT_VIEW:
                createTopPostsAdapter();
                userProfileRepository.loadTopVideosAtView()
                        .observe(this, mediasObserver);

                Analytics.setCurrentScreen(getActivity(), "Топ видео по просмотрам", getClass());
                break;
        }
    }

    /**
     * The observers read mode when data arrives, not when they subscribe. Each one updates the
     * adapter only for the modes that are wired to it and ignores any other mode.
     */
    Observer<List<Activity>> activitiesObserver = list -> {
        switch (mode) {
            case NEW_LIKES:
                ((TopEventsAdapter) rvData.getAdapter()).setData(list);
                break;
            case NEW_COMMENTS:
                ((TopEventsAdapter) rvData.getAdapter()).setData(list);
                break;
        }
    };

    /**
     * All three user modes use a TopUsersAdapter, so the cast holds only because initForMode
     * created that adapter for them.
     */
    Observer<List<User>> usersObserver = list -> {
        switch (mode) {
            case TOP_USERS_AT_LIKES:
                ((TopUsersAdapter) rvData.getAdapter()).setData(list);
                break;
            case TOP_USERS_AT_COMMENTS:
                ((TopUsersAdapter) rvData.getAdapter()).setData(list);
                break;
            case TOP_AT_TAGGED:
                ((TopUsersAdapter) rvData.getAdapter()).setData(list);
                break;
        }
    };

    /**
     * All three media modes use a TopPostsAdapter.
     */
    Observer<List<Media>> mediasObserver = list -> {
        switch (mode) {
            case TOP_POST_AT_LIKES:
                ((TopPostsAdapter) rvData.getAdapter()).setData(list);
                break;
            case TOP_POST_AT_COMMENTS:
                ((TopPostsAdapter) rvData.getAdapter()).setData(list);
                break;
            case TOP_VIDEOS_AT_VIEW:
                ((TopPostsAdapter) rvData.getAdapter()).setData(list);
                break;
        }
    };

    /**
     * For the two "new" modes, the state is cleared again on exit. The other modes have nothing to
     * clear.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        switch (mode) {
            case NEW_LIKES:
                activityRepository.clearNewLikesState();
                break;
            case NEW_COMMENTS:
                activityRepository.clearNewCommentsState();
                break;
        }
    }

    private TopEventsAdapter.ClickListener clickListener = user -> startUserProfileScreen(user);

    private void createTopEventsAdapter() {
        TopEventsAdapter adapter = new TopEventsAdapter();
        adapter.setOnClickListener(clickListener);
        rvData.setAdapter(adapter);
    }

    private TopUsersAdapter.ClickListener topUsersClickListener = user -> startUserProfileScreen(user);

    /**
     * Unlike the events adapter, this adapter is also given the current mode. mode must already be
     * set, which initForMode does before calling this.
     */
    private void createTopUsersAdapter() {
        TopUsersAdapter adapter = new TopUsersAdapter();
        adapter.setOnClickListener(topUsersClickListener);
        adapter.setMode(mode);
        rvData.setAdapter(adapter);
    }

    private void createTopPostsAdapter() {
        TopPostsAdapter adapter = new TopPostsAdapter();
        adapter.setMode(mode);
        rvData.setAdapter(adapter);
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvData.setLayoutManager(layoutManager);
    }

    /**
     * Passes the user as a Parcelable under "user". add() keeps this fragment beneath the profile
     * screen, and the named back-stack entry lets Back return here. commit() throws
     * IllegalStateException if it runs after the activity has saved its state.
     */
    private void startUserProfileScreen(User user) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("user", user);
        UserProfileFragment userProfileFragment = new UserProfileFragment();
        userProfileFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,
                        userProfileFragment,
                        UserProfileFragment.class.getName())
                .addToBackStack(UserProfileFragment.class.getName())
                .commit();
    }

}
