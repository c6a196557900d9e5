/*
 * Keeps an estimate of how many requests were made in the last hour, against a limit of 150.
 * onRequest adds one for each request. A minute-tick receiver takes away the share that an even
 * rate of 150 per hour allows each minute. register starts the ticks and restores a saved count,
 * reduced by the time that has passed since it was saved. unregister stops the ticks and saves the
 * count with a timestamp through CurrentUser. A single listener is told of each new value.
 */
package com.obdezo.instagram.sync;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.util.Log;

import com.obdezo.instagram.data.CurrentUser;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class RequestLimitManager {

    private static final String LOG_TAG = RequestLimitManager.class.getName();
    private static final String STATE_KEY = "last_state";
    private static final int REQUEST_LIMIT = 150;
    /**
     * 3600 / 150 = 24 seconds of allowance for each request.
     */
    private static final long SECONDS_PER_REQUEST = TimeUnit.HOURS.toSeconds(1) / REQUEST_LIMIT;
    static final long REQUESTS_TIMEOUT = TimeUnit.MINUTES.toMillis(1);
    private static RequestLimitManager instance;
    private RequestListener requestListener;
    private long requestCounter = 0;
    private BroadcastReceiver timeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Integer division gives 60 / 24 = 2, so each tick takes off 2 requests. Example: a
            // count of 5 becomes 3, and a count of 1 becomes 0 rather than going negative.
            long requestsPerMinute = TimeUnit.MINUTES.toSeconds(1)
                    / SECONDS_PER_REQUEST;
            if (requestCounter > 0) {
                requestCounter = requestsPerMinute >= requestCounter ? 0 : requestCounter - requestsPerMinute;
            }
            if (requestListener != null) {
                requestListener.onRequest(requestCounter);
            }
        }
    };

    private RequestLimitManager() {
    }

    public void onRequest() {

        requestCounter++;
        if (requestListener != null) {
            requestListener.onRequest(requestCounter);
        }
    }

    /**
     * True while fewer than 150 requests are counted; at or above the limit it logs and returns
     * false.
     */
    boolean isRequestAvailable() {

        if (requestCounter >= REQUEST_LIMIT) {
            Log.i(LOG_TAG, "LIMIT!");
        }
        return requestCounter < REQUEST_LIMIT;
    }

    @SuppressLint("StaticFieldLeak")
    private void init() {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {

                State state = CurrentUser.get().getRequestLimitState();
                // With no saved state, a time of 0 makes the elapsed time so large that the
                // restored count clamps to 0.
                if (state == null) state = new State(0, 0);
                long milliseconds = Calendar.getInstance().getTime().getTime() - state.time;
                long resumteSeconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
                // Example: 100 requests saved 10 minutes ago give 600 / 24 = 25, which leaves 75.
                long count = state.requestCount - (resumteSeconds / SECONDS_PER_REQUEST);
                requestCounter = count >= 0 ? count : 0;
                return null;
            }
        }.execute();
    }

    public void register(Context context) {

        // ACTION_TIME_TICK is sent once a minute, and only to receivers registered in code like
        // this one.
        context.registerReceiver(timeReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        init();
    }

    public void unregister(Context context) {

        context.unregisterReceiver(timeReceiver);
        // Saving on unregister lets the next init decay the count by the time the app was not
        // registered.
        save();
    }

    public void setRequestListener(RequestListener requestListener) {

        this.requestListener = requestListener;
    }

    public interface RequestListener {

        void onRequest(long value);
    }

    public void save() {

        State requestLimitState = new State(Calendar.getInstance().getTime().getTime(), requestCounter);
        // The State and the timestamp are stored together, so init can work out how many seconds
        // have passed since.
        CurrentUser.get().saveRequestLimitState(requestLimitState).save();
    }

    public static class State implements Serializable {

        long time;
        long requestCount;

        State(long time, long requestCount) {
            this.time = time;
            this.requestCount = requestCount;
        }
    }

    public static RequestLimitManager getInstance() {

        if (instance == null) {
            instance = new RequestLimitManager();
        }
        return instance;
    }
}
