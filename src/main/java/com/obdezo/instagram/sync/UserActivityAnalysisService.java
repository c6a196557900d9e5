/*
 * Fetches the logged-in user's activity feed and stores it with ActiveAndroid. It then updates the
 * counters on the profile's UserState. The flow runs in fixed order on the IntentService worker
 * thread. saveActivityList adds activities not yet stored, reusing existing User and Media rows.
 * saveComments and saveLikes then store new comments and likes and count the unseen ones. The top
 * counts for likes, comments and tagged entries are recalculated next, and onUserDataUpdated
 * finally saves the state and the profile. A UserActivityUpdateEvent tells listeners whether the
 * run was a single task.
 */
package com.obdezo.instagram.sync;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.Comment;
import com.obdezo.instagram.data.model.Like;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.data.repository.UserActivityRepository;
import com.obdezo.instagram.event.UserActivityUpdateEvent;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.UserActivityParser;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserActivityAnalysisService extends IntentService {

    private static final String LOG_TAG = LogUtils.makeLogTag(UserActivityAnalysisService.class);
    private UserProfile userProfile;
    private boolean isSingleTask;

    public UserActivityAnalysisService() {
        super(UserActivityAnalysisService.class.getName());
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        CurrentUser currentUser = CurrentUser.get();
        if (!currentUser.isUserLogin()) {
            stopSelf();
        }
        // Enters the foreground before any early return, because it may have been started with
        // startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) initForeground();
        userProfile = currentUser.getProfile();
        // With no username or no intent there is nothing to load, and the service ends when this
        // method returns.
        if (TextUtils.isEmpty(userProfile.getUsername()) || intent == null) return;
        // Defaults to false, so a run without the extra counts as a full task for
        // UserActivityUpdateEvent listeners.
        isSingleTask = intent.getBooleanExtra("single_task", false);
        loadData();
    }

    private void loadData() {

        // The call runs and its callback handles the result on this worker thread, before
        // onHandleIntent returns, so parsing and saving stay off the main thread.
        Call<ResponseBody> call = InstagramNetworkHelper.getInstance().getInstagramWebService().getActivities();
        Callback<ResponseBody> callback = new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> receivedData) {

                try {
                    if (receivedData.isSuccessful()) {
                        String dataJson = receivedData.body().string();
                        List<Activity> activities = UserActivityParser.parse(dataJson).getActivityList();
                        saveActivityList(activities);
                        // This flag is set only after a successful response has been parsed and
                        // saved without an exception.
                        Hawk.put("guests_loaded", true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        };
        try {
            // A network IOException goes to onFailure, which does nothing, so nothing is saved and
            // no event is posted.
            callback.onResponse(call, call.execute());
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }

    @TargetApi(26)
    private void initForeground() {

        String NOTIFICATION_CHANNEL_ID = "activities_channel_0";
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setContentTitle("")
                .setContentText("").build();
        // Id 2 keeps this notification apart from the id 1 used by ActivitiesUpdaterService.
        startForeground(2, notification);
    }

    private void saveActivityList(List<Activity> activityList) {

        // Running in one transaction makes all the inserts of this batch commit together or not at
        // all.
        ActiveAndroid.beginTransaction();
        try {
            for (Activity activity : activityList) {
                // The timestamp is the duplicate key. An activity whose timestamp is already
                // stored is skipped, even if it differs in other fields.
                if (new Select()
                        .from(Activity.class)
                        .where("timestamp=?", activity.getTimestamp())
                        .exists()) {
                    continue;
                }
                // An activity with no user is never stored, and it is also skipped here before any
                // User lookup.
                if (activity.getUser() == null) continue;
                // An existing User row with the same userId replaces the parsed one, so one person
                // is stored only once.
                if (new Select()
                        .from(User.class)
                        .where("userId=?", activity.getUser().getUserId())
                        .exists()) {
                    User user = (User) new Select()
                            .from(User.class)
                            .where("userId=?", activity.getUser().getUserId())
                            .execute().get(0);
                    activity.setUser(user);
                } else {
                    // Saves the new user first, so the activity saved below can refer to its row.
                    activity.getUser().save();
                }
                Media media = activity.getMedia();
                if (media != null) {
                    if (new Select()
                            .from(Media.class)
                            .where("itemId=?", media.getItemId())
                            .exists()) {
                        Media mediaAt = (Media) new Select()
                                .from(Media.class)
                                .where("itemId=?", media.getItemId())
                                .execute().get(0);
                        activity.setMedia(mediaAt);
                    } else {
                        activity.getMedia().save();
                    }
                }
                // Ties every stored activity to the logged-in profile, which the later count
                // queries filter on.
                activity.setUserProfile(userProfile);
                activity.save();
            }
            userProfile.save();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
            // Posted even if the transaction failed; the steps after this block run only when no
            // exception was thrown.
            EventBus.getDefault().post(new UserActivityUpdateEvent(isSingleTask));
        }
        // The order of these steps matters, because onUserDataUpdated last persists all the counts
        // that the earlier steps set.
        saveComments(activityList);
        updateTopAtTagged(activityList);
        onUserDataUpdated();
    }

    private void saveComments(List<Activity> activityList) {

        ActiveAndroid.beginTransaction();
        List<Activity> comments = new ArrayList<>();
        try {
            for (Activity item : activityList) {
                if (item.isComment()) {
                    Comment comment = item.toComment();
                    if (!new Select()
                            .from(Comment.class)
                            .where("timestamp=?", item.getTimestamp())
                            .exists()) {
                        comment.setUserProfile(userProfile);
                        comment.getUser().save();
                        comment.getMedia().save();
                        comment.setNew(true);
                        comment.save();
                    }
                    // Both new and already stored comments of this batch go into the list used for
                    // the top-at-comments count.
                    comments.add(comment);
                }
            }
            // Counts all unseen comments of this profile in the database, not just those in this
            // batch.
            long count = new Select()
                    .from(Comment.class)
                    .where("new=?", true)
                    .where("UserProfile=?", userProfile.getId())
                    .count();
            // Changes the in-memory UserState; onUserDataUpdated saves it.
            userProfile.getUserState().setNew_comments(count);
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        saveLikes(activityList);
        updateTopAtComments(comments);
    }

    private void saveLikes(List<Activity> activityList) {

        ActiveAndroid.beginTransaction();
        List<Activity> likes = new ArrayList<>();
        try {
            for (Activity item : activityList) {
                if (item.isLike()) {
                    Like like = item.toLike();
                    if (!new Select()
                            .from(Like.class)
                            .where("timestamp=?", like.getTimestamp())
                            .exists()) {
                        like.setUserProfile(userProfile);
                        like.getUser().save();
                        like.getMedia().save();
                        like.setNew(true);
                        like.save();
                    }
                    // Like comments, both new and already stored likes of this batch feed the
                    // top-at-likes count.
                    likes.add(like);
                }
            }
            long count = new Select()
                    .from(Like.class)
                    .where("UserProfile=?", userProfile.getId())
                    .where("new=?", true)
                    .count();
            // Changes the in-memory UserState only; onUserDataUpdated saves it later.
            userProfile.getUserState().setNew_likes(count);
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
        updateTopAtLikes(likes);
    }

    private void updateTopAtLikes(List<Activity> activityList) {

        // The value stored is the size of the list that getUsersTop returns for this batch's
        // likes.
        int count = UserActivityRepository.getUsersTop(activityList).size();
        userProfile.getUserState().setTop_at_likes(count);
    }

    private void updateTopAtComments(List<Activity> activityList) {

        int count = UserActivityRepository.getUsersTop(activityList).size();
        userProfile.getUserState().setTop_at_comments(count);
    }

    /**
     * Only tagged activities from this batch are used, and the count is the size of what
     * getUsersTop returns for them.
     */
    private void updateTopAtTagged(List<Activity> activityList) {

        List<Activity> taggeds = new ArrayList<>();
        for (Activity item : activityList) {
            if (item.isTagged()) taggeds.add(item);
        }
        int taggedCount = UserActivityRepository.getUsersTop(taggeds).size();
        userProfile.getUserState().setTop_at_tagged(taggedCount);
    }

    private void onUserDataUpdated() {

        // Saves the state before the profile, once all the counters set in this run are in place.
        userProfile.getUserState().save();
        userProfile.save();
    }
}
