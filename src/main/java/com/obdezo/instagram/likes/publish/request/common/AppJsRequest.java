package com.obdezo.instagram.likes.publish.request.common;

import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Loads the script of the auth server (the one ServerApiRepository.getAuthScript reads) and keeps
 * its text in CommonSession.js.
 */
public class AppJsRequest implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(AppJsRequest.class);
    private static final String URL_JS = "https://auth-server.example/script/auth";

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public AppJsRequest(OkHttpClient okHttpClient,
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
                    .url(URL_JS)
                    .get()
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
            appUtils.getCommonSession().setJs(response.body().string());

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }
}
