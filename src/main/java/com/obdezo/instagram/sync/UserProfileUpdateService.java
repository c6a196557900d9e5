/*
 * Refreshes the logged-in user's stored profile. It fetches the profile by username from the
 * Instagram web service and merges it into the stored profile. It sets the guest count from the
 * activities list and saves. It then sends the user's data, tagged with the device language, to
 * the server API. If no user is logged in, the service stops and posts nothing. Otherwise a first
 * login also logs an analytics event, and UserProfileUpdateEvent carries the stored profile
 * whether or not the refresh succeeded.
 */
package com.obdezo.instagram.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.UserData;
import com.obdezo.instagram.data.repository.ServerApiRepository;
import com.obdezo.instagram.event.UserProfileUpdateEvent;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.UserProfileParser;
import com.obdezo.instagram.util.LogUtils;

import java.util.Locale;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Refreshes the stored profile from Instagram. For a logged-in user UserProfileUpdateEvent is
 * posted with the profile whether or not the refresh worked.
 */
public class UserProfileUpdateService extends IntentService {

    private static final String LOG_TAG = LogUtils.makeLogTag(UserProfileUpdateService.class);
    /**
     * Read before user.update, so it holds the first-login flag as it was before this refresh.
     */
    private boolean isFirstLogin = false;

    public UserProfileUpdateService() {
        super(UserProfileUpdateService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        CurrentUser currentUser = CurrentUser.get();
        if (!currentUser.isUserLogin()) {
            stopSelf();
            return;
        }
        // The transaction starts before the network call, so the fetch and both saves run inside
        // it. It commits only if setTransactionSuccessful is reached before endTransaction in the
        // finally block.
        ActiveAndroid.beginTransaction();
        UserProfile user = currentUser.getProfile();
        try {
            isFirstLogin = user.isFirstLogin();
            Response<ResponseBody> response = InstagramNetworkHelper.getInstance().getInstagramWebService()
                    .getUserProfile(user.getUsername()).execute();
            if (response.isSuccessful()) {
                UserProfile profileUser = UserProfileParser.parse(response.body().string())
                        .getUserProfile();
                user.update(profileUser);

                // The guest count is the size of the activities list, so three activities store 3.
                user.getUserState().setGuest(user.getActivities().size());
                user.getUserState().save();
                user.save();
                ActiveAndroid.setTransactionSuccessful();

                // Runs after the transaction is marked successful but before it ends. Any
                // exception here falls into the catch, and the transaction still commits.
                loadUserDataFromApi(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ActiveAndroid.endTransaction();
            if (isFirstLogin) {
                // This is sent on a first login even when the request failed. In that case it
                // reports the stored values.
                sendLogEvent(user);
            }
            EventBus.getDefault().post(new UserProfileUpdateEvent(user));
        }
    }

    private void sendLogEvent(UserProfile user) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        Bundle bundle = new Bundle();
        // The value is space-separated with a leading space, for example " alice 123 45".
        bundle.putString("profile_data", " " + user.getUsername() +
                 " " + user.getUserId() +
                " " + user.getUserState().getFollow());
        firebaseAnalytics.logEvent("load_profile", bundle);
        Log.i("_send_log_event_", "load_profile - " + bundle.toString());
    }

    private void loadUserDataFromApi(UserProfile userProfile) {
        Gson gson = new GsonBuilder().create();
        // This is the device's language code. An empty code falls back to "en".
        String defaultLanguage = Locale.getDefault().getLanguage();
        if (TextUtils.isEmpty(defaultLanguage)) {
            defaultLanguage = "en";
        }
        UserData userData = userProfile.getUserData();
        userData.setLanguage(defaultLanguage);
        String requestBody = gson.toJson(userData);
        ServerApiRepository.create().getUserData(requestBody);
    }
}
