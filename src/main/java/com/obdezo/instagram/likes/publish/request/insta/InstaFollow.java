package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.responseInstaFollow.ResponseInstaFollowOk;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Follows on Instagram the account of FollowersSession.paramsFollowersAppFollow. A refusal fails
 * with the reply's body.
 */
public class InstaFollow implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaFollow.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaFollow(OkHttpClient okHttpClient,
                       PublishManager publishManager,
                       AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    @Override
    public void request(long n) {
        try {
            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getInstagramUrl() + "/web/friendships/" + appUtils.getFollowersSession().getParamsFollowersAppFollow().getFollower_id() + "/follow/")
                    .header("X-CSRFToken", appUtils.getLikesSession().getCookie().get("csrftoken"))
                    .post(new FormBody.Builder().build())
                    .build())
                    .enqueue(this);
        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        publishManager.getSubscriber().onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String respons = response.body().string();
            ResponseInstaFollowOk followOk = new Gson().fromJson(respons, ResponseInstaFollowOk.class);
            if (followOk == null || !"ok".equals(followOk.getStatus())) {
                throw new Exception(respons);
            }
            appUtils.getLikesSession().setResponseInstaFollowOk(followOk);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }
}
