/*
 * Merges popups from the server configuration with the locally stored ones, then shows each
 * eligible popup as a dialog. `setUpdatePopups` keeps the server list and observes the stored
 * list. Each emission replaces `currentPopups` and runs `updatePopups` on a background task. That
 * task adds, refreshes and removes stored entries. `initPopups` then runs on the main thread: it
 * shows or schedules each active popup with sessions left, decrements its counter and saves the
 * list. A single instance is shared until `reset` is called.
 */
package com.obdezo.instagram.util;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;

import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.data.repository.ServerApiRepository;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.dialog.CommonDialog;
import com.obdezo.instagram.ui.dialog.GetFollowersDialog;
import com.obdezo.instagram.ui.dialog.GetLikesDialog;
import com.obdezo.instagram.ui.dialog.NewReleaseDialog;
import com.obdezo.instagram.ui.dialog.UpdateDialog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PopupsManager {

    private static final String LOG_TAG = LogUtils.makeLogTag(PopupsManager.class);

    /**
     * Matched against `Popup.getType()` in `showPopup`. Any other type falls back to the common
     * dialog.
     */
    public static final String TYPE_LIKES = "likes";
    public static final String TYPE_COMMON = "common";
    public static final String TYPE_UPDATE = "update";
    public static final String TYPE_SUBSCRIPTION = "subscriptions";
    public static final String TYPE_NEW_VERSION = "new_version";

    private ServerApiRepository serverApiRepository = ServerApiRepository.create();
    private NavigationActivity activity;

    /**
     * Latest list from the server, replaced on each `setUpdatePopups` call.
     */
    private List<AppConfigurationResponse.Popup> loadingPopups;
    /**
     * Stored list from the repository, edited in place by the merge and then saved back.
     */
    private List<AppConfigurationResponse.Popup> currentPopups;

    private static PopupsManager instance;

    private PopupsManager(NavigationActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("StaticFieldLeak")
    private void updatePopups() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // добавление
                for (AppConfigurationResponse.Popup loadingPopup : loadingPopups) {

                    // Popups for another app ID are neither added nor refreshed.
                    if (!loadingPopup.isForCurrentAppID())continue;

                    // `contains` and `indexOf` depend on `Popup.equals` to pair a server popup
                    // with its stored copy.
                    if (!currentPopups.contains(loadingPopup)) {
                        // Set only when a popup is first added: a session count of zero marks it
                        // eternal.
                        loadingPopup.setEternalSession(loadingPopup.getCountSessions() == 0);
                        currentPopups.add(loadingPopup);
                    } else {
                        AppConfigurationResponse.Popup popup = currentPopups.get(currentPopups.indexOf(loadingPopup));
                        // The stored object stays in the list and takes the server data, so it
                        // keeps its position.
                        popup.update(loadingPopup);
                    }
                }

                // удаление

                Iterator<AppConfigurationResponse.Popup> iterator = currentPopups.iterator();

                while (iterator.hasNext()) {
                    AppConfigurationResponse.Popup next = iterator.next();
                    // Drops stored popups that the server no longer sends or that do not match the
                    // current version.
                    if (!loadingPopups.contains(next)|!next.isForCurrentVersion()) {
                        iterator.remove();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // `onPostExecute` runs on the main thread, which `initPopups` needs to create
                // dialogs and `CountDownTimer`s.
                initPopups();
            }
        }.execute();
    }

    private void initPopups() {
        for (final AppConfigurationResponse.Popup popup : currentPopups) {
            if (!popup.isActive() || !popup.isAvailableSessions())continue;

            if (popup.getStartTime() == 0)showPopup(popup);
            else {
                // The start time is in seconds, so 5 becomes 5000 ms. The timer ticks every
                // millisecond but only `onFinish` acts.
                long waiting = TimeUnit.SECONDS.toMillis(popup.getStartTime());
                CountDownTimer timer = new CountDownTimer(waiting, 1) {
                    @Override
                    public void onTick(long l) {
                    }

                    @Override
                    public void onFinish() {
                        showPopup(popup);
                    }
                };
                timer.start();
            }
            // The counter drops as soon as a popup is shown or scheduled, before a delayed one
            // appears.
            popup.sessionCounterDown();
        }
        serverApiRepository.storePopups(currentPopups);
    }

    private void showPopup(final AppConfigurationResponse.Popup popup) {
        switch (popup.getType()) {
            case TYPE_COMMON:new CommonDialog(activity,popup);break;
            case TYPE_LIKES:new GetLikesDialog(activity,popup);break;
            case TYPE_SUBSCRIPTION:new GetFollowersDialog(activity, popup);break;
            case TYPE_UPDATE:new UpdateDialog(activity,popup);break;
            case TYPE_NEW_VERSION:new NewReleaseDialog(activity,popup);break;
            default:new CommonDialog(activity,popup);
        }
    }

    public void setUpdatePopups(List<AppConfigurationResponse.Popup> popups) {
        this.loadingPopups = popups;
        // The observer is tied to the activity's lifecycle. Each call adds another observer, and
        // every emission reruns the merge.
        serverApiRepository.readPopups().observe(activity, new Observer<List<AppConfigurationResponse.Popup>>() {
            @Override
            public void onChanged(@Nullable List<AppConfigurationResponse.Popup> localPopups) {
                currentPopups = localPopups;
                updatePopups();
            }
        });
    }

    /**
     * The activity passed on later calls is ignored while an instance exists. After `reset`, the
     * next call binds the new activity.
     */
    public static PopupsManager getInstance(NavigationActivity activity) {
        if (instance == null)
            instance = new PopupsManager(activity);
        return instance;
    }

    public static void reset(){
        instance=null;
    }

}
