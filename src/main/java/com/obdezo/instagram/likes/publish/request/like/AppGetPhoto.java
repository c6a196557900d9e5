/*
 * Fetches the photo list from the likes back end by posting a "photo.get" form with the device id
 * and the app token from the app.init reply. The JSON answer is parsed into ResponseAppGetPhoto
 * and kept in the likes session for later readers. request only enqueues the POST. The publish
 * manager's subscriber is finished later from onResponse (onNext plus onComplete) or from
 * onFailure (onError).
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.responseappgetphoto.ResponseAppGetPhoto;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class AppGetPhoto implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;


    public AppGetPhoto(OkHttpClient okHttpClient,
                       PublishManager publishManager,
                       AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        publishManager.getSubscriber().onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String responseBody = response.body().string();

            // Gson leaves absent fields null and returns null for an empty body; a parse error is
            // caught below and reported as onError.
            ResponseAppGetPhoto responseAppGetPhoto =
                    new Gson().fromJson(responseBody,ResponseAppGetPhoto.class);

            // The session copy is the real result; the emitted hash code only marks that the step
            // finished.
            appUtils.getLikesSession().setResponseAppGetPhoto(responseAppGetPhoto);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }

    }

    @Override
    public void request(long n) {


        final FormBody.Builder formBody = new FormBody.Builder();

        try {

            // The app token must already be in the session from AppInit; if not, this chain throws
            // before a request is made.
            formBody
                    .add("method", "photo.get")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getLikesSession().getResponseAppInit().getResp().getAppToken());

            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getUrlBackEndLikes())
                    .post(formBody.build())
                    .build())
                    .enqueue(this);

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void cancel() {

    }
}
