package com.obdezo.instagram.likes.publish.request.followers;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower.ResponseAppGetOrderFollower;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Posts order.get to the followers exchange and stores the next account to follow.
 */
public class FollowersOrderGet implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public FollowersOrderGet(OkHttpClient okHttpClient,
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

            ResponseAppGetOrderFollower responseAppGetOrderFollower = new Gson().fromJson(responseBody, ResponseAppGetOrderFollower.class);

            appUtils.getFollowersSession().setResponseAppGetOrderFollower(responseAppGetOrderFollower);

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

            formBody
                    .add("method", "order.get")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getFollowersSession().getResponseAppInitFollowers().getResp().getAppToken());

            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getUrlBackEndFollowers())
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
