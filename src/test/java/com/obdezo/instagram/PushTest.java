/*
 * Feeds push messages to the app's messaging service and plays the host's part: firing the
 * scheduled alarm, reading posted notifications, badge broadcasts and the backend state. push
 * builds a fresh service for each message and hands it a RemoteMessage whose data keys come from
 * the app's string resources. pushAndFire then fires the single alarm that message scheduled and
 * idles the main looper, so the receiver's notification is posted before the test inspects it.
 * Token tests read the device record from StandInServer.state(), polling until it changes.
 */
package com.obdezo.instagram;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.Settings;
import com.obdezo.instagram.data.repository.SettingRepository;
import com.obdezo.instagram.net.fsm.MyFirebaseMessagingService;
import com.obdezo.instagram.net.fsm.NotificationReceiver;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages, the notifications they schedule, and push tokens. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Action the launcher receiver below is registered for; lastBadgeCount looks for broadcasts
     * with it.
     */
    private static final String BADGE_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    private Application app;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        app = RuntimeEnvironment.getApplication();
        // The host's launcher, which takes badge counts.
        ComponentName launcher = new ComponentName("com.android.launcher3", "com.android.launcher3.BadgeReceiver");
        // Registering a receiver with a filter for BADGE_UPDATE makes badge broadcasts resolve to
        // a receiver on this host.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter(BADGE_UPDATE));
    }

    @Test
    public void pushMessageIsScheduledForItsShowWindow() throws Exception {
        // The window closes at midnight (hour 0), so the message always waits for tomorrow's 09:30.
        String content = "{\"title\":\"Hi\",\"message\":\"News\",\"show_start_time\":\"09:30\",\"show_stop_time\":\"00:00\"}";
        push("general", content);

        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        // The alarm must wake the device at 09:30 on the next day; comparing DAY_OF_YEAR still
        // holds across a year end, since both calendars roll over together.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        // The alarm's PendingIntent targets NotificationReceiver and carries the type and the
        // content string unchanged.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("general", fired.getStringExtra("type"));
        assertEquals(content, fired.getStringExtra("content"));

        // A second message before the alarm fires takes the first one's place.
        String later = content.replace("News", "More news");
        push("general", later);
        assertEquals(later, shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent().getStringExtra("content"));
    }

    @Test
    public void generalNotificationRaisesBadgeAndItsTapOpensTheApp() throws Exception {
        Host.logIn("anna.travels", "sunrise2019");

        pushAndFire("general", "{\"title\":\"Hi\",\"message\":\"News\",\"time_showing\":60000}");

        // A general message is posted under ADS_NOTIFICATION_ID on the "ads" channel and raises
        // the badge to 1.
        Notification shown = notifications().getNotification(MyFirebaseMessagingService.ADS_NOTIFICATION_ID);
        assertEquals("ads", shown.getChannelId());
        assertEquals(1, lastBadgeCount());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        // Opening the app from the tap must land on NavigationActivity, clear the badge back to 0
        // and log the visit on the server.
        Activity opened = Host.followStartedActivities(Host.launch(tap));
        assertTrue(opened instanceof NavigationActivity);
        assertEquals(0, lastBadgeCount());
        Host.waitFor("the visit log", () -> serverState().contains("visitsFromPush"));
    }

    @Test
    public void eachTypePostsOnlyWhenItsGateAllows() throws Exception {
        Host.logIn("anna.travels", "sunrise2019");

        // The installed version is 41: only a newer one is offered, on this app's store page.
        pushAndFire("update", "{\"version\":41}");
        // Version 41 is not newer than the installed one, so nothing is posted; 41.5 is.
        assertTrue(notifications().getAllNotifications().isEmpty());
        pushAndFire("update", "{\"version\":41.5,\"button\":\"Update\"}");
        Notification update = notifications().getNotification(MyFirebaseMessagingService.ADS_NOTIFICATION_ID);
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(update.contentIntent).getSavedIntent().getDataString());

        // An installed app is not advertised; another one is, with its store page.
        manager().cancelAll();
        pushAndFire("ads", "{\"url\":\"" + app.getPackageName() + "\"}");
        assertTrue(notifications().getAllNotifications().isEmpty());
        pushAndFire("ads", "{\"url\":\"com.example.other\",\"button\":\"Get\"}");
        assertEquals("market://details?id=com.example.other", shadowOf(notifications()
                .getNotification(MyFirebaseMessagingService.ADS_NOTIFICATION_ID).contentIntent).getSavedIntent().getDataString());

        // The user's settings turn updates and events off.
        manager().cancelAll();
        Settings settings = SettingRepository.create().getSettings();
        settings.setUpdatesAppEnabled(false);
        settings.setEventsEnabled(false);
        SettingRepository.create().saveSettings(settings);
        // Polls until the saved settings read back with events off, so the pushes below see the
        // new gates.
        Host.waitFor("the saved settings", () -> !SettingRepository.create().getSettings().isEventsEnabled());
        pushAndFire("update", "{\"version\":42}");
        pushAndFire("general", "{\"title\":\"Hi\",\"message\":\"News\"}");
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void newTokenIsStoredAndAddedOrChangedByLoginState() throws Exception {
        // Before any login the token is added (add-token); after login a new token changes it
        // (change-token).
        service().onNewToken("token-one");
        Host.waitFor("the added token", () -> device().has("fcm_token"));
        assertEquals("token-one", device().get("fcm_token").getAsString());
        assertEquals("add-token", device().get("fcm_token_by").getAsString());
        // The token is also kept locally under KEY_PUSH_TOKEN in the SharePref preferences.
        assertEquals("token-one", app.getSharedPreferences("SharePref", Context.MODE_PRIVATE)
                .getString("KEY_PUSH_TOKEN", null));

        Host.logIn("anna.travels", "sunrise2019");
        service().onNewToken("token-two");
        Host.waitFor("the changed token", () -> device().get("fcm_token").getAsString().equals("token-two"));
        assertEquals("change-token", device().get("fcm_token_by").getAsString());
    }

    // The host's part: Google's push service hands the app a message, the alarm fires.

    private MyFirebaseMessagingService service() {
        // A new service instance, created through Robolectric's lifecycle, for every call.
        return Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    private void push(String type, String content) {
        Map<String, String> data = new HashMap<>();
        // Keys come from the same string resources the service reads its data by.
        data.put(app.getString(R.string.key_notification_data_type), type);
        data.put(app.getString(R.string.key_notification_data_content), content);
        service().onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").setData(data).build());
    }

    private void pushAndFire(String type, String content) throws Exception {
        push(type, content);
        // Fires the one scheduled alarm and idles the main looper so the receiver's work runs; no
        // alarm may be left afterwards.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(alarms().peekNextScheduledAlarm());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager manager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    private int lastBadgeCount() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Scans newest first, so the latest badge count wins; -1 means no badge broadcast was
        // sent.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (BADGE_UPDATE.equals(sent.get(i).getAction())) return sent.get(i).getIntExtra("badge_count", -1);
        }
        return -1;
    }

    private static String serverState() {
        try {
            return StandInServer.state();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The backend's record of the device that sent a push token. */
    private static JsonObject device() {
        // Returns the first device holding an fcm_token, or an empty object, so has("fcm_token")
        // stays false while the polls wait.
        JsonObject devices = new JsonParser().parse(serverState()).getAsJsonObject().getAsJsonObject("devices");
        for (Map.Entry<String, JsonElement> device : devices.entrySet()) {
            if (device.getValue().getAsJsonObject().has("fcm_token")) return device.getValue().getAsJsonObject();
        }
        return new JsonObject();
    }
}
