/*
 * Reports a completed in-app purchase to a back end by posting a "likes.buy" form with the product
 * id and purchase token of the first purchase in the common session. The integer preference
 * MODE_APP picks the target. 0 uses the likes back end URL and the likes app token; any other
 * value uses the followers back end and the followers app token. The reply body is not read, so
 * any HTTP response completes the subscriber. Transport errors and exceptions while building the
 * form end it with onError.
 */
package com.obdezo.instagram.likes.publish.request.like;

import com.android.billingclient.api.Purchase;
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

public class AppLikesBuy implements Callback, Subscription {

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public AppLikesBuy(OkHttpClient okHttpClient,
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
            // Completion is signalled for every HTTP response, including error status codes; no
            // field of the reply is checked.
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
                    .add("method", "likes.buy")
                    .add("device_id", appUtils.getDevice_id())
                    .add("device_hash", appUtils.readIntFromPref("MODE_APP") == 0 ? appUtils.getLikesSession().getResponseAppInit().getResp().getAppToken() : appUtils.getFollowersSession().getResponseAppInitFollowers().getResp().getAppToken())
                    .add("productId", ((Purchase) appUtils.getCommonSession().getPurchaseList().get(0)).getSku())
                    .add("purchaseToken", ((Purchase) appUtils.getCommonSession().getPurchaseList().get(0)).getPurchaseToken())
                    .add("packageName", appUtils.getContext().getPackageName())
                    .add("vd", "1");

            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.readIntFromPref("MODE_APP") == 0 ? appUtils.getUrlBackEndLikes() : appUtils.getUrlBackEndFollowers())
                    .post(formBody.build())
                    .build())
                    .enqueue(this);

        } catch (Exception e) {
            // Setup failures are passed to appUtils.CrashlyticsLog and then to the subscriber,
            // unlike network failures, which go only to onFailure.
            appUtils.CrashlyticsLog(e);
            publishManager.getSubscriber().onError(e);
        }

    }

    @Override
    public void cancel() {

    }
}
