/*
 * Loads a user's media page by page and sums comments, likes and videos into a UserState. The
 * summed state is posted on EventBus. The user id comes from the intent extra "user_id". Each
 * request first counts against the shared RequestLimitManager and then runs at once on the
 * IntentService worker thread. The first page's media are posted straight away as
 * MediasLoadedEvent, and the totals are posted as MediasUpdateEvent when the loop ends, including
 * when it ends by failure. Stop events on the bus end the service.
 */
package com.obdezo.instagram.sync;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.event.MediasLoadedEvent;
import com.obdezo.instagram.event.MediasUpdateEvent;
import com.obdezo.instagram.event.RateLimitedErrorEvent;
import com.obdezo.instagram.event.StopAllServicesEvent;
import com.obdezo.instagram.event.StopMediasServiceEvent;
import com.obdezo.instagram.net.GaphqlRequestParam;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.MediasParser;
import com.obdezo.instagram.net.response.MediasResponse;
import com.obdezo.instagram.util.Constant;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class MediasAnalysisService extends IntentService {

    private static final String LOG_TAG = LogUtils.makeLogTag(MediasAnalysisService.class);
    /**
     * Shared by all instances and built once. Final, transient and static fields are left out of
     * the request JSON.
     */
    protected static Gson gson;
    protected long userId;
    protected GaphqlRequestParam requestParam;
    /**
     * Together with responseCountLimit, this caps one intent at 2 pages of 50 items, so at most
     * 100 media are counted.
     */
    protected int responseItemsLimit = 50;
    protected int responseCountLimit = 2;
    protected boolean firstPage = true;
    protected RequestLimitManager requestLimitManager;
    /**
     * Counts the pages of the intent being handled; reset with firstPage for each intent.
     */
    private int responseCounter = 0;

    static {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
        gson = builder.create();
    }

    public MediasAnalysisService() {
        super(MediasAnalysisService.class.getName());
        // This is the same singleton that the app registers for minute ticks, so these requests
        // add to its hourly count.
        requestLimitManager = RequestLimitManager.getInstance();
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Registers only once per instance; IntentService runs intents one after another on the
        // same object.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        String nextCursor = "";
        boolean hasNextPage = true;
        UserState userStats = new UserState();
        // Both are reset for every intent, so the page cap and the first-page event apply to each
        // intent separately.
        responseCounter = 0;
        firstPage = true;
        try {
            // A null intent or missing extras throws inside the try, so the finally block still
            // posts an empty UserState.
            userId = intent.getExtras().getLong("user_id");

            // Example: if page 1 reports has_next_page true, page 2 is loaded. The loop then stops
            // at responseCounter 2 even if more pages exist.
            while (hasNextPage && responseCounter < responseCountLimit) {
                responseCounter++;
                Response<ResponseBody> dataPack = loadDataPack(nextCursor);
                // An unsuccessful HTTP response ends paging without reading a body. The totals
                // gathered so far are still posted.
                if (dataPack.isSuccessful()) {
                    String json = dataPack.body().string();
                    Log.i(LOG_TAG, json);
                    MediasResponse mediasResponse = MediasParser.parse(json);
                    List<Media> medias = mediasResponse.getMedias();
                    for (Media item : medias) {
                        updateUserStats(userStats, item);
                    }
                    // Only the first successful page is posted as loaded media; later pages only
                    // add to the totals.
                    if (firstPage) {
                        firstPage = false;
                        EventBus.getDefault().post(new MediasLoadedEvent(medias));
                    }
                    // The end cursor becomes the "after" value of the next request through
                    // createRequestParam.
                    nextCursor = mediasResponse.getPage_info().getEnd_cursor();
                    hasNextPage = mediasResponse.getPage_info().isHas_next_page();
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success, failure and exception alike, so subscribers always get the totals,
            // which may be partial.
            EventBus.getDefault().post(new MediasUpdateEvent(userStats));
        }
    }

    @Override
    public void onDestroy() {

        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopService(StopAllServicesEvent e) {

        // The loop in onHandleIntent has no stop check of its own, so a page request in progress
        // still runs to its end.
        stopSelf();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopMediasService(StopMediasServiceEvent e) {

        // Unregisters here as well, so that no further stop events reach this instance before
        // onDestroy.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        stopSelf();
    }

    /**
     * Adds each media item's counts to the running totals. Example: items with 3 and 5 comments
     * raise the comment total by 8, and each video adds 1 to the video count.
     */
    protected void updateUserStats(UserState userStats, Media item) {

        userStats.setComment(userStats.getComment() + item.getCommentCount());
        userStats.setLike(userStats.getLike() + item.getLikedCount());
        if (item.isVideo()) {
            userStats.setVideo(userStats.getVideosCount() + 1);
        }
    }

    // Load a list of items (50 items) from one page (max pages = 2) of content
    // for the selected user
    protected Response<ResponseBody> loadDataPack(String nextCursor) throws IOException {

        // The request is counted before it is sent, so failed requests count against the hourly
        // limit too.
        requestLimitManager.onRequest();
        return InstagramNetworkHelper.getInstance().getInstagramWebService()
                .getPosts("a5164aed103f24b03e7b7747a2d94e3c", createRequestParam(nextCursor)).execute();
    }

    protected void sendLimitedErrorEvent(String message) {

        EventBus.getDefault().post(new RateLimitedErrorEvent(message));
    }

    protected String createRequestParam(String nextCursor) {

        // The parameter object is rebuilt only when the user changes, so one object serves every
        // page of the same user.
        if (requestParam == null || requestParam.id != userId) {
            requestParam = new GaphqlRequestParam(responseItemsLimit, userId);
        }
        // Only the cursor changes between pages of one user. The item limit stays as it was when
        // requestParam was first built.
        requestParam.after = nextCursor;
        return gson.toJson(requestParam);
    }

    private boolean isRateLimitedError(int code) {

        return code == Constant.RATE_LIMITED_CODE;
    }
}
