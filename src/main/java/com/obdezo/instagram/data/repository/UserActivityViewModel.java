/*
 * Holds the activity list for a screen. load creates the repository on its first call and returns
 * that repository's LiveData. Every call, first or later, starts a new getActivityEvents query
 * that refills the same LiveData, so observers registered once see each refresh.
 */
package com.obdezo.instagram.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.obdezo.instagram.data.model.Activity;

import java.util.List;

public class UserActivityViewModel extends ViewModel {
    private UserActivityRepository repository;
    private MutableLiveData<List<Activity>> activityLiveData;
    @Override
    protected void onCleared() {

    }

    public LiveData<List<Activity>> load() {
        if (activityLiveData == null) {
            repository = UserActivityRepository.create();
            activityLiveData = repository.getActivitiesLiveData();
        }
        repository.getActivityEvents();
        return activityLiveData;
    }
}
