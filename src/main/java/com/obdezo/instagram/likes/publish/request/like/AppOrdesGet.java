/*
 * Fetches the user's orders from the likes back end by posting an "orders.get" form with the
 * device id and the app token from the stored app.init reply. The JSON answer becomes a
 * ResponseOrdersGet that is kept in the likes session. request enqueues the POST and returns.
 * OkHttp then calls onResponse, which stores the result and signals onNext and onComplete, or
 * onFailure, which signals onError to the publish manager's subscriber.
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.ResponseOrdersGet;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class AppOrdesGet implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;


    public AppOrdesGet(OkHttpClient okHttpClient,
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

            // No status check is made, so a reply in any shape Gson accepts is stored; an empty
            // body stores null, and unparsable text goes to onError.
            ResponseOrdersGet ordersGet = new Gson()
                    .fromJson(responseBody,ResponseOrdersGet.class);

            appUtils.getLikesSession().setResponseOrdersGet(ordersGet);

            // The emitted hash code only marks completion; the orders themselves are read from the
            // session.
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

            // AppInit must have stored its reply first, or this getter chain throws and the catch
            // reports onError before any network call.
            formBody
                    .add("method", "orders.get")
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
