package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink.ResponseInstaPhotoPageByLink;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.ParseUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Loads the post page of the link the user pasted (LikeSession.paramsInstaPhotoPageUser) and stores
 * its _sharedData.
 */
public class InstaPhotoPageByLink implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaPhotoPageByLink.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaPhotoPageByLink(OkHttpClient okHttpClient,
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
                    .url(appUtils.getLikesSession().getParamsInstaPhotoPageUser())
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
            String respons = response.body().string();

            ResponseInstaPhotoPageByLink photoPage = new Gson().fromJson(
                    ParseUtils.subString(respons, "<script type=\"text/javascript\">window._sharedData = ", ";</script>"),
                    ResponseInstaPhotoPageByLink.class);
            appUtils.getCommonSession().setResponseInstaPhotoPageByLink(photoPage);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }
}
