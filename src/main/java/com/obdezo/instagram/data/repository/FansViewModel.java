/*
 * Holds one FansRepository per ViewModel and exposes its two ranking LiveData objects. Any getter
 * or update() creates the repository on first use, which also starts the first load; later
 * update() calls reload both rankings.
 */
package com.obdezo.instagram.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.obdezo.instagram.data.model.User;

import java.util.List;

public class FansViewModel extends ViewModel {
    private FansRepository repository;
    private LiveData<List<User>> liveDataForAllTime;
    private LiveData<List<User>> liveDataForMouth;

    public void init() {
        // Repeated calls return here, so only one repository exists and the first load is started
        // only once.
        if (repository != null) {
            return;
        }
        repository = new FansRepository();
        repository.update();

        liveDataForAllTime = repository.getFansForAllTime();
        liveDataForMouth = repository.getFansForMonth();
    }

    public LiveData<List<User>> getLiveDataForAllTime() {
        if (liveDataForAllTime == null) {
            init();
        }
        return liveDataForAllTime;
    }

    public LiveData<List<User>> getLiveDataForMouth() {
        if (liveDataForMouth == null) {
            init();
        }
        return liveDataForMouth;
    }

    /**
     * When the repository is missing, init already runs the first load, so update is not called a
     * second time.
     */
    public void update() {
        if (repository == null) {
            init();
        } else {
            repository.update();
        }
    }

    @Override
    protected void onCleared() {
    }
}
