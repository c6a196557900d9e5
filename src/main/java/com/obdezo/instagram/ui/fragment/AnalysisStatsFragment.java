/*
 * Shows the analysis menu, a list of ListItem rows filled with figures from the current user's
 * saved state. The profile is read off the main thread. The menu is shown once media has been
 * loaded; until then a progress bar and message appear. While the fragment is started, three
 * EventBus events trigger a reload. Tapping a row opens AnalysisContentFragment for that item.
 */
package com.obdezo.instagram.ui.fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.event.UserActivityUpdateEvent;
import com.obdezo.instagram.event.UserMediasUpdateEvent;
import com.obdezo.instagram.event.UserStateUpdateEvent;
import com.obdezo.instagram.ui.adapter.AnalysisStatsAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.ui.dialog.StateShareDialog;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnalysisStatsFragment extends CommonFragment {

    private static final String LOG_TAG = LogUtils.makeLogTag(AnalysisStatsFragment.class);

    public AnalysisStatsFragment() {
    }

    @BindView(R.id.rv_menu)
    RecyclerView rvMenuList;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_progress_message)
    TextView tvProgressMessage;

    /**
     * Created once in setUpList. setData later pushes each new UserState into it.
     */
    private AnalysisStatsAdapter menuListAdapter;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.analysis_fragment, container, false);

        ButterKnife.bind(this, view);
        setUpToolbar(view, R.id.toolbar, true, getString(R.string.analysis));
        setUpList();
        // Runs after setUpList, so menuListAdapter already exists when setData's delayed call
        // reaches it.
        loadUserState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.setCurrentScreen(getActivity(), "Анализ", getClass());
    }

    private void setUpList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMenuList.setLayoutManager(layoutManager);

        menuListAdapter = new AnalysisStatsAdapter(ListItem.values());
        menuListAdapter.setOnClickListener(clickListener);
        rvMenuList.setAdapter(menuListAdapter);
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        initShareStateDialog();
    }

    private void initShareStateDialog() {
        StateShareDialog
                .create(getActivity())
                .show();
    }

    /**
     * Subscribers run on the main thread, so they can start the reload and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserMediasUpdate(UserMediasUpdateEvent event) {
        loadUserState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserActivityUpdate(UserActivityUpdateEvent event) {
        loadUserState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserStateUpdate(UserStateUpdateEvent event) {
        loadUserState();
    }

    /**
     * Events are received only between onStart and onStop. Any update posted while the fragment is
     * stopped is not delivered here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void startContentListScreen(ListItem item) {
        // A row whose title resource is 0 opens nothing.
        if (item.titleResId == 0)
            return;

        Bundle bundle = new Bundle();
        // The "mode" key must match the one AnalysisContentFragment reads with getSerializable.
        bundle.putSerializable("mode", item);
        AnalysisContentFragment analysisContentFragment = new AnalysisContentFragment();
        analysisContentFragment.setArguments(bundle);
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container,
                        analysisContentFragment,
                        AnalysisContentFragment.class.getName())
                .addToBackStack(AnalysisContentFragment.class.getName())
                .commitAllowingStateLoss();
    }

    /**
     * The anonymous AsyncTask keeps a reference to this fragment, and the annotation silences the
     * lint warning about it. doInBackground reads the profile off the main thread, and
     * onPostExecute runs on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadUserState() {
        new AsyncTask<Void, UserProfile, UserProfile>() {
            @Override
            protected UserProfile doInBackground(Void... voids) {
                return CurrentUser.get().getProfile();
            }

            @Override
            protected void onPostExecute(UserProfile userProfile) {
                super.onPostExecute(userProfile);

                // userProfile and its state must not be null here. Until medias are loaded the
                // menu stays hidden and the progress views show; one of the update events then
                // triggers another load.
                UserState state = userProfile.getUserState();
                if (state.isMedias_loaded()) {
                    setData(state);
                    showState(true);
                    showProgress(false);
                } else {
                    showState(false);
                    showProgress(true);
                }
            }
        }.execute();
    }

    private void setData(UserState state) {
        // Delivers the state to the adapter 150 ms later. new Handler() binds to the calling
        // thread's looper, which is the main thread because this is called from onPostExecute.
        new Handler().postDelayed(() -> menuListAdapter.setUserState(state), 150);
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        tvProgressMessage.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showState(boolean show) {
        rvMenuList.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private AnalysisStatsAdapter.ClickListener clickListener = item -> startContentListScreen(item);

    /**
     * Its values() order is the menu order that setUpList passes to the adapter. menuResId labels
     * the menu row and titleResId titles the content screen. Entries such as NEW_LIKES use one
     * string for both.
     */
    public enum ListItem {
        NEW_LIKES(R.string.new_likes, R.string.new_likes),
        NEW_COMMENTS(R.string.new_comments, R.string.new_comments),
        TOP_USERS_AT_LIKES(R.string.top_users_at_likes_menu, R.string.top_users_at_likes_title),
        TOP_USERS_AT_COMMENTS(R.string.top_users_at_comments_menu, R.string.top_users_at_comments_title),
        TOP_AT_TAGGED(R.string.top_at_tagged_menu, R.string.top_at_tagged_title),
        TOP_POST_AT_LIKES(R.string.top_post_at_likes, R.string.top_post_at_likes),
        TOP_POST_AT_COMMENTS(R.string.top_post_at_comments, R.string.top_post_at_comments),
        TOP_VIDEOS_AT_VIEW(R.string.top_videos_menu, R.string.top_videos_title);

        public int menuResId;
        public int titleResId;

        ListItem(int menuResId, int titleResId) {
            this.menuResId = menuResId;
            this.titleResId = titleResId;
        }
    }

}
