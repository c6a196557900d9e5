/*
 * Ranks the users who appear in the current user's activities by how many activities each has,
 * once over all time and once for the current month, keeping the top ten of each. update() reads
 * the activities on an AsyncTask thread, builds both rankings there, then publishes them to the
 * two LiveData objects on the main thread. Each ranking is built from fresh User copies, so the
 * stored users' ratings are never changed.
 */
package com.obdezo.instagram.data.repository;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.os.AsyncTask;
import android.support.annotation.WorkerThread;

import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.model.Activity;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FansRepository {

    /**
     * Upper bound on entries in each published list.
     */
    private static final int LIMIT = 10;
    private final MutableLiveData<List<User>> dataForAllTime;
    private final MutableLiveData<List<User>> dataForMonth;

    /**
     * Orders users by rating, highest first; Collections.sort is stable, so tied users keep the
     * order in which they first appeared.
     */
    private static Comparator<User> userRatingComparator = (u1, u2) -> {
        return Integer.compare(u2.getRating(), u1.getRating());
    };

    public FansRepository() {
        dataForAllTime = new MutableLiveData<>();
        dataForMonth = new MutableLiveData<>();
    }

    public MutableLiveData<List<User>> getFansForAllTime() {
        return dataForAllTime;
    }

    public MutableLiveData<List<User>> getFansForMonth() {
        return dataForMonth;
    }

    /**
     * Runs off the main thread. Only activities dated in the current month are counted.
     */
    @WorkerThread
    private List<User> sortByMonth(List<Activity> activities) {
        List<User> users = new ArrayList<>();

        for (Activity activity : activities) {
            if (activity.getUser() == null) {
                continue;
            }

            // For example 1500000000 is below 10^12, so it is treated as seconds and becomes
            // 1500000000000; values of 10^12 or more are taken as milliseconds already.
            long timestamp = activity.getTimestamp();

            // timestamps given in seconds are converted to milliseconds
            if (timestamp < 1000000000000L) {
                timestamp = timestamp * 1000L;
            }
            if (!DateTimeUtils.isCurrentMouth(timestamp)) {
                continue;
            }
            // A copy counting this activity, so the activity's user and the other list keep their ratings.
            User user = activity.getUser();
            user = new User(user.getUserId(), user.getUsername(), user.getFull_name(), user.getProfile_pic_url(), user.getTypename(), 1);

            // Linear merge by userId: activities from users 5, 7, 5 give [5 with rating 2, 7 with
            // rating 1].
            boolean isExists = false;
            for (User u : users) {
                if (user.getUserId() == u.getUserId()) {
                    isExists = true;
                    u.ratingUp();
                    break;
                }
            }

            if (!isExists) {
                users.add(user);
            }
        }

        // Sorting happens before the limit, so the cut keeps the highest-rated users.
        Collections.sort(users, userRatingComparator);

        return applyLimit(users);
    }

    @WorkerThread
    private List<User> sortByAllTime(List<Activity> activities) {
        List<User> users = new ArrayList<>();

        for (Activity activity : activities) {
            if (activity.getUser() == null) {
                continue;
            }
            User user = activity.getUser();
            // Separate copies starting at 1, so this count stays independent of the monthly pass
            // over the same activities.
            user = new User(user.getUserId(), user.getUsername(), user.getFull_name(), user.getProfile_pic_url(), user.getTypename(), 1);

            boolean isExists = false;
            for (User u : users) {
                if (user.getUserId() == u.getUserId()) {
                    isExists = true;
                    u.ratingUp();
                    break;
                }
            }

            if (!isExists) {
                users.add(user);
            }
        }

        Collections.sort(users, userRatingComparator);

        return applyLimit(users);
    }

    /**
     * Returns a new list holding the first min(size, 10) users; an empty input gives an empty
     * list.
     */
    private List<User> applyLimit(List<User> users) {
        List<User> result = new ArrayList<>();

        int limit;

        if (users.size() > LIMIT) {
            limit = LIMIT;
        } else {
            limit = users.size();
        }

        for (int i = 0; i < limit; i++) {
            result.add(users.get(i));
        }

        return result;
    }

    @SuppressLint("StaticFieldLeak")
    public void update() {
        AsyncTask<Void, List<List<User>>, List<List<User>>> asyncTask = new AsyncTask<Void, List<List<User>>, List<List<User>>>() {
            @Override
            protected List<List<User>> doInBackground(Void... voids) {
                // Both rankings are computed from the same activity list in one background run.
                List<Activity> activities = CurrentUser.get().getProfile().getActivities();
                List<User> allUsers = sortByAllTime(activities);
                List<User> users = sortByMonth(activities);

                List<List<User>> lists = new ArrayList<>();
                lists.add(allUsers);
                lists.add(users);

                return lists;
            }

            @Override
            protected void onPostExecute(List<List<User>> lists) {
                super.onPostExecute(lists);
                // Index 0 is the all-time list and index 1 the monthly list, matching the order
                // they were added in doInBackground.
                dataForAllTime.setValue(lists.get(0));
                dataForMonth.setValue(lists.get(1));
            }
        };
        asyncTask.execute();
    }
}
