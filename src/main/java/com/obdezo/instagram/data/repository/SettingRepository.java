/*
 * Keeps the per-profile Settings in the ActiveAndroid database, reading and writing them through
 * the current user's UserProfile. Writes and loads run on AsyncTasks. loadSettings publishes into
 * one LiveData owned by the instance, so repeated loads on the same repository update the same
 * observers. updateDefaultScreen differs from the other methods because it touches every stored
 * profile, not only the current one.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.Settings;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

public class SettingRepository {
    private static final String LOG_TAG = LogUtils.makeLogTag(SettingRepository.class);
    /**
     * Created once per repository instance and returned by every loadSettings call.
     */
    private final MutableLiveData<Settings> settingsLiveData;

    private SettingRepository() {
        settingsLiveData = new MutableLiveData<>();
    }

    @SuppressLint("StaticFieldLeak")
    public void saveSettings(final Settings settings) {
        AsyncTask<Void, Void, Void> saveTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                userProfile.setSettings(settings);
                settings.save();
                userProfile.save();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        saveTask.execute();
    }

    /**
     * Falls back to an unsaved default Settings when the profile has none, so callers do not
     * receive null. That default is written to the database only if it is later passed to
     * saveSettings.
     */
    public Settings getSettings() {
        Settings settings = CurrentUser.get().getProfile().getSettings();
        return settings != null ? settings : new Settings();
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<Settings> loadSettings() {
        AsyncTask<Void, Void, Settings> loadTask = new AsyncTask<Void, Void, Settings>() {
            @Override
            protected Settings doInBackground(Void... params) {
                return getSettings();
            }

            @Override
            protected void onPostExecute(Settings settings) {
                super.onPostExecute(settings);
                settingsLiveData.setValue(settings);
            }
        };

        loadTask.execute();
        return settingsLiveData;
    }

    public static SettingRepository create() {
        return new SettingRepository();
    }

    @SuppressLint("StaticFieldLeak")
    public void updateDefaultScreen(final String screenName) {
        if (TextUtils.isEmpty(screenName)) {
            return;
        }
        AsyncTask<Void, Void, Void> updateDefaultScreenTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                int currentScreenId = NavigationActivity.DrawerMenuItem.getMenuItemForScreenName(screenName).ordinal();
                List<UserProfile> profiles = new Select().from(UserProfile.class).execute();
                for (UserProfile userProfile : profiles) {
                    Settings settings = userProfile.getSettings() != null ? userProfile.getSettings() : new Settings();
                    int savedScreeId = settings.getDefaultScreenId();
                    if (currentScreenId != savedScreeId) {
                        settings.setDefaultScreenId(currentScreenId);
                        userProfile.setSettings(settings);
                        settings.save();
                        userProfile.save();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        };
        updateDefaultScreenTask.execute();
    }
}
