/*
 * Asks the likes back end for the account balance by posting a "balance.get" form with the device
 * id and the app token from the stored app.init reply. The JSON answer is parsed into
 * ResponseBalanceGet and stored in the likes session. request starts the asynchronous POST; OkHttp
 * then calls onResponse or onFailure. These finish the publish manager's subscriber with onNext
 * and onComplete, or with onError. Callers read the balance from the session after completion, not
 * from the emitted value, which is only this object's hash code.
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.responcebalanceget.ResponseBalanceGet;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class AppBalanceGet implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(AppBalanceGet.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;


    public AppBalanceGet(OkHttpClient okHttpClient,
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

            // Gson returns null for an empty body, and that null is stored as is; malformed JSON
            // throws and is reported through onError.
            ResponseBalanceGet balanceGet =
                    new Gson().fromJson(responseBody,ResponseBalanceGet.class);

            appUtils.getLikesSession().setResponseBalanceGet(balanceGet);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
            e.printStackTrace();
        }

    }

    @Override
    public void request(long n) {

        final FormBody.Builder formBody = new FormBody.Builder();

        try {

            // The app token comes from the app.init reply, so AppInit must have completed first.
            // Otherwise the getter chain throws and the catch reports onError without any network
            // call.
            formBody
                    .add("method", "balance.get")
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
