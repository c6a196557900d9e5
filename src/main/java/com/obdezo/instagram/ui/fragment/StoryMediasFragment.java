/*
 * Shows the media of one story reel in a three-column grid. onCreateView reads the reel and an
 * optional reel mode from the arguments, sets the toolbar title, builds the list, then asks
 * UserProfileRepository for the reel's media and observes the result with the fragment as
 * lifecycle owner. A repost click opens SharePostFragment on top of the fragment container with
 * the chosen media; a save click saves it, or first stores it and requests storage permission when
 * that is missing.
 */
package com.obdezo.instagram.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.StoryReel;
import com.obdezo.instagram.data.repository.UserProfileRepository;
import com.obdezo.instagram.data.repository.UserProfileRepository.StoriesReelMode;
import com.obdezo.instagram.ui.adapter.StoryMediasAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

public class StoryMediasFragment extends CommonFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(StoryMediasFragment.class);

    @BindView(R.id.rv_medias)
    RecyclerView rvMedias;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    private StoryMediasAdapter adapter;
    private UserProfileRepository userProfileRepository = UserProfileRepository.create();

    /**
     * Handed to the adapter in setUpList. When permission is missing, the item goes into the
     * inherited savedMedia field before the permission request.
     */
    StoryMediasAdapter.ClickListener clickListener = new StoryMediasAdapter.ClickListener() {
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
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.story_medias_fragment, container, false);
        ButterKnife.bind(this, v);
        Bundle arguments = getArguments();
        // With no arguments or no story_reel key the view is returned without toolbar setup, list
        // or loading, so rvMedias has no adapter.
        if (arguments != null) {
            if (arguments.containsKey("story_reel")) {
                // HIGHLIGHT_REEL is the default when story_reel_mode is absent.
                StoriesReelMode mode = StoriesReelMode.HIGHLIGHT_REEL;
                if (arguments.containsKey("story_reel_mode")) {
                    mode = (StoriesReelMode) arguments.getSerializable("story_reel_mode");
                }
                final StoryReel reel = (StoryReel) arguments.get("story_reel");
                setUpToolbar(v, R.id.toolbar, false, reel.getTitle());
                // setUpList must run before loadData, because the observer calls setMedias, which
                // uses adapter.
                setUpList();
                loadData(reel, mode);
            }
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.setCurrentScreen(getActivity(), "История", getClass());
    }

    private void loadData(StoryReel reel, StoriesReelMode mode) {
        // loadUserStory takes an array of ids; here it holds only the reel id as a string, so id
        // 42 becomes {"42"}.
        String ids[] = {String.valueOf(reel.getId())};
        Log.i(LOG_TAG, ids[0]);
        userProfileRepository.loadUserStory(ids, mode).observe(this, data -> {
            // Null and empty results leave the grid empty; the progress bar is hidden either way.
            showProgress(false);
            if (data != null) {
                if (data.size() > 0) {
                    setMedias(data);
                }
            }
        });
    }

    private void setUpList() {
        // A span count of 3 puts three items in each row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvMedias.setLayoutManager(layoutManager);
        adapter = new StoryMediasAdapter();
        adapter.setOnClickListener(clickListener);
        rvMedias.setAdapter(adapter);
    }

    private void startRepostFragment(Media media) {
        Bundle arguments = new Bundle();
        // The whole Media goes in as a Parcelable under key media, whereas UserMediasFragment
        // passes only a shortcode.
        arguments.putParcelable("media", media);
        SharePostFragment fragment = new SharePostFragment();
        fragment.setArguments(arguments);
        // add rather than replace keeps this fragment beneath the new one, and the back stack
        // entry lets Back remove SharePostFragment and return here.
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, SharePostFragment.class.getName())
                .addToBackStack(SharePostFragment.class.getName())
                .commit();
    }

    /**
     * Public, but adapter exists only after setUpList, so this works only once the list is set up.
     */
    public void setMedias(List<Media> data) {
        adapter.setData(data);
        showProgress(false);
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }


}
