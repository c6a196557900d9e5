package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.entity.PhotoItem;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.EdgesItem;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.ResponseInstaGetFirstPhotoPage;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.ParseUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Loads the viewer's profile page (/{username}/) and makes its posts the session's photo list.
 */
public class InstaGetFirstPhotoPage implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaGetFirstPhotoPage.class);

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaGetFirstPhotoPage(OkHttpClient okHttpClient,
                                  PublishManager publishManager,
                                  AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    @Override
    public void request(long n) {
        try {
            String userName = appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getUsername();
            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getInstagramUrl() + "/" + userName + "/")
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

            ResponseInstaGetFirstPhotoPage firstPhotoPage = new Gson().fromJson(
                    ParseUtils.subString(respons, "<script type=\"text/javascript\">window._sharedData = ", ";</script>"),
                    ResponseInstaGetFirstPhotoPage.class);

            final ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (EdgesItem edgesItem : firstPhotoPage.getEntryData().getProfilePage().get(0)
                    .getGraphql().getUser().getEdgeOwnerToTimelineMedia().getEdges()) {
                photoItems.add(new PhotoItem(edgesItem));
            }
            appUtils.getLikesSession().setResponseInstaGetFirstPhotoPage(firstPhotoPage);
            // Next pages start again from this page's cursor.
            appUtils.getLikesSession().setResponseInstaProfilePageContainer(null);
            // The grid's adapter reads this list, so it only changes on the main thread, before
            // the result broadcast reaches the grid.
            appUtils.getHandler().post(() -> appUtils.getLikesSession().setPhotoItems(photoItems));

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }
}
