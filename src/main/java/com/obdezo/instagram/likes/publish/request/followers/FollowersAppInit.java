package com.obdezo.instagram.likes.publish.request.followers;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.followers.responseappinitfollowers.ResponseAppInitFollowers;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Registers the device with the followers exchange (app.init) and stores the reply whose app
 * token every other followers request sends as device_hash. A stored reply skips the network.
 */
public class FollowersAppInit implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public FollowersAppInit(OkHttpClient okHttpClient,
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

            ResponseAppInitFollowers responseAppInitFollowers = new Gson().fromJson(responseBody, ResponseAppInitFollowers.class);

            appUtils.getFollowersSession().setResponseAppInitFollowers(responseAppInitFollowers);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();
        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void request(long n) {

        if (appUtils.getFollowersSession().getResponseAppInitFollowers() == null) {

            try {

                final FormBody.Builder formBody = new FormBody.Builder();
                formBody
                        .add("method", "app.init")
                        .add("device_id", appUtils.getDevice_id())
                        .add("device_hash", "")
                        .add("android_token", appUtils.readStringFromPref("KEY_PUSH_TOKEN"))
                        .add("locale", appUtils.getLocaleLang())
                        .add("timezone", appUtils.getTimezone())
                        .add("package", "com.obdezo")
                        .add("locale_type", appUtils.getLocaleType())
                        .add("locale_lang", Locale.getDefault().toString() + " " + Locale.getDefault().getDisplayLanguage() + " " + Locale.getDefault().getDisplayCountry())
                        .add("version", "41")
                        .add("gaid", appUtils.getGAID());

                okHttpClient.newCall(new Request.Builder()
                        .url(appUtils.getUrlBackEndFollowers())
                        .post(formBody.build())
                        .build())
                        .enqueue(this);

            } catch (Exception e) {
                publishManager.getSubscriber().onError(e);
            }

        } else {
            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();
        }
    }

    @Override
    public void cancel() {

    }
}
