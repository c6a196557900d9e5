/*
 * Keeps an hourly cycle of activity updates going while a user is logged in. Each start is handled
 * in onStartCommand. On Android O and later it first enters the foreground. If a user is logged
 * in, it then starts UserActivityAnalysisService, and it stops itself at once. Stopping leads to
 * onDestroy, which sets a wake-up alarm one hour ahead. The alarm's broadcast reaches
 * ActivitiesUpdateReceiver, which starts this service again and so closes the loop.
 */
package com.obdezo.instagram.sync;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.util.Constant;

import java.util.concurrent.TimeUnit;

public class ActivitiesUpdaterService extends JobIntentService {

    private static final String LOG_TAG = ActivitiesUpdaterService.class.getName();
    /**
     * One hour in milliseconds, which onDestroy adds to the current wall-clock time to set the
     * next alarm.
     */
    private static final long PERIOD = TimeUnit.HOURS.toMillis(1);
    private CurrentUser currentUser;

    @Override
    protected void onHandleWork(@NonNull Intent intent) {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // This has to come first, because a service started through startForegroundService must
        // call startForeground soon after it starts on Android O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) initForeground();
        currentUser = CurrentUser.get();
        if (currentUser.isUserLogin()) startActivityAnalysisService();
        // The service stops right after handing off the work. The onDestroy that follows is what
        // schedules the next run.
        stopSelf();
        return START_STICKY;
    }

    private void startActivityAnalysisService() {

        ComponentName component = new ComponentName(getPackageName(), UserActivityAnalysisService.class.getName());
        // An hourly run updates the activities only; it does not go on to the media analysis.
        ContextCompat.startForegroundService(this, new Intent().setComponent(component)
                .putExtra(Constant.SINGLE_TASK_KEY, true));
    }

    @Override
    public void onDestroy() {

        // The login check here means that once the user is logged out, no new alarm is set and the
        // hourly cycle ends.
        if (currentUser.isUserLogin()) {

            ((AlarmManager) getSystemService(ALARM_SERVICE))
                    .set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + PERIOD,
                            createIntent());
        }
    }

    /**
     * Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent for the receiver.
     * Only the newest alarm then starts this service, through ActivitiesUpdateReceiver, which
     * starts it in the foreground.
     */
    private PendingIntent createIntent() {

        return PendingIntent.getBroadcast(this, 0,
                new Intent(this, ActivitiesUpdateReceiver.class),
                PendingIntent.FLAG_CANCEL_CURRENT);
    }

    @TargetApi(26)
    private void initForeground() {

        String NOTIFICATION_CHANNEL_ID = "activities_updater_channel_0";
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        Notification notification = notificationBuilder.setContentTitle("")
                .setContentText("").build();
        // Id 1 differs from the id 2 used by UserActivityAnalysisService, so the two services'
        // foreground notifications are kept apart.
        startForeground(1, notification);
    }
}
