package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaLikeOK;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.util.NoSuchElementException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Likes on Instagram the photo of LikeSession.paramsInstaPhotoLike. A media that no longer exists
 * (404) fails with NoSuchElementException, which FragmentLikesEarn reports as skip "2"; any other
 * refusal fails with the reply's body.
 */
public class InstaPhotoLike implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaPhotoLike.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaPhotoLike(OkHttpClient okHttpClient,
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
                    .url(appUtils.getInstagramUrl() + "/web/likes/" + appUtils.getLikesSession().getParamsInstaPhotoLike().getPhoto_id() + "/like/")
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
            if (response.code() == 404) {
                throw new NoSuchElementException("missing media");
            }
            ResponseInstaLikeOK likeOK = new Gson().fromJson(respons, ResponseInstaLikeOK.class);
            if (likeOK == null || !"ok".equals(likeOK.getStatus())) {
                throw new Exception(respons);
            }
            appUtils.getLikesSession().setResponseInstaLikeOK(likeOK);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }
}
