/*
 * Shows a set of counters, one per Field constant, each made of a title, an icon, a number and a
 * progress bar, and fills them in as data arrives. Follow, followed, post and guest counts come
 * through setUserState; they are stored and applied at once or when the view is created. Like,
 * comment, video and friend counts arrive as EventBus events received between onStart and onStop.
 * Once setUser has supplied a user, view creation starts MediasAnalysisService for that user id
 * when the network is up, and destroying the fragment posts StopMediasServiceEvent.
 */
package com.obdezo.instagram.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.event.FriendsUpdateEvent;
import com.obdezo.instagram.event.MediasUpdateEvent;
import com.obdezo.instagram.event.StopMediasServiceEvent;
import com.obdezo.instagram.sync.MediasAnalysisService;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.LogUtils;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserStatsFragment extends CommonFragment {


    private static final String LOG_TAG = LogUtils.makeLogTag(UserStatsFragment.class);
    /**
     * Set the first time init runs with a user, even if startAnalysisService returned early for
     * lack of network, so the service is attempted at most once per instance.
     */
    private boolean isInit = false;

    @BindView(R.id.vg_friend_and_guest) ViewGroup vgFriendGuest;
    private User user;
    /**
     * The last inflated root; setDataToField looks up the counter views inside it.
     */
    private View view;
    /**
     * Kept so that state delivered before the view exists is applied by onCreateView.
     */
    private UserState userState;
    private Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.user_stats_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Applies state stored by an earlier setUserState; a null state is skipped.
        setUpFollowState(userState);
        init();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Does nothing until setUser has supplied a user; onCreateView calls it, so the attempt
     * happens at the first view creation after setUser.
     */
    public void init() {
        if (user != null && !isInit) {
            startAnalysisService();
            isInit = true;
        }
    }



    private void startAnalysisService() {
        if (!isNetworkAvailable()) {
            return;
        }

        Intent intent = new Intent(getActivity(), MediasAnalysisService.class);
        intent.putExtra("user_id", user.getUserId());
        // requireNonNull throws NullPointerException if the fragment is no longer attached.
        Objects.requireNonNull(getActivity()).startService(intent);
    }

    /**
     * Delivered on the main thread, so the views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediasUpdate(MediasUpdateEvent event) {
        setUpMediasState(event.userState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendsUpdate(FriendsUpdateEvent event) {
        setUpFriendsState(event.userState);
    }

    public void setUpMediasState(UserState state) {
        if (state == null) return;
        setDataToField(Field.LIKE, state.getLike());
        setDataToField(Field.COMMENT, state.getComment());
        setDataToField(Field.VIDEO, state.getVideosCount());
    }

    private void setUpFriendsState(UserState state) {
        if (state == null) return;
        setDataToField(Field.FRIEND, state.getFriend());
    }

    private void setUpFollowState(UserState userState) {
        if (userState == null) return;
        setDataToField(Field.FOLLOW, userState.getFollow());
        setDataToField(Field.FOLLOWED, userState.getFollowed());
        setDataToField(Field.POST, userState.getOwner_to_timeline_media());

        // The friend-and-guest group is made visible only for a positive guest count; otherwise it
        // keeps its current visibility and GUEST keeps its progress bar.
        if (userState.getGuest() > 0) {
            setDataToField(Field.GUEST, userState.getGuest());
            showFriendGuestFields(true);
        }

    }

    /**
     * Example: Field.LIKE with 42 sets tv_like to "42", makes tv_title_like and iv_like fully
     * opaque and hides pb_like. It reads the view field, so onCreateView must have run.
     */
    private void setDataToField(Field field, long data) {
        ((TextView) view.findViewById(field.fieldResId)).setText(String.valueOf(data));
        view.findViewById(field.titleResId).setAlpha(1f);
        view.findViewById(field.iconResId).setAlpha(1f);
        view.findViewById(field.progressBarResId).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started; events posted outside that window are not delivered to
        // this fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears vgFriendGuest, so setUserState only stores the state until the view is made again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop service
        EventBus.getDefault().post(new StopMediasServiceEvent());
    }

    /**
     * Each constant holds the four view ids of one counter: title, icon, number text and progress
     * bar, in the constructor's order.
     */
    enum Field {
        POST(R.id.tv_title_post, R.id.iv_post, R.id.tv_post, R.id.pb_post),
        FOLLOWED(R.id.tv_title_followed, R.id.iv_followed, R.id.tv_followed, R.id.pb_followed),
        FOLLOW(R.id.tv_title_follow, R.id.iv_follow, R.id.tv_follow, R.id.pb_follow),
        FRIEND(R.id.tv_title_friend, R.id.iv_friend, R.id.tv_friend, R.id.pb_friend),
        GUEST(R.id.tv_title_guest, R.id.iv_guest, R.id.tv_guest, R.id.pb_guest),
        LIKE(R.id.tv_title_like, R.id.iv_like, R.id.tv_like, R.id.pb_like),
        COMMENT(R.id.tv_title_comment, R.id.iv_comment, R.id.tv_comment, R.id.pb_comment),
        VIDEO(R.id.tv_title_video, R.id.iv_video, R.id.tv_video, R.id.pb_video);

        public int titleResId, iconResId, fieldResId, progressBarResId;

        Field(int titleId, int iconId, int dataId, int progressBarId) {
            this.titleResId = titleId;
            this.iconResId = iconId;
            this.fieldResId = dataId;
            this.progressBarResId = progressBarId;
        }
    }

    private void showFriendGuestFields(boolean isShow) {
        // false makes the group INVISIBLE, which keeps its space, rather than GONE.
        vgFriendGuest.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * May be called before the view exists; the profile screen calls it from setUpData on each
     * profile response.
     */
    public void setUserState(UserState userState) {
        this.userState = userState;
        if (vgFriendGuest != null) {
            setUpFollowState(userState);
        }
    }


    /**
     * Only stores the user; the service starts later, in init.
     */
    public void setUser(User user) {
        this.user = user;
    }
}
