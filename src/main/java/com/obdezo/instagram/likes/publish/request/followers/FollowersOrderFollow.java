package com.obdezo.instagram.likes.publish.request.followers;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.followers.responsefollowersorderfollow.ResponseFollowersOrderFollow;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Reports a follow (skip "0") or a skip ("1") of an order's account to the followers exchange
 * and stores the reply, which carries the next account.
 */
public class FollowersOrderFollow implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public FollowersOrderFollow(OkHttpClient okHttpClient,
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

            ResponseFollowersOrderFollow responseFollowersOrderFollow = new Gson().fromJson(responseBody, ResponseFollowersOrderFollow.class);

            appUtils.getFollowersSession().setResponseFollowersOrderFollow(responseFollowersOrderFollow);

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
                    .add("method", "order.follow")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getFollowersSession().getResponseAppInitFollowers().getResp().getAppToken())
                    .add("order_id", appUtils.getFollowersSession().getParamsFollowersAppFollow().getOrder_id())
                    .add("skip", appUtils.getFollowersSession().getParamsFollowersAppFollow().getSkip())
                    .add("info", appUtils.getFollowersSession().getParamsFollowersAppFollow().getInfo())
                    .add("follower_id", appUtils.getFollowersSession().getParamsFollowersAppFollow().getSkip().equals("0")
                            ? appUtils.getFollowersSession().getParamsFollowersAppFollow().getFollower_id()
                            : "");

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
