/*
 * Keeps the current profile's follow records in step between the remote service and the local
 * ActiveAndroid tables, and serves stored lists to the UI through LiveData. Follow and unfollow
 * requests run asynchronously through Retrofit. On success they add or delete a Follow row on a
 * background AsyncTask, which then recomputes the profile's UserState and posts a
 * UserStateUpdateEvent on EventBus. A rejected unfollow falls back to blocking and then unblocking
 * the user, and in that path the row is deleted only after the unblock succeeds. Outcomes reach
 * callers through an optional ResponseSuccessListener and error text through
 * responseMessageLiveData, while every list getter publishes into the one shared userList.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.framework.ResponseSuccessListener;
import com.obdezo.instagram.data.model.Follow;
import com.obdezo.instagram.data.model.Followed;
import com.obdezo.instagram.data.model.Unfollowed;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.event.NewFollowedUpdateEvent;
import com.obdezo.instagram.event.UserStateUpdateEvent;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.sync.RequestLimitManager;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.UserDataUtils;

import java.util.Collections;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowRepository {
    private static final String LOG_TAG = LogUtils.makeLogTag(FollowRepository.class);
    /**
     * Shared by every list getter, and each of them returns this same object. An observer
     * therefore sees whichever list's AsyncTask finished last, not necessarily the list it asked
     * for.
     */
    private final MutableLiveData<List<? extends User>> userList;
    /**
     * Receives the raw error body text of a rejected follow, block or unblock request. A network
     * failure or a rejected plain unfollow leaves it unchanged.
     */
    private final MutableLiveData<String> responseMessageLiveData;
    /**
     * Counts block and unblock requests; the plain follow and unfollow calls do not report to it.
     */
    private RequestLimitManager requestLimitManager;
    private String csrftoken;

    public FollowRepository() {
        userList = new MutableLiveData<>();
        responseMessageLiveData = new MutableLiveData<>();
        // The token is read once, so every request from this instance sends this stored value even
        // if CurrentUser later holds a different one.
        csrftoken = CurrentUser.get().getCsrftoken();
        requestLimitManager = RequestLimitManager.getInstance();
    }

    /**
     * Sends a follow request. On success it stores a Follow row and reports true. An error
     * response publishes its body text and reports false, and so does a network failure, without
     * a text.
     */
    public void follow(User user, ResponseSuccessListener responseSuccessListener) {
        // Retrofit delivers this callback on the Android main thread, which is why setValue, not
        // postValue, can be used inside it.
        InstagramNetworkHelper
                .getInstance()
                .getInstagramWebService()
                .follow(user.getUserId(), csrftoken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                // addFollow starts its own AsyncTask and returns at once, so the
                                // listener hears true before the Follow row is actually saved.
                                addFollow(user);
                                onSuccess(true, responseSuccessListener);
                            } else {
                                // Reading the error body can throw IOException. The catch below
                                // then reports false.
                                String message = response.errorBody().string();
                                responseMessageLiveData.setValue(message);
                                onSuccess(false, responseSuccessListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSuccess(false, responseSuccessListener);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onSuccess(false, responseSuccessListener);
                    }
                });
    }

    /**
     * Sends an unfollow request. On success it deletes the stored Follow row and reports true. A
     * non-success HTTP response reports nothing yet; instead it starts the block-then-unblock
     * fallback, which reports the final outcome. An exception while handling the response, or a
     * network failure, reports false.
     */
    public void unfollow(User user, ResponseSuccessListener responseSuccessListener) {
        InstagramNetworkHelper
                .getInstance()
                .getInstagramWebService()
                .unfollow(user.getUserId(), csrftoken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                // As in follow, the delete runs later on an AsyncTask, so true
                                // reaches the listener before the row is gone.
                                deleteFollow(user);
                                onSuccess(true, responseSuccessListener);
                            } else {
                                // The listener is passed on, so the final result still reaches the
                                // caller from whichever fallback step ends the chain.
                                initUnfollowFromBlock(user, responseSuccessListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSuccess(false, responseSuccessListener);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onSuccess(false, responseSuccessListener);
                    }
                });
    }


    /**
     * Entry point of the unfollow fallback; it only delegates to blockUserForUnfollow.
     */
    private void initUnfollowFromBlock(User user, ResponseSuccessListener responseSuccessListener) {
        blockUserForUnfollow(user, responseSuccessListener);
    }

    /**
     * First fallback step: it counts a request and asks the service to block the user. A
     * successful block goes straight on to the unblock step without reporting. A rejected block
     * publishes its error body, reports false and keeps the Follow row.
     */
    private void blockUserForUnfollow(User user, ResponseSuccessListener responseSuccessListener) {
        // Counted before enqueueing, so a request that later fails or gets no response still
        // counts.
        requestLimitManager.onRequest();
        InstagramNetworkHelper
                .getInstance()
                .getInstagramWebService()
                .blockUser(user.getUserId(), csrftoken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                unblockUserForUnfollow(user, responseSuccessListener);
                            } else {
                                String message = response.errorBody().string();
                                responseMessageLiveData.setValue(message);
                                onSuccess(false, responseSuccessListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSuccess(false, responseSuccessListener);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onSuccess(false, responseSuccessListener);
                    }
                });
    }

    /**
     * Second fallback step. Only a successful unblock deletes the local Follow row and reports
     * true. If the unblock is rejected, this code does not undo the earlier block, and the row is
     * kept.
     */
    private void unblockUserForUnfollow(User user, ResponseSuccessListener responseSuccessListener) {
        requestLimitManager.onRequest();
        InstagramNetworkHelper
                .getInstance()
                .getInstagramWebService()
                .unblockUser(user.getUserId(), csrftoken)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.isSuccessful()) {
                                deleteFollow(user);
                                onSuccess(true, responseSuccessListener);
                            } else {
                                String message = response.errorBody().string();
                                responseMessageLiveData.setValue(message);
                                onSuccess(false, responseSuccessListener);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onSuccess(false, responseSuccessListener);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        onSuccess(false, responseSuccessListener);
                    }
                });
    }

    /**
     * Every outcome passes through here. A null listener drops the result, so callers that want
     * only the local side effects may pass null.
     */
    private void onSuccess(boolean success, ResponseSuccessListener responseSuccessListener) {
        if (responseSuccessListener != null) {
            responseSuccessListener.onSuccess(success);
        }
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<Boolean> isFollow(User user) {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        new AsyncTask<Void, Boolean, Boolean>() {

            @Override
            protected Boolean doInBackground(Void... voids) {
                return new Select()
                        .from(Follow.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId())
                        .where("userId=?", user.getUserId())
                        .exists();
            }

            @Override
            protected void onPostExecute(Boolean isFollow) {
                super.onPostExecute(isFollow);
                liveData.setValue(isFollow);
            }
        }.execute();
        return liveData;
    }

    @SuppressLint("StaticFieldLeak")
    public void updateUserState() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                UserProfile profile = CurrentUser.get().getProfile();
                UserState userState = profile.getUserState();
                List<Followed> followed = profile.getFollowed();
                List<Follow> follows = profile.getFollow();
                UserDataUtils.updateUserState(userState, follows, followed);
                userState.save();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                EventBus.getDefault().post(new UserStateUpdateEvent());
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void clearNewFollowed() {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                UserProfile profile = CurrentUser.get().getProfile();

                List<Followed> followeds = new Select().from(Followed.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId())
                        .where("new=?", true)
                        .execute();

                // After this loop the same query returns no rows, and that query is what
                // getAllNewFollowed reads.
                for (Followed followed : followeds) {
                    followed.setNew(false);
                    followed.save();
                }

                UserState userState = profile.getUserState();
                userState.setNew_sub(0);
                userState.save();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                EventBus.getDefault().post(new NewFollowedUpdateEvent());
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void deleteFollow(User user) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                // Only the current profile's row goes; other stored profiles keep theirs.
                new Delete().from(Follow.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId())
                        .where("userId=?", user.getUserId())
                        .execute();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateUserState();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void addFollow(User user) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                Follow follow = user.toFollow();
                // Without this link the row would not match the UserProfile=? filter that isFollow
                // and deleteFollow use.
                follow.setUserProfile(userProfile);
                follow.save();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                updateUserState();
            }
        }.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getAllNewFollowed() {
        new AsyncTask<Void, List<User>, List<User>>() {
            @Override
            protected List<User> doInBackground(Void... voids) {
                List<Followed> followeds = new Select().from(Followed.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId())
                        .where("new=?", true)
                        .execute();
                Collections.reverse(followeds);
                // The raw cast is needed because List<Followed> is not a List<User> in Java
                // generics, even though each Followed is a User, as getAllFollowed shows.
                return (List) followeds;
            }

            @Override
            protected void onPostExecute(List<User> users) {
                super.onPostExecute(users);
                userList.setValue(users);
            }
        }.execute();

        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getAllUnfollowed() {
        new AsyncTask<Void, List<? extends User>, List<? extends User>>() {

            @Override
            protected List<? extends User> doInBackground(Void... voids) {
                UserProfile profile = CurrentUser.get().getProfile();
                List<Unfollowed> unfollows = profile.getUnfollowed();
                Collections.reverse(unfollows);
                return unfollows;
            }

            @Override
            protected void onPostExecute(List<? extends User> users) {
                super.onPostExecute(users);
                userList.setValue(users);
            }
        }.execute();

        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getAllFollow() {
        new AsyncTask<Void, List<? extends User>, List<? extends User>>() {
            @Override
            protected List<? extends User> doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                List<Follow> follows = userProfile.getFollow();
                Collections.reverse(follows);
                return follows;
            }

            @Override
            protected void onPostExecute(List<? extends User> follows) {
                super.onPostExecute(follows);
                userList.setValue(follows);
            }
        }.execute();
        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getAllFollowed() {
        new AsyncTask<Void, List<? extends User>, List<? extends User>>() {
            @Override
            protected List<? extends User> doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                List<Followed> followed = userProfile.getFollowed();
                Collections.reverse(followed);
                return followed;
            }

            @Override
            protected void onPostExecute(List<? extends User> followed) {
                super.onPostExecute(followed);
                userList.setValue(followed);
            }
        }.execute();
        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getAllFriends() {
        new AsyncTask<Void, List<User>, List<User>>() {
            @Override
            protected List<User> doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                List<User> friends = UserDataUtils
                        .getAllFriends(userProfile.getFollow(), userProfile.getFollowed());
                Collections.reverse(friends);
                return friends;
            }

            @Override
            protected void onPostExecute(List<User> users) {
                super.onPostExecute(users);
                userList.setValue(users);
            }
        }.execute();
        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getNotSubFollow() {
        new AsyncTask<Void, List<? extends User>, List<? extends User>>() {

            @Override
            protected List<? extends User> doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                List<User> users = UserDataUtils
                        .getNotSubFollow(userProfile.getFollow(), userProfile.getFollowed());
                Collections.reverse(users);
                return users;
            }

            @Override
            protected void onPostExecute(List<? extends User> users) {
                super.onPostExecute(users);
                userList.setValue(users);
            }
        }.execute();
        return userList;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<? extends User>> getYouNotSubFollow() {
        new AsyncTask<Void, List<? extends User>, List<? extends User>>() {

            @Override
            protected List<? extends User> doInBackground(Void... voids) {
                UserProfile userProfile = CurrentUser.get().getProfile();
                List users = UserDataUtils.getYouNotSubFollow(userProfile.getFollow(), userProfile.getFollowed());
                Collections.reverse(users);
                return users;
            }

            @Override
            protected void onPostExecute(List<? extends User> users) {
                super.onPostExecute(users);
                userList.setValue(users);
            }
        }.execute();
        return userList;
    }

    /**
     * The mutable type is exposed, so callers can also set a value on it.
     */
    public MutableLiveData<String> getResponseMessageLiveData() {
        return responseMessageLiveData;
    }
}
