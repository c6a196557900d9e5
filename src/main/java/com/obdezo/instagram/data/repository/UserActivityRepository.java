/*
 * Loads and clears the current user's activity records from the ActiveAndroid database on
 * AsyncTasks and publishes the results on the main thread. Each instance owns two LiveData
 * objects. One holds activity lists and is filled by getActivityEvents, loadNewLikes and
 * loadNewComments. The other holds user rankings and is filled by the three loadTopAt methods
 * through getUsersTop. Because each group shares one LiveData, whichever task finishes last
 * decides what observers see. The clear methods reset the new-item counters and flags and then
 * post UserStateUpdateEvent on the EventBus.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;

import com.activeandroid.query.Select;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.Comment;
import com.obdezo.instagram.data.model.Like;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.event.UserStateUpdateEvent;
import com.obdezo.instagram.util.Constant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserActivityRepository {
    private final MutableLiveData<List<Activity>> activitiesLiveData;
    private final MutableLiveData<List<User>> usersLiveData;
    /**
     * Sorts newest first because it compares o2 against o1, so timestamps 100 and 300 come out as
     * 300 then 100. Long.compare is used instead of subtracting the timestamps and casting the
     * result.
     */
    private static Comparator<Activity> activityComparator = (o1, o2) -> Long.compare(o2.getTimestamp(), o1.getTimestamp());
    /**
     * Sorts by highest rating first, which puts the most frequent users at the top of getUsersTop.
     */
    private static Comparator<User> userRatingComparator = (o1, o2) -> Integer.compare(o2.getRating(), o1.getRating());

    private UserActivityRepository() {
        activitiesLiveData = new MutableLiveData<>();
        usersLiveData = new MutableLiveData<>();
    }

    public static UserActivityRepository create() {
        return new UserActivityRepository();
    }

    /**
     * Exposes the mutable instance so UserActivityViewModel can keep the same LiveData across
     * reloads.
     */
    public MutableLiveData<List<Activity>> getActivitiesLiveData() {
        return activitiesLiveData;
    }

    public MutableLiveData<List<User>> getUsersLiveData() {
        return usersLiveData;
    }

    @SuppressLint("StaticFieldLeak")
    public void getActivityEvents() {
        AsyncTask<Void, List<Activity>, List<Activity>> task = new AsyncTask<Void, List<Activity>, List<Activity>>() {
            @Override
            protected List<Activity> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                UserProfile userProfile = currentUser.getProfile();
                final List<Activity> activities = userProfile.getActivities();
                Collections.sort(activities, activityComparator);
                return activities;
            }

            @Override
            protected void onPostExecute(List<Activity> activities) {
                super.onPostExecute(activities);
                pushData(activities);
            }
        };
        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<Activity>> loadNewLikes() {
        AsyncTask<Void, List<Activity>, List<Activity>> task = new AsyncTask<Void, List<Activity>, List<Activity>>() {
            @Override
            protected List<Activity> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                UserProfile userProfile = currentUser.getProfile();
                return new Select().from(Like.class)
                        .where("UserProfile=?", userProfile.getId()).where("new=?", true).execute();
            }

            @Override
            protected void onPostExecute(List<Activity> activities) {
                super.onPostExecute(activities);
                activitiesLiveData.setValue(activities);
            }
        };
        task.execute();

        return activitiesLiveData;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<Activity>> loadNewComments() {
        AsyncTask<Void, List<Activity>, List<Activity>> task = new AsyncTask<Void, List<Activity>, List<Activity>>() {
            @Override
            protected List<Activity> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                UserProfile userProfile = currentUser.getProfile();
                return new Select().from(Comment.class)
                        .where("UserProfile=?", userProfile.getId()).where("new=?", true).execute();
            }

            @Override
            protected void onPostExecute(List<Activity> activities) {
                super.onPostExecute(activities);
                activitiesLiveData.setValue(activities);
            }
        };
        task.execute();

        return activitiesLiveData;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<User>> loadTopAtLikes() {
        AsyncTask<Void, List<User>, List<User>> task = new AsyncTask<Void, List<User>, List<User>>() {
            @Override
            protected List<User> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                final UserProfile userProfile = currentUser.getProfile();
                final List<Activity> activities = new Select().from(Activity.class)
                        .where("UserProfile=?", userProfile.getId()).where("type=?", Constant.EVENT_TYPE_LIKE).execute();
                return getUsersTop(activities);
            }

            @Override
            protected void onPostExecute(List<User> users) {
                super.onPostExecute(users);
                usersLiveData.setValue(users);
            }
        };

        task.execute();
        return usersLiveData;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<User>> loadTopAtTagged() {
        AsyncTask<Void, List<User>, List<User>> task = new AsyncTask<Void, List<User>, List<User>>() {
            @Override
            protected List<User> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                final UserProfile userProfile = currentUser.getProfile();
                final List<Activity> activities = new Select().from(Activity.class)
                        .where("UserProfile=?", userProfile.getId()).where("type=?", Constant.EVENT_TYPE_TAGGED).execute();

                return getUsersTop(activities);
            }

            @Override
            protected void onPostExecute(List<User> users) {
                super.onPostExecute(users);
                usersLiveData.setValue(users);
            }
        };

        task.execute();
        return usersLiveData;
    }

    @SuppressLint("StaticFieldLeak")
    public LiveData<List<User>> loadTopAtComments() {
        AsyncTask<Void, List<User>, List<User>> task = new AsyncTask<Void, List<User>, List<User>>() {
            @Override
            protected List<User> doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                final UserProfile userProfile = currentUser.getProfile();
                final List<Activity> activities = new Select().from(Activity.class)
                    .where("UserProfile=?", userProfile.getId()).where("type=?", Constant.EVENT_TYPE_COMMENT).execute();
                return getUsersTop(activities);
            }

            @Override
            protected void onPostExecute(List<User> users) {
                super.onPostExecute(users);
                usersLiveData.setValue(users);
            }
        };

        task.execute();
        return usersLiveData;
    }

    /**
     * Builds a ranking from activities, matching users through User.equals via contains and
     * indexOf. Each user's rating is set to 1 when met. A repeat calls ratingUp on the instance
     * already in the list instead of adding a new entry, so users A, B, A give A one ratingUp on
     * top of its starting 1. The sort is stable, so users with equal ratings keep the order they
     * were first met. An empty input gives an empty list.
     */
    public static List<User> getUsersTop(List<Activity> activities) {
        List<User> users = new ArrayList<>();
        for (Activity activity : activities) {
            User user = activity.getUser();
            user.setRating(1);
            if (users.contains(user)) {
                users.get(users.indexOf(user)).ratingUp();
            } else {
                users.add(user);
            }
        }
        Collections.sort(users, userRatingComparator);
        return users;
    }

    @SuppressLint("StaticFieldLeak")
    public void clearNewLikesState() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                UserProfile userProfile = currentUser.getProfile();
                userProfile.getUserState().setNew_likes(0L);
                userProfile.getUserState().save();
                userProfile.save();
                final List<Activity> activities = new Select().from(Like.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId()).where("new=?", true).execute();
                for (Activity activity : activities) {
                    activity.setNew(false);
                    activity.save();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                EventBus.getDefault().post(new UserStateUpdateEvent());
            }
        };

        task.execute();
    }

    @SuppressLint("StaticFieldLeak")
    public void clearNewCommentsState() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                CurrentUser currentUser = CurrentUser.get();
                UserProfile userProfile = currentUser.getProfile();
                userProfile.getUserState().setNew_comments(0L);
                userProfile.getUserState().save();
                userProfile.save();
                final List<Activity> activities = new Select().from(Comment.class)
                        .where("UserProfile=?", CurrentUser.get().getProfile().getId()).where("new=?", true).execute();
                for (Activity activity : activities) {
                    activity.setNew(false);
                    activity.save();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                EventBus.getDefault().post(new UserStateUpdateEvent());
            }
        };

        task.execute();
    }

    /**
     * Its only caller is getActivityEvents, which invokes it from onPostExecute on the main
     * thread, as setValue requires.
     */
    private void pushData(List<Activity> activities) {
        activitiesLiveData.setValue(activities);
    }
}
