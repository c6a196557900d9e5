/*
 * Fetches profile, story and story-reel data over the network, reads the signed-in user's stored
 * profile and media, and deletes or switches local profiles. Results are published through
 * LiveData fields, so each load method returns its LiveData at once and the value arrives later.
 * Network calls are enqueued with Retrofit, whose Android callbacks run on the main thread that
 * setValue needs. Local reads run in an AsyncTask and publish from onPostExecute. loadUserStory
 * and the three top-media loaders all write into one shared mediasLiveData, so whichever finishes
 * last sets the value every observer sees.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.support.annotation.WorkerThread;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.Settings;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.Like;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.StoryReel;
import com.obdezo.instagram.event.StopAllServicesEvent;
import com.obdezo.instagram.net.ApiWorker;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.UserProfileParser;
import com.obdezo.instagram.net.parser.UserStoriesReelParser;
import com.obdezo.instagram.net.parser.UserStoryParser;
import com.obdezo.instagram.net.response.BaseResponse;
import com.obdezo.instagram.net.response.UserProfileResponse;
import com.obdezo.instagram.sync.RequestLimitManager;
import com.obdezo.instagram.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * gson, used to build the story request bodies, is not declared here and so is inherited from
 * ApiWorker.
 */
public class UserProfileRepository extends ApiWorker {
    private static final String LOG_TAG = LogUtils.makeLogTag(UserProfileRepository.class);
    /**
     * Holds the profile of whichever user loadUserProfile last fetched; userProfileData holds only
     * the signed-in user's stored profile.
     */
    private final MutableLiveData<UserProfileResponse> otherProfileData = new MutableLiveData<>();
    private final MutableLiveData<UserProfileResponse> userProfileData = new MutableLiveData<>();
    /**
     * Shared by loadUserStory, loadTopPostAtComments, loadTopPostAtLikes and loadTopVideosAtView,
     * so calling two of them on one instance makes both returned LiveData show the later result.
     */
    private final MutableLiveData<List<Media>> mediasLiveData = new MutableLiveData<>();


    private final MutableLiveData<List<StoryReel>> storyReelsLiveData = new MutableLiveData<>();
    /**
     * Both request params are rebuilt on every request; the fields only keep the most recent one.
     */
    private StoriesReelRequestParam storiesRequestParam;
    private StoryRequestParam storyRequestParam;
    /**
     * Read once in the constructor, so a token change in CurrentUser after creation is not seen by
     * this instance; setPrivate sends it.
     */
    private String csrftoken;

    /**
     * Sorts in descending order because m2 is compared first: counts 5 and 9 give compare(9, 5) >
     * 0, so the 9-comment item goes first.
     */
    private static Comparator<Media> commentsComparator = (m1, m2) ->
            Long.compare(m2.getCommentCount(), m1.getCommentCount());

    private static Comparator<Media> likesComparator = (m1, m2) ->
            Long.compare(m2.getLikedCount(), m1.getLikedCount());

    /**
     * Same descending order, by video view count; used only on the list already filtered to
     * videos.
     */
    private static Comparator<Media> videosComparator = (m1, m2) ->
            Long.compare(m2.getVideo_view_count(), m1.getVideo_view_count());


    /**
     * Private so instances come only from create(), which returns a new repository, with its own
     * LiveData, on every call.
     */
    private UserProfileRepository() {
        csrftoken = CurrentUser.get().getCsrftoken();
    }

    public static UserProfileRepository create() {
        return new UserProfileRepository();
    }

    /**
     * Returns before the request finishes; calls for two usernames share otherProfileData, so the
     * reply that arrives last wins.
     */
    public MutableLiveData<UserProfileResponse> loadOtherProfile(String username) {
        loadUserProfile(username);
        return otherProfileData;
    }

    public MutableLiveData<UserProfileResponse> getCurrentProfile() {
        getCurrentUserProfile();
        return userProfileData;
    }


    /**
     * On a non-2xx reply, a parse exception or a network failure nothing is posted, and observers
     * keep the previous value.
     */
    public void loadUserProfile(String username) {
        InstagramNetworkHelper.getInstance()
                .getInstagramWebService()
                .getUserProfile(username).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so the whole string is taken before
                        // parsing.
                        UserProfileResponse profileResponse = UserProfileParser.parse(response.body().string());
                        otherProfileData.setValue(profileResponse);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });

    }

    @SuppressLint("StaticFieldLeak")
    private void getCurrentUserProfile() {
        // The stored profile is read off the main thread in doInBackground; onPostExecute then
        // sets the value on the main thread.
        new AsyncTask<Void, UserProfileResponse, UserProfileResponse>() {
            @Override
            protected UserProfileResponse doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                UserProfileResponse response = new UserProfileResponse();
                // The response carries the same media list twice: set directly and reachable
                // through the profile.
                response.setMedias(userProfile.getMedias());
                response.setUserProfile(userProfile);
                return response;
            }

            @Override
            protected void onPostExecute(UserProfileResponse response) {
                super.onPostExecute(response);
                userProfileData.setValue(response);
            }
        }.execute();
    }

    /**
     * Runs on the caller's thread because the save is synchronous; services are told to stop
     * before the login user name changes, and the network helper is reset only after the new name
     * is saved.
     */
    @WorkerThread
    public void changeCurrentProfile(UserProfile userProfile) {
        EventBus.getDefault().post(new StopAllServicesEvent());
        CurrentUser.get().setUserLogin(true).setUserName(userProfile.getUsername()).save();
        InstagramNetworkHelper.resetInstance();
    }

    /**
     * Removes every stored profile row with this user id, each with its linked activities, media
     * and likes, its one UserState and Settings row, and finally the profile itself.
     */
    @WorkerThread
    public void deleteProfile(UserProfile userProfile) {
        List<UserProfile> profiles = null;
        try {
            profiles = new Select().from(UserProfile.class)
                    .where("user_id = ?", userProfile.getUserId()).execute();
            // Children are deleted before the profile row they point to; an exception at any step,
            // including a null UserState or Settings, ends the loop, and it is logged to
            // Crashlytics.
            for (UserProfile profile : profiles) {
                new Delete().from(Activity.class).where("UserProfile=?", profile.getId()).execute();
                new Delete().from(Media.class).where("UserProfile=?", profile.getId()).execute();
                new Delete().from(UserState.class).where("Id=?", profile.getUserState().getId()).execute();
                new Delete().from(Settings.class).where("Id=?", profile.getSettings().getId()).execute();
                new Delete().from(Like.class).where("UserProfile=?", profile.getId()).execute();
                profile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * Each call is counted by RequestLimitManager before it is sent, whether or not it succeeds.
     */
    public LiveData<List<StoryReel>> loadUserStoriesReel(long userId) {
        RequestLimitManager.getInstance().onRequest();
        InstagramNetworkHelper.getInstance()
                .getInstagramWebService()
                .getUserStories("7c16654f22c819fb63d1183034a5162f", addStoriesReelRequestParam(userId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                List<StoryReel> storyReels = UserStoriesReelParser.parse(response.body().string());
                                // The parsed reels replace the previous list; nothing is posted on
                                // HTTP errors or failures.
                                storyReelsLiveData.setValue(storyReels);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });

        return storyReelsLiveData;
    }

    /**
     * Unlike the other loaders, this builds a new LiveData per call, so concurrent calls never
     * overwrite each other.
     */
    public LiveData<BaseResponse> setPrivate(boolean privateAccount) {
        MutableLiveData<BaseResponse> liveData = new MutableLiveData<>();
        InstagramNetworkHelper.getInstance()
                .getInstagramWebService()
                .setPrivate(privateAccount, csrftoken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                String responseStr = response.body().string();
                                BaseResponse baseResponse = new Gson().fromJson(responseStr, BaseResponse.class);
                                liveData.setValue(baseResponse);
                            }catch (Exception e){
                                e.printStackTrace();
                                // An empty BaseResponse is posted on a parse error so the observer
                                // still gets an answer; an HTTP error or network failure posts
                                // nothing.
                                liveData.setValue(new BaseResponse());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });

        return liveData;
    }

    /**
     * The same ids go under the highlight key or the reel key depending on reelMode.
     */
    public LiveData<List<Media>> loadUserStory(String[] id, StoriesReelMode reelMode) {
        RequestLimitManager.getInstance().onRequest();
        InstagramNetworkHelper.getInstance()
                .getInstagramWebService()
                .getUserStories("45246d3fe16ccc6577e0bd297a5db1ab", addStoryRequestParam(id, reelMode))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                List<Media> medias = UserStoryParser.parse(response.body().string());
                                mediasLiveData.setValue(medias);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
        return mediasLiveData;
    }


    @SuppressLint("StaticFieldLeak")
    public LiveData<List<Media>> loadTopPostAtComments() {
        new AsyncTask<Void, List<Media>, List<Media>>() {
            @Override
            protected List<Media> doInBackground(Void... voids) {
                List<Media> medias = CurrentUser.get().getProfile().getMedias();
                Collections.sort(medias, commentsComparator);
                return medias;
            }

            @Override
            protected void onPostExecute(List<Media> medias) {
                super.onPostExecute(medias);
                mediasLiveData.setValue(medias);
            }
        }.execute();


        return mediasLiveData;
    }


    @SuppressLint("StaticFieldLeak")
    public LiveData<List<Media>> loadTopPostAtLikes() {
        new AsyncTask<Void, List<Media>, List<Media>>() {
            @Override
            protected List<Media> doInBackground(Void... voids) {
                List<Media> medias = CurrentUser.get().getProfile().getMedias();
                Collections.sort(medias, likesComparator);
                return medias;
            }

            @Override
            protected void onPostExecute(List<Media> medias) {
                super.onPostExecute(medias);
                mediasLiveData.setValue(medias);
            }
        }.execute();
        return mediasLiveData;
    }


    @SuppressLint("StaticFieldLeak")
    public LiveData<List<Media>> loadTopVideosAtView() {

        new AsyncTask<Void, List<Media>, List<Media>>() {
            @Override
            protected List<Media> doInBackground(Void... voids) {
                List<Media> medias = CurrentUser.get().getProfile().getMedias();
                List<Media> videos = new ArrayList<>();
                for (Media media : medias) {
                    if (media.isVideo()) {
                        videos.add(media);
                    }
                }
                Collections.sort(videos, videosComparator);
                return videos;
            }

            @Override
            protected void onPostExecute(List<Media> medias) {
                super.onPostExecute(medias);
                mediasLiveData.setValue(medias);
            }
        }.execute();
        return mediasLiveData;
    }

    /**
     * For user id 42 this gives {"include_highlight_reels":true,"user_id":42}, since Gson names
     * keys after the fields.
     */
    private String addStoriesReelRequestParam(long userId) {
        storiesRequestParam = new StoriesReelRequestParam(userId);

        return gson.toJson(storiesRequestParam);
    }

    /**
     * Exactly one of the two id arrays is filled; location_ids is never set here.
     */
    private String addStoryRequestParam(String[] id, StoriesReelMode modes) {
        storyRequestParam = new StoryRequestParam();

        if (modes == StoriesReelMode.HIGHLIGHT_REEL) {
            storyRequestParam.setHighlight_reel_ids(id);
        } else {
            storyRequestParam.setReel_ids(id);
        }
        return gson.toJson(storyRequestParam);
    }


    /**
     * Field names are the JSON keys Gson writes, so renaming a field changes the request.
     */
    private class StoriesReelRequestParam {
        private boolean include_highlight_reels = true;
        private long user_id;

        StoriesReelRequestParam(long userId) {
            this.user_id = userId;
        }
    }

    /**
     * Gson leaves out null fields by default, so for REEL with ids "1" and "2" the body is
     * {"precomposed_overlay":false,"reel_ids":["1","2"]}.
     */
    private class StoryRequestParam {
        private boolean precomposed_overlay = false;
        private String[] highlight_reel_ids;
        private String[] location_ids;
        private String[] reel_ids;

        public void setHighlight_reel_ids(String[] ids) {
            this.highlight_reel_ids = ids;
        }

        public void setReel_ids(String[] ids) {
            this.reel_ids = ids;
        }
    }

    /**
     * Chooses whether addStoryRequestParam sends the ids as highlight_reel_ids or as reel_ids.
     */
    public enum StoriesReelMode {
        HIGHLIGHT_REEL,
        REEL
    }
}
