/*
 * Creates a likes order for a photo. It posts "photo.add" with the photo id, URL, shortcode, order
 * language and wanted like count, all read from preferences, plus the device id and the app token
 * from the app.init reply. The reply is parsed into ResponsePhotoAdd, and only the status "ok"
 * completes the subscriber. Any other status ends it with an "Error create order" exception, so
 * the server's own text is not passed on. Callers must write the preferences before request is
 * called.
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.likes.responsephotoadd.ResponsePhotoAdd;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

public class AppPhotoAdd implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(AppPhotoAdd.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public AppPhotoAdd(OkHttpClient okHttpClient,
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

            ResponsePhotoAdd responsePhotoAdd = new Gson()
                    .fromJson(responseBody, ResponsePhotoAdd.class);

            // A reply missing resp or status makes this line throw; the catch then reports that
            // exception instead of the "Error create order" one.
            if (responsePhotoAdd.getResp().getStatus().equals("ok")){
                publishManager.getSubscriber().onNext(hashCode());
                publishManager.getSubscriber().onComplete();
            }else {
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

            // Every value is read from preferences when the request is built, so a later change to
            // them does not affect an order already sent.
            formBody
                    .add("method", "photo.add")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.getLikesSession().getResponseAppInit().getResp().getAppToken())
                    .add("photo_id", appUtils.readStringFromPref("KEY_LIKE_PHOTO_ID"))
                    .add("lang", appUtils.readStringFromPref("KEY_ORDER_LANG"))
                    .add("photo_url", appUtils.readStringFromPref("KEY_LIKE_PHOTO_URL"))
                    .add("need_likes", appUtils.readStringFromPref("PARAM1"))
                    .add("shortcode", appUtils.readStringFromPref("KEY_LIKE_PHOTO_SHORT_CODE"));

            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getUrlBackEndLikes())
                    .post(formBody.build())
                    .build())
                    .enqueue(this);

        } catch (Exception e) {
            // Setup failures, such as a missing app.init reply, are printed and reported through
            // onError before any network call.
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void cancel() {

    }

}
