/*
 * Shows a user's media in a three-column grid, filled by setUserMedias, either called directly or
 * through a MediasLoadedEvent received while the fragment is started. Two flags set from outside,
 * isOtherProfile and isPrivate, decide whether repost and save clicks are wired and whether an
 * empty list shows a spinner or a private-profile message. The setters can run before or after
 * onCreateView, so the list and flags live in fields that setUpList applies to the new views, and
 * view-touching code checks for missing views or adapter.
 */
package com.obdezo.instagram.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.event.MediasLoadedEvent;
import com.obdezo.instagram.ui.adapter.UserMediasAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMediasFragment extends CommonFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(UserMediasFragment.class);

    @BindView(R.id.rv_medias)
    RecyclerView rvMedias;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.vg_private_msg)
    ViewGroup vgPrivateMsg;

    /**
     * Starts as an empty list so setUpList can hand the adapter a list and test its size before
     * any data arrives.
     */
    private List<Media> userMedias = new ArrayList<>();
    private UserMediasAdapter mediasAdapter;
    private boolean isOtherProfile;
    private boolean isPrivate;

    /**
     * When permission is missing, the item goes into the inherited savedMedia field before the
     * permission request.
     */
    private UserMediasAdapter.ClickListener clickListener = new UserMediasAdapter.ClickListener() {
        @Override
        public void onRepostClick(Media item) {
            startRepostFragment(item);
        }

        @Override
        public void onSaveClick(Media item) {
            if (isStoragePermissionGranted()) {
                saveMedia(item);
            } else {
                savedMedia = item;
                requestStoragePermission();
            }
        }

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_medias_fragment, container, false);
        ButterKnife.bind(this, view);
        setUpList();
        return view;
    }

    private void setUpList() {
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvMedias.setLayoutManager(layoutManager);
        mediasAdapter = new UserMediasAdapter(rvMedias.getContext());
        mediasAdapter.setData(userMedias);
        rvMedias.setAdapter(mediasAdapter);
        // Clicks are wired only for another user's profile; for one's own profile this method
        // attaches no listener.
        if (isOtherProfile)
            mediasAdapter.setOnClickListener(clickListener);

        // The spinner shows only while the list is empty and the profile is not private. For
        // example, 0 medias and isPrivate false give a visible bar. An empty private profile of
        // another user set before the view existed shows its message now.
        showProgress(userMedias.size() == 0 && !isPrivate);
        if (isOtherProfile && isPrivate && userMedias.size() == 0)
            vgPrivateMsg.setVisibility(View.VISIBLE);

    }

    /**
     * Only records the flag; it takes effect at the next setUpList or setUserMedias call.
     */
    public void setUpPrivateProfile(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    private void startRepostFragment(Media media) {
        Bundle arguments = new Bundle();
        // Only the shortcode is passed, under key shortcode, not the whole Media.
        arguments.putString("shortcode", media.getShortcode());
        SharePostFragment fragment = new SharePostFragment();
        fragment.setArguments(arguments);
        // add keeps this fragment beneath SharePostFragment, and the back stack entry lets Back
        // return here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, SharePostFragment.class.getName())
                .addToBackStack(SharePostFragment.class.getName())
                .commit();
    }

    /**
     * A null list is ignored and the current list stays. Otherwise the list reference is stored
     * and, when the adapter exists, handed to it.
     */
    public void setUserMedias(List<Media> userMedias) {
        if (userMedias == null) return;

        this.userMedias = userMedias;
        // An empty private profile of another user shows the private message instead of a spinner.
        // Before the view exists, setUpList shows the message instead.
        if (isOtherProfile && isPrivate && userMedias.size() == 0 && vgPrivateMsg != null) {
            vgPrivateMsg.setVisibility(View.VISIBLE);
            showProgress(false);
        }
        // For example, another user's public profile with 0 medias shows the spinner, while one's
        // own profile with 0 medias hides it; unlike setUpList, this check also requires
        // isOtherProfile.
        showProgress(userMedias.size() == 0 && !isPrivate && isOtherProfile);
        if (mediasAdapter != null)
            mediasAdapter.setData(userMedias);
    }

    /**
     * Wires the click listener now if the adapter already exists, otherwise setUpList does it.
     * Passing false does not remove a listener already attached.
     */
    public void setOtherProfile(boolean isOtherProfile) {
        this.isOtherProfile = isOtherProfile;
        if (mediasAdapter != null && this.isOtherProfile) {
            mediasAdapter.setOnClickListener(clickListener);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * MAIN delivery runs this on the main thread, which setUserMedias needs because it changes
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMediasLoaded(MediasLoadedEvent event) {
        setUserMedias(event.medias);
    }

    /**
     * Replaces the list with a new empty one but neither passes it to the adapter nor changes any
     * view.
     */
    public void clearData() {
        userMedias = new ArrayList<>();
    }

    private void showProgress(boolean show) {
        // progressBar is null until binding, so calls made before onCreateView do nothing.
        if (progressBar != null)
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

}
