/*
 * Robolectric tests of the main screen and the work behind it, each logging in against
 * StandInServer, whose JSON state changeServer edits before or during a test. NavigationActivity
 * is driven through its drawer rows and the fragments it hosts, which screen and onTop read from
 * the two fragment containers. Work the app posts with delays only runs when a test moves the main
 * looper clock on, through clockOn or waitWithClock, and services the app starts are run by hand
 * with runService; that is how the chain of profile, activity feed and media steps, the hourly
 * alarm and the popups are moved on. The fixed 360 by 800 dp screen keeps the number of laid-out
 * rows steady, which the row helpers rely on because they read only laid-out children.
 */
package com.obdezo.instagram;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.likes.views.fragments.LifoFragment;
import com.obdezo.instagram.sync.UserActivityAnalysisService;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.adapter.TopEventsAdapter;
import com.obdezo.instagram.ui.dialog.RatingDialog;
import com.obdezo.instagram.ui.dialog.StateShareDialog;
import com.obdezo.instagram.ui.fragment.AnalysisContentFragment;
import com.obdezo.instagram.ui.fragment.AnalysisStatsFragment;
import com.obdezo.instagram.ui.fragment.GuestsFragment;
import com.obdezo.instagram.ui.fragment.UserProfileFragment;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import androidx.test.platform.app.InstrumentationRegistry;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and what runs behind it: drawer, Guests, Analysis, the analysis chain, rating, server popups. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class MainScreenTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the state this prepares, so each test's own login is the only
        // one.
        Host.setUp();
    }

    @Test
    public void drawerFollowsTheConfigurationOpensScreensAndIsRestoredOffline() throws Exception {
        // The configuration turns two sections off and makes analysis the default screen; the five
        // drawer items expected below follow from it in this order.
        changeServer(s -> {
            JsonObject config = s.getAsJsonObject("config");
            config.getAsJsonObject("sections").addProperty("fans", 0);
            config.getAsJsonObject("sections").addProperty("tape", 0);
            config.addProperty("max_version_for_subscribers_display", 40);
            config.addProperty("default_section", "analysis");
        });
        NavigationActivity main = logIn();
        ImageView picture = header(main).findViewById(R.id.profile_image);
        // The placeholder drawable is kept so the header wait can tell when the loaded profile
        // picture replaced it.
        Drawable noPhoto = picture.getDrawable();
        List<String> items = Arrays.asList("Full analysis", "Guests", "Repost", "New followers", "Getting likes");
        // The titles are compared as a whole ordered list, so an extra, missing or reordered item
        // fails.
        Host.waitFor("the drawer of the configuration", () -> drawerTitles(main).equals(items));
        Host.waitFor("the default screen", () -> screen(main) instanceof AnalysisStatsFragment);
        Host.waitFor("the header", () -> "anna.travels".contentEquals(headerName(main))
                && picture.getDrawable() != noPhoto);

        drawerRow(main, "Guests").performClick();
        Host.waitFor("Guests", () -> screen(main) instanceof GuestsFragment);
        drawerRow(main, "Getting likes").performClick();
        Host.waitFor("the likes hub", () -> screen(main) instanceof LifoFragment);
        // The likes hub writes 0 under MODE_APP; -1 is only the default, so a missing key fails
        // the check.
        assertEquals(0, main.getSharedPreferences("SharePref", Context.MODE_PRIVATE).getInt("MODE_APP", -1));

        // The next start without the backend: the stored configuration and default screen still apply.
        StandInServer.stop();
        try {
            // A new process on the same stored data must rebuild the drawer and default screen
            // while the server is down.
            NavigationActivity offline = openAgain();
            Host.waitFor("the restored drawer", () -> drawerTitles(offline).equals(items));
            assertTrue(screen(offline) instanceof AnalysisStatsFragment);
            assertEquals("anna.travels", headerName(offline).toString());
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void guestsShowTheUsersOfTheActivityFeedAndOpenTheirProfiles() throws Exception {
        NavigationActivity main = logIn();
        // Guests gets its data from the chain's activity step, so the chain runs before the grid
        // is read.
        letTheChainRun(main);
        RecyclerView grid = screen(main).getView().findViewById(R.id.rv_guests);
        // 14 is the size of the activity feed the chain stores; the data shows after a short
        // delay, so the clock runs while waiting.
        waitWithClock("the guests", () -> grid.getAdapter().getItemCount() == 14 && grid.getChildCount() > 0);

        View newest = grid.getChildAt(0);
        // The first laid-out cell must be the newest guest.
        assertEquals("eva.art", ((TextView) newest.findViewById(R.id.tv_user_name)).getText().toString());
        newest.performClick();
        Host.waitFor("the profile", () -> onTop(main) instanceof UserProfileFragment);
        // The profile screen gets the guest as a parcelable User under the "user" argument.
        assertEquals("eva.art", ((User) onTop(main).getArguments().getParcelable("user")).getUsername());
    }

    @Test
    public void analysisCountsOpenTheirListsAndShareTheStatsCard() throws Exception {
        NavigationActivity main = logIn();
        drawerRow(main, "Full analysis").performClick();
        Host.waitFor("the analysis screen", () -> screen(main) instanceof AnalysisStatsFragment);
        RecyclerView rows = screen(main).getView().findViewById(R.id.rv_menu);
        // The counts list stays GONE until the chain has analysed the media, so it is checked
        // hidden before the chain runs.
        assertEquals(View.GONE, rows.getVisibility());
        letTheChainRun(main);
        waitWithClock("the counts", () -> rows.getVisibility() == View.VISIBLE && "7".equals(count(rows, "New likes")));
        assertEquals("3", count(rows, "New comments"));
        assertEquals("1", count(rows, "Top videos by views"));

        row(rows, "New likes").performClick();
        Host.waitFor("the new likes", () -> onTop(main) instanceof AnalysisContentFragment);
        RecyclerView likes = onTop(main).getView().findViewById(R.id.rv_data);
        Host.waitFor("the like rows", () -> likes.getAdapter() instanceof TopEventsAdapter
                && likes.getAdapter().getItemCount() == 7);
        main.onBackPressed();
        // Going back after viewing the new likes marks them seen, so the count falls from 7 to 0.
        waitWithClock("the seen likes", () -> "0".equals(count(rows, "New likes")));

        row(rows, "Top posts by likes").performClick();
        Host.waitFor("the top posts", () -> onTop(main) instanceof AnalysisContentFragment);
        RecyclerView posts = onTop(main).getView().findViewById(R.id.rv_data);
        Host.waitFor("the post rows", () -> posts.getChildCount() > 0);
        assertEquals("Morning in Lisbon", ((TextView) posts.getChildAt(0).findViewById(R.id.tv_caption)).getText().toString());
        main.onBackPressed();

        // A tap on a picture just after the list was set again, before its next layout, is let go.
        row(rows, "Top users by likes").performClick();
        Host.waitFor("the top users", () -> onTop(main) instanceof AnalysisContentFragment);
        RecyclerView users = onTop(main).getView().findViewById(R.id.rv_data);
        Host.waitFor("the user rows", () -> users.getChildCount() > 0);
        // notifyDataSetChanged without a layout pass leaves the row's adapter position unknown
        // until the next layout; the tap is then ignored and the same list stays on top.
        users.getAdapter().notifyDataSetChanged();
        users.getChildAt(0).findViewById(R.id.profile_image).performClick();
        // Idling runs anything the tap posted before the top fragment is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(onTop(main) instanceof AnalysisContentFragment);
        main.onBackPressed();

        screen(main).getView().findViewById(R.id.btn_share).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof StateShareDialog);
        assertEquals("New comments - 3", ((TextView) card.findViewById(R.id.tv_new_comments)).getText().toString());
        // The top-post counts are read back from the list instead of being fixed here, so the card
        // only has to match the list.
        assertEquals("Top posts by likes - " + count(rows, "Top posts by likes"),
                ((TextView) card.findViewById(R.id.tv_top_post_at_likes)).getText().toString());
        assertEquals("Top posts by comments - " + count(rows, "Top posts by comments"),
                ((TextView) card.findViewById(R.id.tv_top_post_at_comments)).getText().toString());
        // Idling lets what the card posted when shown finish before the share button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        card.findViewById(R.id.btn_share).performClick();
        Host.waitFor("the share", () -> shadowOf(main).peekNextStartedActivity() != null);
        // The started activity is a chooser that carries the send intent under EXTRA_INTENT, so it
        // is unwrapped first.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.obdezo.file.provider", image.getAuthority());
        byte[] jpeg = Files.readAllBytes(new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                image.getLastPathSegment()).toPath());
        assertEquals((byte) 0xFF, jpeg[0]);
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the card was saved as a JPEG.
        assertEquals((byte) 0xD8, jpeg[1]);
    }

    @Test
    public void chainStoresWhatTheScreensReadAndTheHourlyAlarmRepeatsTheActivityStep() throws Exception {
        NavigationActivity main = logIn();
        letTheChainRun(main);
        // The chain stores its results on the current profile's UserState; these are the numbers
        // the analysis and Guests screens read, e.g. 7 new likes and 3 new comments.
        UserState state = CurrentUser.get().getProfile().getUserState();
        assertEquals(2, state.getFollow());
        assertEquals(14, CurrentUser.get().getProfile().getActivities().size());
        assertEquals(7, state.getNew_likes());
        assertEquals(3, state.getNew_comments());
        assertEquals(4, state.getTop_at_likes());
        assertEquals(3, state.getTop_at_comments());
        assertEquals(7, state.getLike());
        assertEquals(1, state.getVideosCount());
        assertTrue(state.isMedias_loaded());

        // Leaving the screen starts the hourly updater, which arms the alarm for the next run.
        // The flag the chain set is cleared first, so the wait below is for the updater's own run.
        Hawk.delete("guests_loaded");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        // Stopping the activity starts the updater service, which runService then runs as the
        // system would.
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Host.waitFor("the updater's activity run", () -> Hawk.get("guests_loaded", false));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // 3,500,000 ms is about 58 minutes, so the alarm must be armed close to an hour ahead, not
        // soon.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis() + 3_500_000);

        // An hour on, eva likes another post; the alarm's run finds it and stops before the media step.
        changeServer(s -> s.getAsJsonArray("posts").get(3).getAsJsonObject().getAsJsonArray("likes")
                .add(new JsonParser().parse("{\"user\": 1005, \"at\": 1700000300}")));
        // The flag is cleared again so the next wait is for the alarm's run, not the earlier one.
        Hawk.delete("guests_loaded");
        alarms.fireAlarm(alarm);
        // Idling runs what the fired alarm posts, which starts the service taken next.
        shadowOf(Looper.getMainLooper()).idle();
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Host.waitFor("the hourly activity run", () -> Hawk.get("guests_loaded", false));
        // One added like raises new likes from 7 to 8 and the stored feed from 14 to 15 entries.
        assertEquals(8, CurrentUser.get().getProfile().getUserState().getNew_likes());
        assertEquals(15, CurrentUser.get().getProfile().getActivities().size());
        clockOn(2000);
        // Moving 2 s on, the delay after which the chain would take the media step, must start no
        // further service, while the next hourly alarm stays armed.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNotNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void ratingFiveStarsOpensTheStorePage() throws Exception {
        startAgainAndWaitForRating();
        Dialog rating = ratingDialogs().get(0);
        rate(rating, 5);
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Five stars opens the store page for the app and closes the rating dialog.
        assertEquals("market://details?id=com.obdezo", store.getDataString());
        assertFalse(rating.isShowing());
    }

    @Test
    public void ratingBelowFiveThanksOnceAndIsNotAskedAgain() throws Exception {
        NavigationActivity main = startAgainAndWaitForRating();
        Dialog rating = ratingDialogs().get(0);
        rate(rating, 3);
        // Below five stars no activity is started; the thank-you text is shown on the activity's
        // own window instead.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(hasText(main.getWindow().getDecorView(), main.getString(R.string.success_rating)));

        openAgain();
        clockOn(15_000);
        // The shown-dialog list still holds only the first rating dialog after another opening and
        // 15 s, so the prompt isn't repeated.
        assertEquals(1, ratingDialogs().size());
    }

    @Test
    public void serverPopupsShowByTypeEachForItsSessions() throws Exception {
        changeServer(s -> {
            JsonArray popups = s.getAsJsonObject("config").getAsJsonArray("popups");
            // The third popup is turned on, and copies of the second and third are added with new
            // ids and types, one with a start time of 0.
            popups.get(2).getAsJsonObject().addProperty("is_active", 1);
            JsonObject followers = popups.get(1).getAsJsonObject().deepCopy();
            followers.addProperty("id", 4);
            followers.addProperty("type", "subscriptions");
            followers.addProperty("start_time", 0);
            JsonObject release = popups.get(2).getAsJsonObject().deepCopy();
            release.addProperty("id", 5);
            release.addProperty("type", "new_version");
            release.addProperty("object", "com.obdezo.next");
            popups.add(followers);
            popups.add(release);
        });
        // At once: update, followers, new version; the common one after 20 s, the likes one after 60 s.
        NavigationActivity main = logIn();
        Host.waitFor("the popups without delay", () -> popups(false).size() == 3);
        clockOn(60_000);
        // After 60 s the two delayed popups have joined the three shown at once; the count
        // includes dismissed ones.
        assertEquals(5, popups(false).size());

        // tapInPopup presses the view in the first showing popup that has it, so the order of taps
        // decides which popup each id reaches.
        tapInPopup(R.id.install);
        assertEquals("market://details?id=com.obdezo.next", shadowOf(main).getNextStartedActivity().getDataString());
        tapInPopup(R.id.no);
        popup("Update available").findViewById(R.id.image).performClick();
        assertEquals("market://details?id=com.obdezo", shadowOf(main).getNextStartedActivity().getDataString());
        tapInPopup(R.id.btn_get_followers);
        Host.waitFor("the followers hub", () -> screen(main) instanceof LifoFragment);
        // The followers button opens the hub with MODE_APP 1, and the likes button below sets it
        // back to 0.
        assertEquals(1, main.getSharedPreferences("SharePref", Context.MODE_PRIVATE).getInt("MODE_APP", -1));
        tapInPopup(R.id.btn_get_likes);
        assertEquals(0, main.getSharedPreferences("SharePref", Context.MODE_PRIVATE).getInt("MODE_APP", -1));
        popup("Welcome!").findViewById(R.id.button_cancel).performClick();
        // Every popup has been answered or closed, so none is showing any more.
        assertEquals(0, popups(true).size());

        // Only the common popup has a second session; after that none is left.
        openAgain();
        clockOn(60_000);
        // The list of shown dialogs grows from 5 to 6, the common popup's second session, and the
        // third opening adds none.
        assertEquals(6, popups(false).size());
        assertNotNull(popup("Welcome!"));
        openAgain();
        clockOn(60_000);
        assertEquals(6, popups(false).size());
    }

    @Test
    public void activityServiceStoresTheFeedOnItsOwnThread() throws Exception {
        logIn();
        UserActivityAnalysisService service = Robolectric.setupService(UserActivityAnalysisService.class);
        Method handle = UserActivityAnalysisService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // setAccessible lets the test call the non-public onHandleIntent directly on the test
        // thread, the thread that handler is meant to run on.
        handle.invoke(service, new Intent());
        // Nothing has run on the main thread meanwhile, so the service's own call stored the feed.
        assertEquals(14, CurrentUser.get().getProfile().getActivities().size());
        assertTrue(Hawk.get("guests_loaded", false));
    }

    @Test
    public void guestsOpenedAgainShowTheGuestsOfALaterRun() throws Exception {
        NavigationActivity main = logIn();
        letTheChainRun(main);
        // The first run of the chain fills Guests with the 14 feed entries.
        waitWithClock("the guests", () -> guests(main).getAdapter().getItemCount() == 14);
        drawerRow(main, "Full analysis").performClick();
        Host.waitFor("the analysis screen", () -> screen(main) instanceof AnalysisStatsFragment);
        drawerRow(main, "Guests").performClick();
        // Guests opened again from the drawer must show its data once more after the analysis
        // screen replaced it.
        waitWithClock("the guests again", () -> screen(main) instanceof GuestsFragment
                && guests(main).getAdapter().getItemCount() == 14);

        // The user leaves the app; an hour on, the updater's run finds eva's new like.
        Hawk.delete("guests_loaded");
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(main);
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Host.waitFor("the updater's activity run", () -> Hawk.get("guests_loaded", false));
        changeServer(s -> s.getAsJsonArray("posts").get(3).getAsJsonObject().getAsJsonArray("likes")
                .add(new JsonParser().parse("{\"user\": 1005, \"at\": 1700000300}")));
        Hawk.delete("guests_loaded");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        // The alarm armed by the updater's first run is fired at once, standing for the hour
        // passing.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        Host.waitFor("the hourly activity run", () -> Hawk.get("guests_loaded", false));

        // Back in the app, Guests shows the new guest.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // Resuming the activity must reload Guests, so the grid now lists 15 entries, one more
        // than before the added like.
        waitWithClock("the new guest", () -> guests(main).getAdapter().getItemCount() == 15);
    }

    // ---------------------------------------------------------------- helpers

    private static RecyclerView guests(NavigationActivity main) {
        return screen(main).getView().findViewById(R.id.rv_guests);
    }

    /**
     * The user opens the app again later, in a new process; returns once the stored configuration
     * is applied (it is read off the main thread), which opens the default screen.
     */
    private static NavigationActivity openAgain() throws Exception {
        Host.newProcess();
        NavigationActivity main = (NavigationActivity) Host.start();
        // The stored configuration is read off the main thread, so screen stays null until it
        // opens the default destination.
        Host.waitFor("the restored configuration", () -> screen(main) != null);
        return main;
    }

    private static NavigationActivity logIn() throws Exception {
        return (NavigationActivity) Host.logIn("anna.travels", "sunrise2019");
    }

    /** Lets the chain run: profile, then (2 s later) the activity feed, then (2 s later) the account's posts. */
    private static void letTheChainRun(NavigationActivity main) throws Exception {
        // Each step has its own sign of being done: the header name, the guests_loaded flag, then
        // medias_loaded; the 2 s clock moves start the next step.
        Host.waitFor("the profile update", () -> "anna.travels".contentEquals(headerName(main)));
        clockOn(2000);
        Host.waitFor("the activity analysis", () -> Hawk.get("guests_loaded", false));
        clockOn(2000);
        Host.waitFor("the media analysis", () -> CurrentUser.get().getProfile().getUserState().isMedias_loaded());
    }

    /** Logs in, lets the profile be stored, opens the app again and lets 15 s pass. */
    private static NavigationActivity startAgainAndWaitForRating() throws Exception {
        NavigationActivity first = logIn();
        Host.waitFor("the profile update", () -> "anna.travels".contentEquals(headerName(first)));
        NavigationActivity main = openAgain();
        // Nothing after 14 s and one dialog after one more second shows the prompt appears 15 s
        // after the app is opened again.
        clockOn(14_000);
        assertEquals(0, ratingDialogs().size());
        clockOn(1_000);
        assertEquals(1, ratingDialogs().size());
        assertTrue(ratingDialogs().get(0).isShowing());
        return main;
    }

    private static void rate(Dialog rating, int stars) {
        ((ViewGroup) rating.findViewById(R.id.smile_rating_rating_dialog)).getChildAt(stars - 1).performClick();
        rating.findViewById(R.id.tv_sent).performClick();
        // Idling runs what the send button posts, such as starting the store page or showing
        // thanks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As Host.waitFor, with the host's clock running meanwhile (the screens show their data after short delays). */
    private static void waitWithClock(String what, BooleanSupplier condition) throws Exception {
        Host.waitFor(what, () -> {
            // Each poll moves the clock 50 ms before testing the condition, so delayed screen
            // updates can land between checks.
            clockOn(50);
            return condition.getAsBoolean();
        });
    }

    /** The host's clock moves on by the app's own delays. */
    private static void clockOn(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs a service the app started as the system does: create, start, and destroy once it has stopped itself. */
    private static void runService(Intent intent) throws Exception {
        // The class named in the intent's component is loaded by name; startCommand gets no flags
        // and start id 1.
        ServiceController<? extends Service> service = Robolectric.buildService(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent)
                .create().startCommand(0, 1);
        // The service is destroyed only if it called stopSelf, as the system would do.
        if (shadowOf(service.get()).isStoppedBySelf()) service.destroy();
    }

    /** Changes the stand-in's current state (sessions and all). */
    private static void changeServer(Consumer<JsonObject> change) throws Exception {
        // The whole state is parsed, changed and reset, so sessions and everything not changed
        // stay as they were.
        JsonObject state = new JsonParser().parse(StandInServer.state()).getAsJsonObject();
        change.accept(state);
        StandInServer.reset(state.toString());
    }

    private static CharSequence headerName(NavigationActivity main) {
        return ((TextView) header(main).findViewById(R.id.tv_user_name)).getText();
    }

    private static View header(NavigationActivity main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** The drawer destination shown in the nav host. */
    private static Fragment screen(NavigationActivity main) {
        List<Fragment> shown = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // The last fragment of the nav host's child manager is the current destination; null until
        // one is added, which openAgain waits on.
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** The screen opened over the drawer destination. */
    private static Fragment onTop(NavigationActivity main) {
        // Screens opened from a destination, such as a profile or an analysis list, go into this
        // separate container.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static List<String> drawerTitles(NavigationActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_drawer_menu);
        List<String> titles = new ArrayList<>();
        // Only laid-out rows are read, in their on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    private static View drawerRow(NavigationActivity main, String title) {
        return row(main.findViewById(R.id.rv_drawer_menu), title);
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares the title without converting the CharSequence; a missing
            // title throws AssertionError.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) return row;
        }
        throw new AssertionError("no row " + title);
    }

    private static String count(RecyclerView rows, String title) {
        return ((TextView) row(rows, title).findViewById(R.id.tv_count)).getText().toString();
    }

    /** The server popups (alert dialogs) shown so far, or only those still showing. */
    private static List<Dialog> popups(boolean showing) {
        List<Dialog> popups = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // With showing false, dismissed dialogs count too, so the list grows over a test as
            // more popups appear.
            if (dialog instanceof AlertDialog && (dialog.isShowing() || !showing)) popups.add(dialog);
        }
        return popups;
    }

    private static Dialog popup(String title) {
        // A popup is found by any text view in its window that shows exactly the title.
        for (Dialog dialog : popups(true)) if (hasText(dialog.getWindow().getDecorView(), title)) return dialog;
        throw new AssertionError("no popup " + title);
    }

    private static void tapInPopup(int viewId) {
        for (Dialog dialog : popups(true)) {
            if (dialog.findViewById(viewId) != null) {
                dialog.findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("no popup with " + viewId);
    }

    private static List<Dialog> ratingDialogs() {
        List<Dialog> shown = new ArrayList<>();
        // Dismissed rating dialogs are included, so the size counts how often the prompt was ever
        // shown.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof RatingDialog) shown.add(dialog);
        return shown;
    }

    private static boolean hasText(View view, String text) {
        // Searches the view tree depth-first for a TextView whose text equals the given text
        // exactly.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
