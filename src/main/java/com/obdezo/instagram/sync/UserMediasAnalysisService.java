/*
 * Walks every page of the current user's media, passing each item to updateUserStats and storing
 * each page in the local database before asking for the next page with the returned end cursor.
 * The comment, like and video totals are zeroed in memory first. They, medias_loaded and the
 * profile are saved only when the last page has loaded. When the request limit is reached the
 * thread sleeps before going on. UserMediasUpdateEvent is posted at the end whether the run
 * finished, failed or stopped early.
 */
package com.obdezo.instagram.sync;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.event.UserMediasUpdateEvent;
import com.obdezo.instagram.net.parser.MediasParser;
import com.obdezo.instagram.net.response.MediasResponse;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public class UserMediasAnalysisService extends MediasAnalysisService {

    private static final String LOG_TAG = LogUtils.makeLogTag(UserMediasAnalysisService.class);

    private int responseCounter = 0;
    private UserProfile userProfile;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        try {
            userProfile = CurrentUser.get().getProfile();
            UserState userState = userProfile.getUserState();
            userId = userProfile.getUserId();

            // These are zeroed only in memory, so a run that stops early leaves the stored totals
            // as they were.
            userState.setComment(0L);
            userState.setLike(0L);
            userState.setVideo(0L);

            boolean hasNextPage = true;
            String maxIdEndCursor = "";
            while (hasNextPage) {
                responseCounter++;
                Response<ResponseBody> res = loadDataPack(maxIdEndCursor);
                if (res.isSuccessful()) {
                    MediasResponse mResp = MediasParser.parse(res.body().string());
                    List<Media> mediaPack = mResp.getMedias();
                    for (Media media : mediaPack) {
                        updateUserStats(userState, media);
                    }
                    saveMediasPack(mediaPack);
                    maxIdEndCursor = mResp.getPage_info().getEnd_cursor();
                    hasNextPage = mResp.getPage_info().isHas_next_page();
                    // A sleep that is interrupted throws into the catch below, which ends the run
                    // without saving the totals.
                    if (!requestLimitManager.isRequestAvailable()) {
                        onLimit();
                    }
                } else {
                    // The finally block still posts the update event, but the reset totals and
                    // medias_loaded are not saved.
                    return;
                }
            }
            userState.setMedias_loaded(true);
            userState.save();
            userProfile.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            EventBus.getDefault().post(new UserMediasUpdateEvent());
        }
    }

    private void onLimit() throws InterruptedException {
        Thread.sleep(RequestLimitManager.REQUESTS_TIMEOUT);
    }

    /**
     * Inserts or updates one page by itemId inside a single transaction. If anything throws before
     * setTransactionSuccessful, endTransaction rolls the whole page back.
     */
    private void saveMediasPack(List<Media> mediaPack) {
        ActiveAndroid.beginTransaction();
        try {
            for (Media media : mediaPack) {
                if (!new Select().from(Media.class).where("itemId=?", media.getItemId()).exists()) {
                    media.setUserProfile(userProfile);
                    media.save();
                }
                else {
                    // This second query loads the stored row to update. If several rows share the
                    // itemId, the first one returned is used.
                    Media mediaDb = (Media) new Select().from(Media.class).where(
                            "itemId=?", media.getItemId()).execute().get(0);
                    mediaDb.update(media);
                    mediaDb.setUserProfile(userProfile);
                    mediaDb.save();
                }
            }
            userProfile.save();
            ActiveAndroid.setTransactionSuccessful();
        }
        finally {
            ActiveAndroid.endTransaction();
        }
    }
}
