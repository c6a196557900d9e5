package com.obdezo.instagram.likes.publish.request.followers;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.responsephotoadd.ResponsePhotoAdd;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Creates a followers order for the account saved under the KEY_FOLLOWER_LINK_* preferences, for
 * the count in PARAM1 and the language in KEY_ORDER_LANG.
 */
public class FollowersAppCreateOrder implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public FollowersAppCreateOrder(OkHttpClient okHttpClient,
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

            ResponsePhotoAdd responsePhotoAdd = new Gson().fromJson(responseBody, ResponsePhotoAdd.class);

            if (responsePhotoAdd.getResp().getStatus().equals("ok")) {
                publishManager.getSubscriber().onNext(hashCode());
                publishManager.getSubscriber().onComplete();
            } else {
                publishManager.getSubscriber().onError(new Exception("Error create order"));
            }
        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void request(long n) {

        final FormBody.Builder formBody = new FormBody.Builder();

        try {

            formBody
                    .add("method", "order.add")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getFollowersSession().getResponseAppInitFollowers().getResp().getAppToken())
                    .add("follower_id", appUtils.readStringFromPref("KEY_FOLLOWER_LINK_USER_ID"))
                    .add("user_name", appUtils.readStringFromPref("KEY_FOLLOWER_LINK_USER_NAME"))
                    .add("full_name", appUtils.readStringFromPref("KEY_FOLLOWER_LINK_FULL_NAME"))
                    .add("photo_url", appUtils.readStringFromPref("KEY_FOLLOWER_LINK_URL"))
                    .add("lang", appUtils.readStringFromPref("KEY_ORDER_LANG"))
                    .add("need_followers", appUtils.readStringFromPref("PARAM1"));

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
