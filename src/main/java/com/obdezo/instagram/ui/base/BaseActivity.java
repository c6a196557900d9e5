/*
 * Shared base of the app's screens. It provides a network check, int preferences through
 * UserDataUtils, logout, the account-switch dialog and starting the three sync services. logout
 * first posts StopAllServicesEvent on the EventBus, then clears the stored user in the background.
 * Only after that does it open the login screen and finish, so the login screen never starts while
 * the old user is still stored. The two flags are for subclasses to read and set; this class never
 * touches them.
 */
package com.obdezo.instagram.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.event.StopAllServicesEvent;
import com.obdezo.instagram.sync.UserActivityAnalysisService;
import com.obdezo.instagram.sync.UserMediasAnalysisService;
import com.obdezo.instagram.sync.UserProfileUpdateService;
import com.obdezo.instagram.ui.activity.LoginActivity;
import com.obdezo.instagram.ui.dialog.ChangeAccountDialog;
import com.obdezo.instagram.util.UserDataUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set once a rate-limit error arrives; the analysis chain is then not started again.
     */
    protected boolean isRateLimited;
    /**
     * Set once the hourly activities updater has been started from this activity.
     */
    protected boolean initActivitiesUpdater;

    protected void initFirebase() {
        // Returns the existing app when it is already initialised.
        FirebaseApp.initializeApp(this);
    }

    /**
     * True only when an active network exists and is connected, so a network that is still
     * connecting counts as unavailable.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Writes to the "SharePref" file, where AppUtils reads it.
     */
    protected void storeIntToPref(String key, int value) {
        UserDataUtils.storeIntToPref(this, key, value);
    }

    /**
     * Clears the login off the main thread, then opens the login screen in place of this one.
     */
    @SuppressLint("StaticFieldLeak")
    protected void logout() {
        // Posted before the background clear starts.
        EventBus.getDefault().post(new StopAllServicesEvent());
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                CurrentUser.clear(BaseActivity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs on the main thread once the clear has finished. finish removes this screen
                // so that back does not return to it.
                startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                finish();
            }
        }.execute();
    }

    protected void showChangeAccountDialog() {
        ChangeAccountDialog.create(this).show();
    }

    /**
     * The three links of the analysis chain: profile, then activities, then own medias.
     */
    protected void startUserProfileUpdateService() {
        // startService delivers the intent to the running service instance when there is one,
        // rather than starting a second instance.
        startService(new Intent(this, UserProfileUpdateService.class));
    }

    protected void startActivityAnalysisService() {
        startService(new Intent(this, UserActivityAnalysisService.class));
    }

    protected void startMediasAnalysisService() {
        startService(new Intent(this, UserMediasAnalysisService.class));
    }
}
