/*
 * Sends the current user's profile and counters to the likes backend as a "user.data" form post,
 * then signals the PublishManager's subscriber. request reads the profile and state from
 * CurrentUser, adds the device id and app token from the likes session, and enqueues the call with
 * this object as its callback. The reply body is not read: any HTTP response counts as success and
 * gives onNext plus onComplete. Transport errors and missing inputs give onError.
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class AppUserData implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(AppUserData.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public AppUserData(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    /**
     * Does nothing, so a call already enqueued cannot be stopped through this subscription.
     */
    @Override
    public void cancel() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures are passed on untouched, so the subscriber sees the original IOException.
        publishManager.getSubscriber().onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
            try {
                // The body is closed unread, so the connection goes back to the pool. Emits this
                // object's hash code, as the other request classes do. No data is passed on.
                response.close();
                publishManager.getSubscriber().onNext(this.hashCode());
                publishManager.getSubscriber().onComplete();
            } catch (Exception e) {
                publishManager.getSubscriber().onError(e);
            }
    }

    /**
     * The demand count n is not used; each call sends one post.
     */
    @Override
    public void request(long n) {
        FormBody.Builder builder = new FormBody.Builder();

        try {
            // CurrentUser must already hold a profile with a user state. Otherwise the null access
            // is caught below and reported through onError.
            UserProfile userProfile = CurrentUser.get().getProfile();
            UserState userState = userProfile.getUserState();
            // Numbers and flags are sent as text through String.valueOf, so is_private goes as
            // "true" or "false".
            builder.add("method", "user.data")
                    .add("user_id", String.valueOf(userProfile.getUserId()))
                    .add("user_name", userProfile.getUsername())
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getLikesSession().getResponseAppInit().getResp().getAppToken())
                    .add("is_private", String.valueOf(userProfile.isIs_private()))
                    .add("insta_followers", String.valueOf(userState.getFollowed()))
                    .add("insta_follows", String.valueOf(userState.getFollow()))
                    .add("insta_posts", String.valueOf(userState.getOwner_to_timeline_media()));

            // Posts to the same backend URL as the other request classes. The "method" field picks
            // the action on the server.
            okHttpClient.newCall(new Request.Builder().url(appUtils.getUrlBackEndLikes()).post(builder.build()).build()).enqueue(this);
        } catch (Exception e) {
            // The stack trace is printed before the subscriber sees the error.
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }
}
