package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.datasession.LikeSession;
import com.obdezo.instagram.likes.common.entity.PhotoItem;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.PageInfo;
import com.obdezo.instagram.likes.publish.response.insta.responseinstagetfirstphotopage.User;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer.EdgesItem;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaprofilepagecontainer.ResponseInstaProfilePageContainer;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Loads the next page of the viewer's posts with the graphql query whose id InstaProfilePgeContainer
 * found, after the cursor of the last page loaded, and appends them to the session's photo list.
 * With no next page it completes at once and adds nothing.
 */
public class InstaGetNextPhotoPage implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaGetNextPhotoPage.class);
    private static final int PAGE_SIZE = 12;

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaGetNextPhotoPage(OkHttpClient okHttpClient,
                                 PublishManager publishManager,
                                 AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    @Override
    public void request(long n) {
        try {
            LikeSession likeSession = appUtils.getLikesSession();
            User user = likeSession.getResponseInstaGetFirstPhotoPage().getEntryData().getProfilePage().get(0).getGraphql().getUser();
            PageInfo pageInfo = likeSession.getResponseInstaProfilePageContainer() != null
                    ? likeSession.getResponseInstaProfilePageContainer().getData().getUser().getEdgeOwnerToTimelineMedia().getPageInfo()
                    : user.getEdgeOwnerToTimelineMedia().getPageInfo();

            if (!pageInfo.isHasNextPage()) {
                publishManager.getSubscriber().onNext(hashCode());
                publishManager.getSubscriber().onComplete();
                return;
            }

            JsonObject variables = new JsonObject();
            variables.addProperty("id", user.getId());
            variables.addProperty("first", PAGE_SIZE);
            variables.addProperty("after", pageInfo.getEndCursor());

            okHttpClient.newCall(new Request.Builder()
                    .url(HttpUrl.get(appUtils.getInstagramUrl() + "/graphql/query/").newBuilder()
                            .addQueryParameter("query_hash", likeSession.getQueryHash())
                            .addQueryParameter("variables", variables.toString())
                            .build())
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

            ResponseInstaProfilePageContainer pageContainer =
                    new Gson().fromJson(respons, ResponseInstaProfilePageContainer.class);

            final ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (EdgesItem edgesItem : pageContainer.getData().getUser().getEdgeOwnerToTimelineMedia().getEdges()) {
                photoItems.add(new PhotoItem(edgesItem));
            }
            appUtils.getLikesSession().setResponseInstaProfilePageContainer(pageContainer);
            // The grid's adapter reads this list, so it only changes on the main thread, before
            // the result broadcast reaches the grid.
            appUtils.getHandler().post(() -> appUtils.getLikesSession().getPhotoItems().addAll(photoItems));

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }
}
