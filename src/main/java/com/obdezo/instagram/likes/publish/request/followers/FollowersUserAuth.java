package com.obdezo.instagram.likes.publish.request.followers;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Posts user.auth to the followers exchange: the Instagram user of the session cookie and the
 * viewer's user name. The reply is not read.
 */
public class FollowersUserAuth implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public FollowersUserAuth(OkHttpClient okHttpClient,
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
            response.body().string();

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
                    .add("method", "user.auth")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getFollowersSession().getResponseAppInitFollowers().getResp().getAppToken())
                    .add("user_id", appUtils.getLikesSession().getCookie().get("ds_user_id"))
                    .add("user_name", appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getUsername());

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
