/*
 * Drives the app under Robolectric as a logged-in user who opens another account from the Guests
 * list, then checks the profile screen, its server-side effects and its local rows. Each test logs
 * in through openGuest, which also sets main, the activity that the fragment, dialog and download
 * helpers all read, so openGuest must run before them. Progress is observed by polling views, the
 * server state from StandInServer.state(), ActiveAndroid tables and two EventBus subscribers.
 * waitFor advances the main looper 500 ms per poll, and tap idles it after each click, so posted
 * UI work and timers run between checks.
 */
package com.obdezo.instagram;

import android.Manifest;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.Follow;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.event.MediasLoadedEvent;
import com.obdezo.instagram.event.MediasUpdateEvent;
import com.obdezo.instagram.event.UserStateUpdateEvent;
import com.obdezo.instagram.sync.MediasAnalysisService;
import com.obdezo.instagram.ui.adapter.StoryMediasAdapter;
import com.obdezo.instagram.ui.dialog.MediaShareDialog;
import com.obdezo.instagram.ui.fragment.SharePostFragment;
import com.obdezo.instagram.ui.fragment.StoryMediasFragment;
import com.obdezo.instagram.ui.fragment.UserProfileFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Another user's profile, opened from Guests: header, posts and totals, follow and unfollow,
 * highlight reels, repost and save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    /**
     * Activity returned by Host.logIn in openGuest; null until then. waitForFragment,
     * shareFromDialog, downloads and downloadAsTheSystemWould read it.
     */
    private FragmentActivity main;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
        // Each test is a fresh start of the app's process, whose file provider has not yet cached
        // the roots of an earlier test's storage folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is made accessible and read with get(null);
        // clearing the map makes the provider build its roots again from this test's folders.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void profileShowsHeaderPostsAndTotalsAndFollowsOnInstagram() throws Exception {
        View profile = openGuest("anna.travels", "sunrise2019", "eva.art").getView();
        // Captured once so the totals poll below re-reads the same view's text.
        TextView likes = profile.findViewById(R.id.tv_like);
        waitFor("the header", () -> text(profile, R.id.tv_user_name).equals("eva.art"));
        // Exactly two tiles are expected; the badge check below swaps between these two positions.
        waitFor("the posts", () -> ((RecyclerView) profile.findViewById(R.id.rv_medias)).getChildCount() == 2);
        waitFor("the totals", () -> likes.getText().toString().equals("1"));
        assertEquals("0", text(profile, R.id.tv_comment));
        assertEquals("2", text(profile, R.id.tv_post));
        // A tile redrawn for the post without likes, as a recycled tile is, hides the like badge.
        RecyclerView posts = profile.findViewById(R.id.rv_medias);
        // Picks the adapter position of the liked post: if child 0 shows its like badge, liked is
        // 0 and the holder at 0 is rebound with position 1; otherwise liked is 1 and it is rebound
        // with 0. This treats child order as adapter order.
        int liked = posts.getChildAt(0).findViewById(R.id.tv_likes).getVisibility() == View.VISIBLE ? 0 : 1;
        RecyclerView.ViewHolder tile = posts.findViewHolderForAdapterPosition(liked);
        // Rebinding an existing holder with the other post's data repeats what recycling does, so
        // a badge left visible from the earlier bind would fail the next check.
        posts.getAdapter().bindViewHolder(tile, 1 - liked);
        assertEquals(View.GONE, tile.itemView.findViewById(R.id.tv_likes).getVisibility());

        View follow = profile.findViewById(R.id.btn_follow);
        View unfollow = profile.findViewById(R.id.btn_unfollow);
        waitFor("the follow button", () -> follow.getVisibility() == View.VISIBLE);
        tap(follow);
        assertEquals(View.VISIBLE, unfollow.getVisibility());
        // The follow is also written to the local Follow table; 1005 is eva's id, as in the User
        // built in unfollowKeepsTheFollowOfAnotherStoredAccount.
        waitFor("the follow kept", () -> new Select().from(Follow.class).where("userId=?", 1005).exists());
        tap(unfollow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        // The unfollow reaches the server asynchronously, so the server state is polled until the
        // follow relation is gone; the next follow tap is checked the same way.
        waitFor("the unfollow on Instagram", () -> !annaFollowsEva());
        tap(follow);
        waitFor("the follow on Instagram", ProfileTest::annaFollowsEva);
    }

    @Test
    public void highlightReelOpensItsItems() throws Exception {
        View profile = openGuest("anna.travels", "sunrise2019", "eva.art").getView();
        RecyclerView reels = profile.findViewById(R.id.rv_story_reel);
        // A single reel is expected, and its title is read from the first laid-out child.
        waitFor("the highlight reels", () -> reels.getChildCount() == 1);
        assertEquals("Sketches", text(reels.getChildAt(0), R.id.tv_title));

        tap(reels.getChildAt(0));
        // Fragments are found by a tag equal to their class's full name, as in waitForFragment.
        View story = waitForFragment(StoryMediasFragment.class).getView();
        RecyclerView items = story.findViewById(R.id.rv_medias);
        waitFor("the reel's items", () -> items.getChildCount() == 1);
        assertTrue(items.getAdapter() instanceof StoryMediasAdapter);
        // The progress bar must be hidden once the reel's item has been shown.
        assertEquals(View.GONE, story.findViewById(R.id.progress_bar).getVisibility());

        // As with post tiles in repost(), the item is tapped first and then its repost control.
        tap(items.getChildAt(0));
        tap(items.getChildAt(0).findViewById(R.id.vg_repost));
        View share = waitForFragment(SharePostFragment.class).getView();
        waitFor("the owner marker", () -> text(share, R.id.tv_owner_name).equals("eva.art"));
    }

    @Test
    public void repostPutsOwnerMarkerOnPictureAndSharesItToInstagramOrItsStorePage() throws Exception {
        // false picks a photo tile, not a video.
        View share = repost(openGuest("anna.travels", "sunrise2019", "eva.art").getView(), false);
        ImageView picture = share.findViewById(R.id.iv_picture);
        // The picture counts as loaded only once a decoded bitmap is set; sharing before that
        // would have no image to mark.
        waitFor("the post", () -> picture.getDrawable() instanceof BitmapDrawable);
        assertEquals("Watercolour harbour", text(share, R.id.tv_caption));
        // Places the owner marker in the bottom-left corner on a dark background, which the pixel
        // checks below sample.
        tap(share.findViewById(R.id.iv_marker_bottom_left));
        tap(share.findViewById(R.id.tv_marker_dark_bkg));
        tap(share.findViewById(R.id.btn_share));
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof MediaShareDialog);

        // Takes the first file in the app's Pictures folder as the image the share wrote; its name
        // reappears in the shared URI.
        File[] made = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        Bitmap jpeg = BitmapFactory.decodeFile(made[0].getPath());
        // Samples 2 px in from the corners: (2, height − 2) lies inside the bottom-left marker,
        // (width − 2, 2) at the top right lies on the post.
        assertDark(jpeg.getPixel(2, jpeg.getHeight() - 2));           // the marker, bottom left
        assertFalse(isDark(jpeg.getPixel(jpeg.getWidth() - 2, 2)));   // the post, elsewhere

        // With no Instagram app installed, sharing opens Instagram's store page; after
        // installInstagram the started intent carries the send intent in EXTRA_INTENT.
        Intent sent = shareFromDialog();
        assertEquals(Uri.parse("market://details?id=com.instagram.android"), sent.getData());
        installInstagram();
        sent = shareFromDialog().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        // The image goes out as a FileProvider content URI under the pictures path, with the file
        // name found above.
        assertEquals(Uri.parse("content://com.obdezo.file.provider/pictures/" + made[0].getName()),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void repostOfVideoDownloadsItThenSharesIt() throws Exception {
        // Installed first, so the share goes straight to a send intent.
        installInstagram();
        View share = repost(openGuest("eva.art", "palette55", "anna.travels").getView(), true);
        // Reposting a video queues exactly one download, and share stays disabled until that
        // download finishes.
        waitFor("the video's download", () -> downloads().query(new DownloadManager.Query()).getCount() == 1);
        assertFalse(share.findViewById(R.id.btn_share).isEnabled());

        downloadAsTheSystemWould();
        tap(share.findViewById(R.id.btn_share));
        Intent sent = shareFromDialog().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("content://com.obdezo.file.provider/pictures/video.mp4"),
                sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // Going back must close the share fragment and unregister its download-complete receiver,
        // so no receiver is left for that broadcast.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag(SharePostFragment.class.getName()));
        assertFalse(shadowOf(main.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
    }

    @Test
    public void saveDownloadsThePictureIntoTheAppsPicturesFolder() throws Exception {
        View profile = openGuest("anna.travels", "sunrise2019", "eva.art").getView();
        // The user allows storage when asked (from Android 10 on the app does not need to ask).
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // false picks a photo tile.
        View tile = postTile(profile, false);
        tap(tile);
        tap(tile.findViewById(R.id.vg_save));

        // Robolectric's DownloadManager keeps the queued request, so its source URI and
        // destination can be read back without a real download.
        Cursor download = downloads().query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("https://cdn.images.example/img/m2502/640x640.png",
                download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The destination is the AnalyticsForInstagram folder under Pictures, named after the
        // URL's last path segment, 640x640.png.
        assertTrue(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                .endsWith("/Pictures/AnalyticsForInstagram/640x640.png"));
    }

    @Test
    public void repostOfAPictureThatDidNotLoadSaysSo() throws Exception {
        // The image host cannot be reached, so the post's picture never loads.
        JsonObject state = new JsonParser().parse(StandInServer.state()).getAsJsonObject();
        // Only this field of the server state changes; reset writes the rest back unchanged, so
        // the profile and posts still load.
        state.addProperty("image_host", "images.unreachable.example");
        StandInServer.reset(state.toString());
        View share = repost(openGuest("anna.travels", "sunrise2019", "eva.art").getView(), false);
        // Waits on the caption rather than the picture, which never loads here.
        waitFor("the post", () -> text(share, R.id.tv_caption).equals("Watercolour harbour"));

        tap(share.findViewById(R.id.btn_share));
        // Sharing without a loaded picture leaves the button enabled and opens no share dialog.
        assertTrue(share.findViewById(R.id.btn_share).isEnabled());
        assertFalse(ShadowDialog.getLatestDialog() instanceof MediaShareDialog);
    }

    @Test
    public void unfollowKeepsTheFollowOfAnotherStoredAccount() throws Exception {
        View profile = openGuest("anna.travels", "sunrise2019", "eva.art").getView();
        // boris, another account kept on this device, follows eva as well.
        UserProfile boris = new UserProfile();
        // boris exists only as a local UserProfile row, with his own Follow of eva (1005) tied to
        // him.
        boris.setUsername("boris_photo");
        boris.save();
        Follow borisFollowsEva = new User(1005, "eva.art", "Eva Novak", null, null, 0).toFollow();
        borisFollowsEva.setUserProfile(boris);
        borisFollowsEva.save();
        // Registered after boris's rows are saved, so it counts only the follow and unfollow made
        // through the screen.
        Counts counts = new Counts();
        EventBus.getDefault().register(counts);

        View follow = profile.findViewById(R.id.btn_follow);
        waitFor("the follow button", () -> follow.getVisibility() == View.VISIBLE);
        tap(follow);
        waitFor("the follow counted", () -> counts.updates == 1);
        tap(profile.findViewById(R.id.btn_unfollow));
        waitFor("the unfollow counted", () -> counts.updates == 2);
        // The unfollow must remove only the Follow row of the logged-in account; boris's row for
        // 1005 must remain.
        assertTrue(new Select().from(Follow.class).where("UserProfile=?", boris.getId()).exists());
    }

    @Test
    public void postTotalsServiceHandlesEachQueuedUserAsItsOwn() throws Exception {
        // This test never calls openGuest, so main stays null and the service is driven directly.
        Host.logIn("anna.travels", "sunrise2019");
        Totals totals = new Totals();
        EventBus.getDefault().register(totals);
        MediasAnalysisService service = Robolectric.setupService(MediasAnalysisService.class);
        // onHandleIntent is reached by reflection and runs on the test thread, so with EventBus's
        // default posting-thread delivery all events arrive before the asserts, in loop order.
        Method handle = MediasAnalysisService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // One instance takes the intents queued for anna, eva and boris in turn, as on a device.
        for (long userId : new long[]{1001, 1005, 1002}) {
            handle.invoke(service, new Intent().putExtra("user_id", userId));
        }
        // Order follows the loop: users 1001, 1005 and 1002 give like totals 7, 1, 1 and first
        // pages of 5, 2, 2 posts; a value carried over from the previous user would break the
        // match.
        assertEquals(Arrays.asList(7L, 1L, 1L), totals.likes);
        assertEquals(Arrays.asList(5, 2, 2), totals.posts);
    }

    /** Counts the follow counters' updates. */
    public static class Counts {
        /**
         * volatile so the polls in waitFor see increments made on whichever thread EventBus
         * delivers from.
         */
        volatile int updates;

        @Subscribe
        public void onUpdate(UserStateUpdateEvent event) {
            updates++;
        }
    }

    /** Hears the post totals and the first pages that MediasAnalysisService posts. */
    public static class Totals {
        /**
         * Both lists grow in arrival order, one entry per event.
         */
        final List<Long> likes = new ArrayList<>();
        final List<Integer> posts = new ArrayList<>();

        @Subscribe
        public void onTotals(MediasUpdateEvent event) {
            likes.add(event.userState.getLike());
        }

        @Subscribe
        public void onFirstPage(MediasLoadedEvent event) {
            posts.add(event.medias.size());
        }
    }

    private Fragment openGuest(String userName, String password, String guest) throws Exception {
        // Sets main for all later helpers.
        main = (FragmentActivity) Host.logIn(userName, password);
        waitFor("Guests", () -> main.findViewById(R.id.rv_guests) != null);
        RecyclerView guests = main.findViewById(R.id.rv_guests);
        waitFor(guest + " in Guests", () -> guestCell(guests, guest) != null);
        // The cell is looked up again because guestCell only scans the rows currently laid out.
        tap(guestCell(guests, guest));
        return waitForFragment(UserProfileFragment.class);
    }

    /** Opens the repost screen of the owner's first photo or video. */
    private View repost(View profile, boolean video) throws Exception {
        View tile = postTile(profile, video);
        tap(tile);
        tap(tile.findViewById(R.id.vg_repost));
        return waitForFragment(SharePostFragment.class).getView();
    }

    /**
     * Returns the first laid-out tile whose type icon visibility matches video: a visible icon
     * marks a video. The one-slot array lets the polling lambda hand back the tile it found.
     */
    private static View postTile(View profile, boolean video) throws Exception {
        RecyclerView posts = profile.findViewById(R.id.rv_medias);
        View[] tile = new View[1];
        waitFor("the posts", () -> {
            for (int i = 0; i < posts.getChildCount() && tile[0] == null; i++) {
                View cell = posts.getChildAt(i);
                if ((cell.findViewById(R.id.iv_type).getVisibility() == View.VISIBLE) == video) tile[0] = cell;
            }
            return tile[0] != null;
        });
        return tile[0];
    }

    private Fragment waitForFragment(Class<? extends Fragment> type) throws Exception {
        waitFor(type.getSimpleName(), () -> main.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Taps share in the open share dialog and returns the activity it starts. */
    private Intent shareFromDialog() throws Exception {
        // Taps share in the latest dialog, takes the one activity it started and asserts that no
        // second one followed.
        waitFor("the share dialog", () -> ShadowDialog.getLatestDialog() instanceof MediaShareDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_share));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNull(shadowOf(main).getNextStartedActivity());
        return started;
    }

    private DownloadManager downloads() {
        return (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The system's part: fetches the queued download to its file, marks it done and says so. */
    private void downloadAsTheSystemWould() throws Exception {
        // Reads the first queued download only; the callers queue exactly one.
        Cursor download = downloads().query(new DownloadManager.Query());
        download.moveToFirst();
        long id = download.getLong(download.getColumnIndex(DownloadManager.COLUMN_ID));
        File file = new File(Uri.parse(download.getString(download.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        // A file already at the destination may make the system fail the download, so none is there.
        assertFalse("the destination is taken", file.exists());
        // Fetches the queued source URL and writes it to the request's local path.
        try (InputStream in = new URL(download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI))).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Marks the request successful in Robolectric's DownloadManager, then broadcasts
        // completion with its id so the app's receiver can match it to its download.
        shadowOf(shadowOf(downloads()).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        main.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Done once the app enables share, which it does after handling the broadcast.
        waitFor("the downloaded video", () -> main.findViewById(R.id.btn_share).isEnabled());
    }

    private void installInstagram() throws Exception {
        ComponentName launcher = new ComponentName("com.instagram.android", "com.instagram.android.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity with a MAIN/LAUNCHER filter makes package manager
        // lookups find Instagram installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    private static View guestCell(RecyclerView guests, String userName) {
        for (int i = 0; i < guests.getChildCount(); i++) {
            // Returns the first laid-out row with that name, or null while none is shown, which
            // waitFor treats as not ready.
            if (userName.equals(text(guests.getChildAt(i), R.id.tv_user_name))) return guests.getChildAt(i);
        }
        return null;
    }

    private static boolean annaFollowsEva() {
        try {
            // True while the server state contains the follow from 1001 to 1005 in exactly this
            // JSON form; the IOException is rethrown unchecked so this can serve as a
            // BooleanSupplier.
            return StandInServer.state().contains("\"from\":1001,\"to\":1005");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static boolean isDark(int color) {
        // Dark means the sum of red, green and blue is below 288 (3 × 0x60), an average below 96
        // per channel: 0x202020 sums to 96 and is dark; white sums to 765 and is not.
        return ((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) < 3 * 0x60;
    }

    private static void assertDark(int color) {
        // The colour in hex is the failure message.
        assertTrue(Integer.toHexString(color), isDark(color));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A tap, then the frame it starts (ButterKnife takes one tap a frame). */
    private static void tap(View view) {
        try {
            view.performClick();
        } finally {
            // Idles even when the click throws, so later steps never see queued work from the tap
            // left unrun.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Host.waitFor, letting the app's timers (the 2 s steps of its start chain) run as time passes. */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        Host.waitFor(what, () -> {
            // Each poll moves the main looper clock 500 ms and runs whatever falls due, so a 2 s
            // timer fires by the fourth poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }
}
