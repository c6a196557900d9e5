/*
 * Shows a three-column grid of guests taken from an activity-scoped view model. A progress bar
 * stays up until data arrives, and a no-data message appears once the list is known to be empty.
 * onCreateView binds the views, builds the list, shows progress and subscribes to the view model.
 * onResume, and each update event received between onStart and onStop, asks the view model to load
 * again, and the new list reaches onChanged through the observer. Tapping a guest pushes a profile
 * fragment onto the back stack.
 */
package com.obdezo.instagram.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.framework.AnalyticsCurrentScreen;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.data.repository.UserActivityViewModel;
import com.obdezo.instagram.event.UserActivityUpdateEvent;
import com.obdezo.instagram.ui.adapter.GuestsAdapter;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuestsFragment extends CommonFragment implements Observer<List<Activity>>, AnalyticsCurrentScreen {

    private static final String LOG_TAG = LogUtils.makeLogTag(GuestsFragment.class);

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.rv_guests)
    RecyclerView rvGuests;

    @BindView(R.id.tv_no_data_msg)
    TextView tvNoDataMsg;

    private GuestsAdapter guestsAdapter;
    private UserActivityViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.guests_fragment, container, false);
        // Binding must come before setUpList and showProgress, which dereference the bound views.
        ButterKnife.bind(this, view);
        setUpToolbar(view, R.id.toolbar, true, getString(R.string.guests));
        setUpList();
        showProgress(true);
        // Runs after setUpList so that a cached list rendered at once finds the adapter in place.
        subscribeActivitiesUpdate();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so update events reach this fragment only while it
        // is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty cached list is rendered at once; the observer is attached either way, so the
     * reloads started later reach the list.
     */
    private void subscribeActivitiesUpdate() {
        // Scoped to the host activity rather than this fragment, so the loaded list outlives the
        // fragment's view and survives its re-creation.
        viewModel = ViewModelProviders.of(getActivity()).get(UserActivityViewModel.class);
        List<Activity> cacheValue = viewModel.load().getValue();
        if (cacheValue != null && cacheValue.size() > 0) {
            onChanged(cacheValue);
        }
        viewModel.load().observe(this, this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserActivityUpdate(UserActivityUpdateEvent event) {
        // Runs on the main thread. It only triggers a reload, and the result arrives through
        // onChanged.
        viewModel.load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is assigned in onCreateView, which runs before onResume, so it is non-null
        // here.
        viewModel.load(); //update activity
        setCurrentScreen();
    }

    @Override
    public void onChanged(@Nullable List<Activity> activities) {
        if (activities != null && activities.size() > 0) {
            // The adapter update waits 200 ms, while the progress bar and message are hidden
            // immediately. A null or empty list goes to checkGuestData instead.
            new Handler().postDelayed(() -> guestsAdapter.setData(activities), 200L);
            showProgress(false);
            showNoDataMsg(false);
        } else {
            checkGuestData();
        }
    }

    private void checkGuestData() {
        // The empty state is shown only when the "guests_loaded" flag read through Hawk is true.
        // Until then, a null or empty list leaves the progress bar visible.
        if (Hawk.get("guests_loaded", false)) {
            showNoDataMsg(true);
            showProgress(false);
        }
    }

    private void setUpList() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        rvGuests.setLayoutManager(manager);
        guestsAdapter = new GuestsAdapter();
        guestsAdapter.setOnClickListener(clickListener);
        rvGuests.setAdapter(guestsAdapter);
    }

    private GuestsAdapter.ClickListener clickListener = new GuestsAdapter.ClickListener() {
        @Override
        public void onClick(User guest) {
            // Guards against a tap arriving after the fragment is detached or the activity is
            // finishing, when getActivity could be null.
            if (getActivity() != null && !getActivity().isFinishing()) {
                startUserProfileScreen(guest);
            }
        }
    };

    private void startUserProfileScreen(User user) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("user", user);

            UserProfileFragment fragment = new UserProfileFragment();
            fragment.setArguments(bundle);

            // add keeps this fragment underneath the profile, and addToBackStack lets Back remove
            // the profile and return here. commitAllowingStateLoss lets the commit proceed even
            // after the activity's state is saved.
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, UserProfileFragment.class.getName())
                    .addToBackStack(UserProfileFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showNoDataMsg(boolean show) {
        tvNoDataMsg.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCurrentScreen() {
        Analytics.setCurrentScreen(getActivity(), "\u0413\u043e\u0441\u0442\u0438", getClass());
    }
}
