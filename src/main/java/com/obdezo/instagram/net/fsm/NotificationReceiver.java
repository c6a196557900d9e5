/*
 * Builds and posts the notification for a broadcast scheduled by MyFirebaseMessagingService. It
 * reads the type and JSON content extras and applies type-specific checks: the installed version,
 * user settings, and whether the advertised app is already installed. It then builds one of three
 * notification layouts. An unknown type, a null type or any exception in this stage ends the call
 * without showing anything. On Android O and later it then makes sure the "ads" channel exists.
 * Finally it posts under the single ID ADS_NOTIFICATION_ID, so a new notification replaces the one
 * shown before.
 */
package com.obdezo.instagram.net.fsm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.google.gson.Gson;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.repository.SettingRepository;
import com.obdezo.instagram.likes.common.entity.NotificationContent;
import com.obdezo.instagram.ui.activity.SplashActivity;
import com.obdezo.instagram.util.NavigationUtils;
import com.obdezo.instagram.util.NotificationUtils;

public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // Assigned in each handled case of the switch; every other path returns before the final
        // notify reads it.
        NotificationCompat.Builder notificationBuilder;

        try {
            String keyType = context.getString(R.string.key_notification_data_type);
            String keyContent = context.getString(R.string.key_notification_data_content);

            String type = intent.getStringExtra(keyType);
            String content = intent.getStringExtra(keyContent);

            Gson gson = new Gson();
            // Supplies the message, title, button, url, version and display time used below. A
            // null result makes the first getter call throw, and the outer catch turns that into a
            // silent return.
            NotificationContent notificationContent = gson.fromJson(
                    content,
                    NotificationContent.class);

            // A null type makes this equals call throw, which ends the method through the catch
            // below.
            if (type.equals(MyFirebaseMessagingService.NOTIFICATION_UPDATE_CHANNEL_ID)) {
                // Installed app version
                Double currentVersion = Double.parseDouble("41");
                // Example: a pushed version of 42 passes this check, while 41 or lower is dropped.
                // The push is also dropped when the user has turned update notifications off.
                if (currentVersion >= notificationContent.getVersion()) {
                    return;
                }
                if (!SettingRepository.create().getSettings().isUpdatesAppEnabled()) {
                    return;
                }
            }


            // General pushes depend only on the events setting.
            if (type.equals(MyFirebaseMessagingService.NOTIFICATION_GENERAL_CHANNEL_ID)) {
                if (!SettingRepository.create().getSettings().isEventsEnabled()) {
                    return;
                }
            }

            if (type.equals(MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID)) {

                // An ad whose url names an app that is already on the device is not shown.
                if (NavigationUtils.isAppInstalled(AppApplication.getInstance(), notificationContent.getUrl())) {
                    return;
                }
            }

            // Passed to setTimeoutAfter, so the notification is removed after this many
            // milliseconds.
            long timeShowing = notificationContent.getTimeShowing();

            switch (type) {

                case MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID: {

                        PendingIntent marketPendingIntent = null;
                        Intent marketIntent;
                        marketIntent =
                                new Intent(Intent.ACTION_VIEW,
                                        NavigationUtils
                                                .getMarketPageUri(AppApplication.getInstance(),
                                                        notificationContent.getUrl()));
                        // Request code 0 with FLAG_UPDATE_CURRENT means a matching earlier
                        // PendingIntent gets the new extras instead of a second one being made.
                        marketPendingIntent = PendingIntent.getActivity(context, 0,
                                marketIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                        // The message goes into a MessagingStyle with timestamp 0 and the push
                        // title as its sender; the style's own display name is an empty string.
                        NotificationCompat.MessagingStyle.Message message =
                                new NotificationCompat.MessagingStyle.Message(
                                        notificationContent.getMessage(),
                                        0,
                                        notificationContent.getTitle());

                        // Tapping the notification and tapping its single action button both open
                        // the market page. Auto-cancel removes the notification after the tap.
                        notificationBuilder = new NotificationCompat.Builder(context,
                                MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(marketPendingIntent)
                                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                                .setDefaults(Notification.DEFAULT_ALL)
                                .addAction(0, notificationContent.getButton(), marketPendingIntent)
                                .setPriority(NotificationCompat.PRIORITY_HIGH)
                                .setVibrate(new long[0])
                                .setTimeoutAfter(timeShowing)
                                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                        R.mipmap.ic_launcher))
                                .setAutoCancel(true)
                                .setStyle(new NotificationCompat.MessagingStyle("")
                                        .addMessage(message));

                    break;
                }
                case MyFirebaseMessagingService.NOTIFICATION_GENERAL_CHANNEL_ID: {

                    NotificationCompat.MessagingStyle.Message message =
                            new NotificationCompat.MessagingStyle.Message(
                                    notificationContent.getMessage(),
                                    0,
                                    notificationContent.getTitle());

                    // The from_push extra lets the splash screen tell that it was opened from a
                    // notification.
                    Intent intentSplash = new Intent(context, SplashActivity.class);
                    intentSplash.putExtra("from_push", true);
                    // The current time, truncated to an int, serves as the request code, so
                    // successive general pushes get separate PendingIntents instead of updating
                    // one.
                    PendingIntent splashPendingIntent = PendingIntent.getActivity(context,
                            (int) System.currentTimeMillis(),
                            intentSplash, PendingIntent.FLAG_UPDATE_CURRENT);

                    // Like the ads and update builders, this one posts to the ads channel ID,
                    // which is the only channel this receiver creates.
                    notificationBuilder = new NotificationCompat.Builder(context,
                            MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(splashPendingIntent)
                            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setTimeoutAfter(timeShowing)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setAutoCancel(true)
                            .setVibrate(new long[0])
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_launcher))
                            .setStyle(new NotificationCompat.MessagingStyle("")
                                    .addMessage(message));
                    break;
                }
                case MyFirebaseMessagingService.NOTIFICATION_UPDATE_CHANNEL_ID: {

                    PendingIntent marketPendingIntent = null;
                    Intent marketIntent;
                    // Unlike the ads case, this market URI is built without a url, so the
                    // content's url is not used for updates.
                    marketIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    NavigationUtils.getMarketPageUri(AppApplication.getInstance())
                            );
                    marketPendingIntent = PendingIntent.getActivity(context, 0,
                            marketIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.MessagingStyle.Message message =
                            new NotificationCompat.MessagingStyle.Message(
                                    notificationContent.getMessage(),
                                    0,
                                    notificationContent.getTitle());


                    notificationBuilder = new NotificationCompat.Builder(context,
                            MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(marketPendingIntent)
                            .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                            .setDefaults(Notification.DEFAULT_ALL)
                            .addAction(0, notificationContent.getButton(), marketPendingIntent)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVibrate(new long[0])
                            .setTimeoutAfter(timeShowing)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                                    R.mipmap.ic_launcher))
                            .setAutoCancel(true)
                            .setStyle(new NotificationCompat.MessagingStyle("")
                                    .addMessage(message));

                    break;
                }
                // Types other than the three handled channel IDs are not shown.
                default: {
                    return;
                }

            }
        } catch (Throwable e) {
            return;
        }
        // Channel setup has its own catch, so a failure here still leaves the notification to be
        // posted below.
        try {
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from Android O; earlier versions rely on the
            // priority and defaults set on the builder.
            if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = notificationManager.getNotificationChannel(
                        MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID);

                // An existing channel is left as it is, so the settings below apply only when it
                // is first created.
                if (channel == null) {
                    // With IMPORTANCE_LOW on Android O and later, the channel's importance, not
                    // setPriority on the builder, decides how intrusive the notification is.
                    channel = new NotificationChannel(
                            MyFirebaseMessagingService.NOTIFICATION_ADS_CHANNEL_ID,
                            context.getString(R.string.notification_channel_name_ads),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(context
                            .getString(R.string.notification_channel_description_ads));
                    channel.enableVibration(false);
                    channel.enableLights(true);
                    channel.setLightColor(Color.GREEN);
                    channel.setShowBadge(false);
                    channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Throwable e) {
        }
        // A null manager skips both the badge update and the notification.
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationUtils.showIncreasedShortcutBadger(
                    AppApplication.getInstance());
            notificationManager.notify(MyFirebaseMessagingService.ADS_NOTIFICATION_ID, notificationBuilder.build());
        }
    }
}
