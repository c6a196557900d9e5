/*
 * Receives Firebase Cloud Messaging pushes and does not show them at once. Instead it schedules a
 * broadcast to NotificationReceiver that carries the message's type and content strings.
 * getStartTime sets the delivery time by reading an optional show window from the content JSON and
 * moving the alarm into that window. When a new registration token arrives, the token is saved in
 * preferences and sent to the server through ServerApiRepository. Login state decides whether the
 * server's token is replaced or a first token is added.
 */
package com.obdezo.instagram.net.fsm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.repository.ServerApiRepository;
import com.obdezo.instagram.likes.common.entity.NotificationContent;
import com.obdezo.instagram.util.UserDataUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public final static String LOG_TAG = MyFirebaseMessagingService.class.getName();
    /**
     * These four channel IDs are also the values of the message type field. NotificationReceiver
     * compares the type against them to choose how to build the notification.
     */
    public final static String NOTIFICATION_UPDATE_CHANNEL_ID = "update";
    public final static String NOTIFICATION_ADS_CHANNEL_ID = "ads";
    public static final String NOTIFICATION_GENERAL_CHANNEL_ID = "general";
    public static final String NOTIFICATION_APP_SETTINGS_CHANNEL_ID = "app_settings";
    /**
     * Every push is posted under this one notification ID, so each shown push replaces the
     * previous one.
     */
    public static final int ADS_NOTIFICATION_ID = 123;

    private ServerApiRepository serverApiRepository;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Any failure here, such as a missing service, drops the message; it is only logged.
        try {
            String keyType = getString(R.string.key_notification_data_type);
            String keyContent = getString(R.string.key_notification_data_content);

            // Either value is null when the message lacks that key, and it is passed on unchanged.
            String type = remoteMessage.getData().get(keyType);
            String content = remoteMessage.getData().get(keyContent);
            // Every message uses the same request code and target, so all pushes share one
            // PendingIntent: the latest message's extras replace the earlier ones, and
            // AlarmManager.set replaces an earlier pending alarm for it.
            int requestCode = 100;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode,
                    new Intent(this, NotificationReceiver.class)
                            .putExtra(keyType,type)
                            .putExtra(keyContent,content),
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // The notification itself is built by NotificationReceiver at the scheduled time
            AlarmManager alarmManager = (AlarmManager)getSystemService(ALARM_SERVICE);
            alarmManager.set(AlarmManager.RTC_WAKEUP, getStartTime(content), pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the alarm time in epoch milliseconds. Only the hour of the stop time and the hour
     * and minute of the start time are used. Example with start "09:00" and stop "21:00": at 22:15
     * the alarm is set for 09:00:00 tomorrow, at 07:40 for 09:00:00 today, and at 12:30 the
     * current time is kept. Content without both times leaves the current time, and a parse error
     * also returns the current time.
     */
    private long getStartTime(String content) {
        Calendar calendar = Calendar.getInstance();
        try {

            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            NotificationContent notificationContent = new Gson().fromJson(content, NotificationContent.class);
            if (notificationContent != null &&
                    !TextUtils.isEmpty(notificationContent.getShowStartTime()) && !TextUtils.isEmpty(notificationContent.getShowStopTime())) {
                // "HH:mm" parses only a time of day; the parsed Date's calendar date is never
                // read, only its hour and minute.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");

                Date date = sdf.parse(notificationContent.getShowStartTime());
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(date);

                int hourStart = calendarStart.get(Calendar.HOUR_OF_DAY);
                date = sdf.parse(notificationContent.getShowStopTime());
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.setTime(date);
                int hourEnd = calendarEnd.get(Calendar.HOUR_OF_DAY);
                // At or after the stop hour the window has closed for today, so the next start is
                // moved to the following day.
                if (currentHour >= hourEnd) {
                    calendar.add(Calendar.DATE, 1);
                    calendar.set(Calendar.HOUR_OF_DAY, hourStart);
                    calendar.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
                    calendar.set(Calendar.SECOND, 0);
                } else if(currentHour <= hourStart){
                    calendar.set(Calendar.HOUR_OF_DAY, hourStart);
                    calendar.set(Calendar.MINUTE, calendarStart.get(Calendar.MINUTE));
                    calendar.set(Calendar.SECOND, 0);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
            return Calendar.getInstance().getTimeInMillis();
        }
        return calendar.getTimeInMillis();
    }


    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        initRepository();
        UserDataUtils.storeStringToPref(this, "KEY_PUSH_TOKEN", token);
        // A logged-in user's token replaces the one the server holds; otherwise the token is added
        // as a new one.
        if (CurrentUser.get().isUserLogin()) {
            serverApiRepository.changeToken(token);
        } else {
            serverApiRepository.addToken(token);
        }

        Log.i("initFirebase", "send token - " + token);
    }

    /**
     * Creates a new repository on each call. onNewToken calls this before using the field, which
     * stays null until then.
     */
    private void initRepository() {
        serverApiRepository = ServerApiRepository.create();
    }

}
