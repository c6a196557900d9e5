/*
 * Reports a photo like to the likes backend and passes the result to the PublishManager's
 * subscriber. Calling request posts a "photo.like" form built from the device id, the app token of
 * the stored init response and the order parameters held in the likes session. OkHttp then calls
 * back into this same object, which serves as the call's Callback. A reply with a non-empty resp
 * list is stored back into the session, followed by onNext and onComplete. An empty reply is
 * logged to analytics, and every failure ends in onError.
 */
package com.obdezo.instagram.likes.publish.request.like;

import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.responseappphotolike.ResponseAppLikePhoto;
import com.obdezo.instagram.util.ParseUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Serves as both the Subscription that starts the work and the OkHttp Callback that finishes it,
 * so one instance covers a single round trip.
 */
public class AppPhotoLike implements Callback, Subscription {
    private OkHttpClient okHttpClient;
    /**
     * Its getSubscriber() receives every outcome: onNext plus onComplete on success, or onError.
     */
    private PublishManager publishManager;
    /**
     * Gives the device id, the backend URL and the likes session that holds both the request
     * inputs and the stored result.
     */
    private AppUtils appUtils;

    public AppPhotoLike(OkHttpClient okHttpClient, PublishManager publishManager, AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    /**
     * Does nothing, so an enqueued call still runs and still reports to the subscriber.
     */
    @Override
    public void cancel() {
    }


    @Override
    public void onFailure(Call call, IOException e) {
        // Network or I/O failures from OkHttp go to the subscriber unchanged.
        publishManager.getSubscriber().onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // string() reads the whole body into memory and closes it, so the connection is
            // released before parsing.
            String responseBody = response.body().string();
            ResponseAppLikePhoto responseAppLikePhoto = new Gson().fromJson(responseBody, ResponseAppLikePhoto.class);
            // A null or empty resp list counts as a failed like. The raw text is sent to analytics
            // first, then the throw sends control to the catch below, which calls onError.
            if (responseAppLikePhoto.getResp() == null || responseAppLikePhoto.getResp().size() == 0) {
                sendLogEvent(responseBody);
                throw new IndexOutOfBoundsException();
            }
            // Overwrites the session's previous like result, so later readers see only the latest
            // reply.
            appUtils.getLikesSession().setResponseAppLikePhoto(responseAppLikePhoto);
            // The emitted value is just this object's hash code, which marks which request
            // finished. The data itself stays in the session.
            publishManager.getSubscriber().onNext(this.hashCode());
            publishManager.getSubscriber().onComplete();
        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    /**
     * The demand count n is ignored; each call posts one new request.
     */
    @Override
    public void request(long n) {
        FormBody.Builder builder = new FormBody.Builder();
        try {
            builder.add("method", "photo.like")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getLikesSession().getResponseAppInit().getResp().getAppToken())
                    .add("order_id", appUtils.getLikesSession().getParamsAppPhotoLike().getOrder_id())
                    .add("skip", appUtils.getLikesSession().getParamsAppPhotoLike().getSkip())
                    .add("info", appUtils.getLikesSession().getParamsAppPhotoLike().getInfo())
                    // the photo id is only sent when the order is not skipped
                    .add("photo_id", appUtils.getLikesSession().getParamsAppPhotoLike().getSkip().equals("0")
                            ? appUtils.getLikesSession().getParamsAppPhotoLike().getPhoto_id()
                            : "");
            // enqueue returns at once, and onResponse or onFailure later runs on an OkHttp thread.
            okHttpClient.newCall(new Request.Builder().url(appUtils.getUrlBackEndLikes()).post(builder.build()).build()).enqueue(this);
        } catch (Exception e) {
            // A missing session object, such as a null init response or null like parameters, ends
            // up here as onError and does not crash the caller.
            publishManager.getSubscriber().onError(e);
        }
    }

    /**
     * Records the bad reply as a "photo_like_err" analytics event. The event value is the text
     * that ParseUtils.getSubstring returns for the body and 77.
     */
    private void sendLogEvent(String responce_json) {
        try {
            FirebaseAnalytics mFirebaseAnalytics;
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppApplication.getInstance());
            // Collection is turned on before logging so this event is recorded.
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
            Bundle bundle = new Bundle();
            bundle.putString("photo_like_err", ParseUtils.getSubstring(responce_json, 77));
            mFirebaseAnalytics.logEvent("photo_like_err", bundle);
            Log.i("_send_log_event_", "photo_like_err - " + bundle.toString());
        } catch (Exception ex) {
        }
    }
}
