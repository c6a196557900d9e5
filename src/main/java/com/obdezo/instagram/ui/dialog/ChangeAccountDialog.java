/*
 * onCreate sets up the list and the add button, then loadProfiles fills the adapter from the
 * database in the background. Choosing a row runs changeProfile and deleting one runs
 * deleteProfile. Both do their database work in an AsyncTask and touch the UI only in
 * onPostExecute. A delete reloads the whole list, while a change closes the dialog before the host
 * is replaced.
 */
package com.obdezo.instagram.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.activeandroid.query.Select;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.repository.UserProfileRepository;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.ui.activity.LoginActivity;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.adapter.ChangeAccountAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Lists the stored profiles. Choosing one makes it the current user and restarts the navigation
 * screen; the add button opens the login screen for another account.
 */
public class ChangeAccountDialog extends Dialog {

    /**
     * Filled by AppApplication.inject in the constructor.
     */
    @Inject
    AppUtils appUtils;

    /**
     * The host that is finished when switching or adding an account, which is why create takes an
     * Activity rather than any Context.
     */
    private Activity activity;
    private ChangeAccountAdapter adapter;

    /**
     * Always uses the R.style.AlertDialog theme. The constructor is private, so this is the only
     * way to build the dialog.
     */
    public static ChangeAccountDialog create(@NonNull Activity activity) {
        return new ChangeAccountDialog(activity, R.style.AlertDialog);
    }

    private ChangeAccountDialog(@NonNull Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        // Injection runs before onCreate, so appUtils is set by the time the dialog is shown.
        AppApplication.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_account_dialog);

        RecyclerView rvAccounts = findViewById(R.id.rv_accounts);
        rvAccounts.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ChangeAccountAdapter();
        adapter.setOnClickListener(clickListener);
        rvAccounts.setAdapter(adapter);

        findViewById(R.id.btn_add_account).setOnClickListener(v -> startLoginScreen());

        // The adapter is attached before loading starts, so the list stays empty until the query
        // returns.
        loadProfiles();
    }

    /**
     * Profiles and the current one are read off the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadProfiles() {
        new AsyncTask<Void, Void, List<UserProfile>>() {
            private UserProfile currentProfile;

            @Override
            protected List<UserProfile> doInBackground(Void... voids) {
                // This runs on the background thread. currentProfile is a field of the task, so
                // onPostExecute sees the value set here.
                currentProfile = CurrentUser.get().getProfile();
                // Leaves out rows whose username is empty; each call runs a fresh query.
                return new Select().from(UserProfile.class).where("username != ?", "").execute();
            }

            @Override
            protected void onPostExecute(List<UserProfile> profiles) {
                super.onPostExecute(profiles);
                // The current profile is set first, so setData draws its row grayed.
                adapter.setCurrentProfile(currentProfile);
                adapter.setData(profiles);
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void changeProfile(UserProfile profile) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // The switch finishes before the new screen starts, so that screen reads the new
                // current user.
                UserProfileRepository.create().changeCurrentProfile(profile);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Dismissed first so the dialog is not left attached to the activity that is about
                // to finish.
                dismiss();
                // A new navigation screen loads everything for the new current user.
                activity.startActivity(new Intent(activity, NavigationActivity.class));
                activity.finish();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private void deleteProfile(UserProfile profile) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                UserProfileRepository.create().deleteProfile(profile);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Reloads from the database instead of removing the row, so the list and the
                // current-profile mark match what is stored.
                loadProfiles();
            }
        }.execute();
    }

    /**
     * The current account stays logged in; a successful login opens a new navigation screen, so
     * this one is closed.
     */
    private void startLoginScreen() {
        // Dismissed before the activity it belongs to is finished.
        dismiss();
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Initialised with the instance, before onCreate passes it to the adapter.
     */
    private ChangeAccountAdapter.ClickListener clickListener = new ChangeAccountAdapter.ClickListener() {
        @Override
        public void onClick(UserProfile profile) {
            changeProfile(profile);
        }

        @Override
        public void onDeleteProfileClick(UserProfile profile) {
            deleteProfile(profile);
        }
    };
}
