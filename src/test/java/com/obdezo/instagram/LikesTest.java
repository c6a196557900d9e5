/*
 * Runs the likes screens end to end. Each test logs in through Host and opens the likes screen
 * from the drawer. It then works the screen by taps, swipes and the clipboard, and checks both the
 * views and the JSON state that StandInServer returns. Server state is reset for each test,
 * sometimes from an edited copy of seed.json. Every wait goes through the local waitFor, which
 * also runs the main looper's clock forward so delayed posts fire.
 */
package com.obdezo.instagram;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesListPhoto;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesPurchase;
import com.obdezo.instagram.likes.views.fragments.LifoFragment;
import com.obdezo.instagram.ui.activity.NavigationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Getting likes" jobs: connect, pick a photo, order likes, earn likes, orders, buy likes. */
@RunWith(RobolectricTestRunner.class)
public class LikesTest {

    private static final String PURCHASE_TOKEN = "likes-test-purchase";

    /**
     * Set by openLikes; every view and fragment lookup goes through it, so each test must open the
     * likes screen first.
     */
    private NavigationActivity main;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    /** The store stand-in is shared by the whole run: consumes what a test put in and the app left. */
    @After
    public void tearDown() {
        BillingClient.newBuilder(RuntimeEnvironment.getApplication()).setListener((code, purchases) -> { }).build()
                .consumeAsync(PURCHASE_TOKEN, (code, token) -> { });
        // Idling lets the consume and its callback finish before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectShowsTheFourPagesAndTheBalanceAndSendsUserDataOnce() throws Exception {
        LifoFragment likes = openLikes("anna.travels", "sunrise2019");

        waitFor("the balance", () -> "120.0".equals(balance()));
        List<Class<? extends Fragment>> pages = Arrays.asList(FragmentLikesContainer.class, FragmentLikesEarn.class, FragmentLikesOrders.class,
                FragmentLikesPurchase.class);
        TabLayout tabs = likes.getView().findViewById(R.id.tabs);
        for (int i = 0; i < pages.size(); i++) {
            tabs.getTabAt(i).select();
            Class<? extends Fragment> page = pages.get(i);
            // Each page must be resumed, not only added, before the next tab is chosen.
            waitFor("page " + i, () -> find(page) != null && find(page).isResumed());
        }
        waitFor("user.data", () -> state().contains("\"action\":\"user.data\""));

        // Going to the guests screen removes the likes screen. Choosing it again makes a second
        // connection, which must show the balance again but not send user.data again.
        choose(R.string.guests);
        waitFor("the guests screen", () -> find(LifoFragment.class) == null);
        choose(R.string.getting_likes);
        waitFor("the second connection", () -> find(LifoFragment.class) != null && find(LifoFragment.class).isResumed()
                && "120.0".equals(balance()));
        run(Duration.ofSeconds(3));
        // Counting by split: the state text split on the marker gives one more part than there are
        // matches, so one user.data request gives two parts.
        assertEquals(1, state().split("\"action\":\"user.data\"").length - 1);
    }

    @Test
    public void pickAPhotoFromTheGridPagedOnSwipeOrByLinkAndWarnOfAPrivateOwner() throws Exception {
        openLikes("anna.travels", "sunrise2019");
        waitFor("the photo list", () -> find(FragmentLikesListPhoto.class) != null);
        View list = find(FragmentLikesListPhoto.class).getView();
        GridView grid = list.findViewById(R.id.gridView);
        // The first page holds 3 photos; the swipe on swipeBottom must load the next page,
        // bringing the grid to 5.
        waitFor("the first page", () -> grid.getCount() == 3 && grid.getChildCount() > 0);
        swipeUp(list.findViewById(R.id.swipeBottom));
        waitFor("the next page", () -> grid.getCount() == 5);

        grid.getChildAt(0).findViewById(R.id.click_owner_photo).performClick();
        waitFor("the order page", () -> containerPage() == 1);
        // Choosing a photo moves the container to page 1 and saves the photo's id in the app's
        // preferences.
        assertEquals("2005", pref("KEY_LIKE_PHOTO_ID"));

        main.findViewById(R.id.buttonBackFromFragment).performClick();
        pasteAndGo(list, "https://www.instagram.com/p/CzEvaArt01/");
        waitFor("the order page for the link", () -> containerPage() == 1);
        assertEquals("2501", pref("KEY_LIKE_PHOTO_ID"));
        assertEquals("CzEvaArt01", pref("KEY_LIKE_PHOTO_SHORT_CODE"));

        main.findViewById(R.id.buttonBackFromFragment).performClick();
        // This link's owner is private, so a warning shows instead: the container stays on page 0
        // and the saved id is still the one from the last link.
        pasteAndGo(list, "https://www.instagram.com/p/CzClara001/");
        waitFor("the warning", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(main.getString(R.string.warn_other_private_profile_msg),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, containerPage());
        assertEquals("2501", pref("KEY_LIKE_PHOTO_ID"));
    }

    @Test
    public void orderLikesWhenTheBalanceCoversThePackElseShowTheShortfall() throws Exception {
        openLikes("anna.travels", "sunrise2019");
        View buy = pickFirstPhoto();

        pack(buy, R.id.layout_likes_get100).performClick();
        // Ordering 100 from a balance of 120 leaves 20, and the 25 pack's row is then dimmed
        // because 20 no longer covers it.
        waitFor("the new balance", () -> "20.0".equals(balance())
                && ((View) pack(buy, R.id.layout_likes_get25).getParent()).getAlpha() < 1);
        JsonObject order = order("2005");
        assertEquals(100, order.get("cnt").getAsInt());
        assertEquals(1001, order.get("owner").getAsInt());
        assertEquals(20, exchangeAccount(1001).get("likes_balance").getAsInt());

        pack(buy, R.id.layout_likes_get25).performClick();
        // The toast names the shortfall: 25 asked minus 20 held gives 5.0. Running a second on and
        // finding the balance unchanged shows no order was sent.
        assertEquals(main.getString(R.string.text_need_more_likes, "5.0"), ShadowToast.getTextOfLatestToast());
        run(Duration.ofSeconds(1));
        assertEquals(20, exchangeAccount(1001).get("likes_balance").getAsInt());
    }

    @Test
    public void privateProfileIsMadePublicBeforeTheOrder() throws Exception {
        // seed() returns a fresh copy, so marking account 1001 private and resetting the server
        // with it affects only this test.
        JsonObject seed = seed();
        for (JsonElement account : seed.getAsJsonArray("accounts")) {
            if (account.getAsJsonObject().get("id").getAsLong() == 1001) account.getAsJsonObject().addProperty("is_private", true);
        }
        StandInServer.reset(seed.toString());
        openLikes("anna.travels", "sunrise2019");
        View buy = pickFirstPhoto();

        pack(buy, R.id.layout_likes_get10).performClick();
        // The dialog is read right after the click with no wait, so the app must show it within
        // the click itself.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.warn_private_profile_msg), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the order", () -> order("2005") != null);
        assertEquals(10, order("2005").get("cnt").getAsInt());
        // Accepting the warning leads to both the 10-like order and the account no longer being
        // private.
        assertFalse(account(1001).get("is_private").getAsBoolean());
    }

    @Test
    public void earnLikesByLikingOrSkippingOthersPhotosPastTheAd() throws Exception {
        JsonObject seed = seed();
        // A copy of the first seeded order, with a new id, owner and photo, gives the earn page
        // one more order to offer.
        JsonObject extra = seed.getAsJsonArray("orders").get(0).getAsJsonObject().deepCopy();
        extra.addProperty("id", "5010");
        extra.addProperty("owner", 1002);
        extra.addProperty("photo_id", "2202");
        seed.getAsJsonArray("orders").add(extra);
        StandInServer.reset(seed.toString());
        LifoFragment likes = openLikes("anna.travels", "sunrise2019");
        waitFor("the balance", () -> "120.0".equals(balance()));
        ((TabLayout) likes.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor("the earn page", () -> find(FragmentLikesEarn.class) != null && find(FragmentLikesEarn.class).getView() != null);
        View earn = find(FragmentLikesEarn.class).getView();

        // One like: post 2501 gets a like from user 1001, order 5001 counts 4 done, and the
        // balance rises by one, from 120 to 121.
        answer(earn, R.id.buttonLike);
        assertTrue(liked("2501", 1001));
        assertEquals(4, orderById("5001").get("done").getAsInt());
        waitFor("the credit", () -> "121.0".equals(balance()));

        // Three skips: each is recorded in an order's seen list, as answer waits for, but none
        // adds a like, a done count or balance.
        answer(earn, R.id.buttonSkipe);
        answer(earn, R.id.buttonSkipe);
        answer(earn, R.id.buttonSkipe);
        assertTrue(orderById("5010").getAsJsonArray("seen").toString().contains("1001"));
        assertEquals(0, orderById("5008").get("done").getAsInt());
        assertFalse(liked("2401", 1001));
        assertEquals(121, exchangeAccount(1001).get("likes_balance").getAsInt());
    }

    @Test
    public void ordersShowTheirProgressAndRemovingOneStopsIt() throws Exception {
        LifoFragment likes = openLikes("anna.travels", "sunrise2019");
        waitFor("the balance", () -> "120.0".equals(balance()));
        ((TabLayout) likes.getView().findViewById(R.id.tabs)).getTabAt(2).select();
        waitFor("the orders page", () -> find(FragmentLikesOrders.class) != null && find(FragmentLikesOrders.class).getView() != null);
        RecyclerView list = find(FragmentLikesOrders.class).getView().findViewById(R.id.list);
        waitFor("the orders", () -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 2);
        // The first row shows 4 of 10 done, and its bar shows 40, the same share of a bar of 100.
        assertEquals("4/10", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        assertEquals(40, ((ProgressBar) list.getChildAt(0).findViewById(R.id.item_order_progressbar)).getProgress());
        assertEquals("10/10", ((TextView) list.getChildAt(1).findViewById(R.id.content)).getText().toString());

        // The remove button opens a confirmation dialog; its yes button stops the order on the
        // server, then the row leaves the list.
        list.getChildAt(0).findViewById(R.id.item_order_remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.button_remove_order_yes).performClick();
        waitFor("the order to stop", () -> "canceled".equals(orderById("5003").get("state").getAsString()));
        waitFor("the list without it", () -> list.getChildCount() == 1);
        assertEquals("10/10", ((TextView) list.getChildAt(0).findViewById(R.id.content)).getText().toString());
        // 126 is the starting 120 plus 6, the part of the removed order's 10 that was not yet done
        // (10 minus 4).
        assertEquals(126, exchangeAccount(1001).get("likes_balance").getAsInt());
    }

    @Test
    public void buyLikesOnlyWithAPurchaseInTheStore() throws Exception {
        LifoFragment likes = openLikes("anna.travels", "sunrise2019");
        waitFor("the balance", () -> "120.0".equals(balance()));
        ((TabLayout) likes.getView().findViewById(R.id.tabs)).getTabAt(3).select();
        waitFor("the purchase page", () -> find(FragmentLikesPurchase.class) != null && find(FragmentLikesPurchase.class).isMenuVisible());
        View pack = find(FragmentLikesPurchase.class).getView().findViewById(R.id.button100).findViewById(R.id.button_purchase);
        // The pack's row stays dimmed until the store's products have loaded, so full alpha means
        // it can be tapped.
        waitFor("the store's products", () -> ((View) pack.getParent()).getAlpha() == 1);

        // With nothing in the store, the click must neither change the balance nor record a
        // purchase.
        pack.performClick();
        run(Duration.ofSeconds(1));
        assertEquals("120.0", balance());
        assertEquals(0, stateJson().getAsJsonArray("purchases").size());

        // Once the store holds a purchase for the 100 pack, the same click takes the balance from
        // 120 to 220 and the server records the token.
        BillingClient.addPurchaseForTest("com.obdezo.likes100", PURCHASE_TOKEN);
        pack.performClick();
        waitFor("the bought likes", () -> "220.0".equals(balance()));
        assertTrue(stateJson().getAsJsonArray("purchases").toString().contains(PURCHASE_TOKEN));
        assertEquals(220, exchangeAccount(1001).get("likes_balance").getAsInt());
    }

    @Test
    public void aFailedPhotoFetchIsOfferedAgainNeitherRepeatedNorTakenForTheLimit() throws Exception {
        JsonObject seed = seed();
        // The seed's broken list names photo.get, the action this test expects to fail.
        seed.add("broken", new JsonParser().parse("[\"photo.get\"]"));
        StandInServer.reset(seed.toString());
        LifoFragment likes = openLikes("anna.travels", "sunrise2019");
        waitFor("the balance", () -> "120.0".equals(balance()));
        ((TabLayout) likes.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        waitFor("the retry offer", () -> main.findViewById(R.id.snackbar_click) != null);
        // Two seconds on, photo.get must have been asked only once, so the failure is not retried
        // by itself, and the limit message stays hidden.
        run(Duration.ofSeconds(2));
        assertEquals(1, state().split("\"action\":\"photo.get\"").length - 1);
        View earn = find(FragmentLikesEarn.class).getView();
        assertEquals(View.GONE, earn.findViewById(R.id.limit_error_msg).getVisibility());

        // The server's current state, minus the broken list, is loaded again, so only the failure
        // is removed before the retry is tapped.
        JsonObject mended = stateJson();
        mended.remove("broken");
        StandInServer.reset(mended.toString());
        main.findViewById(R.id.snackbar_click).performClick();
        View like = earn.findViewById(R.id.buttonLike);
        waitFor("the photo to like", () -> like.isEnabled() && like.getAlpha() == 1);
    }

    @Test
    public void aLinkToAProfileInsteadOfAPostClosesTheWaitDialog() throws Exception {
        openLikes("anna.travels", "sunrise2019");
        waitFor("the photo list", () -> find(FragmentLikesListPhoto.class) != null);
        View list = find(FragmentLikesListPhoto.class).getView();
        GridView grid = list.findViewById(R.id.gridView);
        waitFor("the first page", () -> grid.getCount() == 3);
        // A profile link is not a post: the wait dialog must close and the container must stay on
        // the photo list.
        pasteAndGo(list, "https://www.instagram.com/eva.art/");
        waitFor("the wait dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, containerPage());
    }

    /** Logs in and chooses "Getting likes" in the drawer; returns the likes screen. */
    private LifoFragment openLikes(String user, String password) throws Exception {
        main = (NavigationActivity) Host.logIn(user, password);
        choose(R.string.getting_likes);
        waitFor("the likes screen", () -> find(LifoFragment.class) != null);
        return find(LifoFragment.class);
    }

    private void choose(int drawerTitle) throws Exception {
        // drawerItem scrolls the drawer each time it misses, so waiting on it both scrolls and
        // retries until the row is bound.
        waitFor("the drawer item", () -> drawerItem(drawerTitle) != null);
        drawerItem(drawerTitle).performClick();
    }

    /** Chooses the newest photo in the grid; returns the order page. */
    private View pickFirstPhoto() throws Exception {
        waitFor("the photo list", () -> find(FragmentLikesListPhoto.class) != null);
        GridView grid = find(FragmentLikesListPhoto.class).getView().findViewById(R.id.gridView);
        waitFor("the photos", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).findViewById(R.id.click_owner_photo).performClick();
        // Besides page 1, the buy fragment must be the visible page, so its views are the ones the
        // test taps.
        waitFor("the order page", () -> containerPage() == 1 && find(FragmentLikesBuy.class).isMenuVisible());
        return find(FragmentLikesBuy.class).getView();
    }

    private static View pack(View buy, int pack) {
        // Each pack layout holds its own button_followers_get; the pack id picks which one.
        return buy.findViewById(pack).findViewById(R.id.button_followers_get);
    }

    private static JsonObject order(String photoId) {
        // Only orders that have a photo_id and are in state current count, so a canceled order for
        // the same photo is passed over. Returns null when none match.
        for (JsonElement order : stateJson().getAsJsonArray("orders")) {
            if (order.getAsJsonObject().has("photo_id") && order.getAsJsonObject().get("photo_id").getAsString().equals(photoId)
                    && order.getAsJsonObject().get("state").getAsString().equals("current")) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject exchangeAccount(long userId) {
        return byId(stateJson().getAsJsonArray("exchange_accounts"), "user_id", userId);
    }

    private static JsonObject account(long userId) {
        return byId(stateJson().getAsJsonArray("accounts"), "id", userId);
    }

    private static JsonObject byId(JsonArray array, String key, long id) {
        for (JsonElement element : array) {
            // Ids are compared as longs, so ids stored as strings or as numbers both match.
            // Returns null when none does.
            if (element.getAsJsonObject().get(key).getAsLong() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject stateJson() {
        // Parsed anew on each call, so it shows the server's state at that moment.
        return new JsonParser().parse(state()).getAsJsonObject();
    }

    /** Waits for the earn page's buttons, then taps one and waits for the exchange's answer. */
    private void answer(View earn, int button) throws Exception {
        View view = earn.findViewById(button);
        // The seen count is taken before the click, and the second wait ends when it grows, which
        // is when the server has recorded the answer.
        waitFor("the photo to answer", () -> view.isEnabled() && view.getAlpha() == 1);
        int seen = seenByAnna();
        view.performClick();
        waitFor("the answer", () -> seenByAnna() > seen);
    }

    /** How many orders anna has answered. */
    private static int seenByAnna() {
        int seen = 0;
        for (JsonElement order : stateJson().getAsJsonArray("orders")) {
            // JsonArray.contains compares elements with equals, and JsonPrimitive compares numbers
            // by value, so a stored 1001 matches.
            if (order.getAsJsonObject().getAsJsonArray("seen").contains(new JsonPrimitive(1001))) seen++;
        }
        return seen;
    }

    private static boolean liked(String postId, long userId) {
        JsonObject post = byId(stateJson().getAsJsonArray("posts"), "id", Long.parseLong(postId));
        // Looks for the text "user":1001 in the serialized likes array, so any like whose user
        // field is that id matches.
        return post.getAsJsonArray("likes").toString().contains("\"user\":" + userId);
    }

    private static JsonObject orderById(String id) {
        return byId(stateJson().getAsJsonArray("orders"), "id", Long.parseLong(id));
    }

    private static JsonObject seed() throws Exception {
        // Read from the test classpath as UTF-8 on each call, so callers can change the copy they
        // get.
        return new JsonParser().parse(new InputStreamReader(
                LikesTest.class.getClassLoader().getResourceAsStream("standin/seed.json"), "UTF-8")).getAsJsonObject();
    }

    /** Copies the link, taps the link field (which pastes it) and the go button. */
    private void pasteAndGo(View list, String link) throws Exception {
        // The link field is on the photo list, page 0, so the test waits to be back there first.
        waitFor("the photo list", () -> containerPage() == 0);
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("link", link));
        list.findViewById(R.id.link).performClick();
        // Tapping the link field must paste the clipboard, which this checks before tapping go.
        assertEquals(link, ((TextView) list.findViewById(R.id.link)).getText().toString());
        list.findViewById(R.id.go_link).performClick();
    }

    private int containerPage() {
        // The container fragment's root view is its ViewPager.
        return ((ViewPager) find(FragmentLikesContainer.class).getView()).getCurrentItem();
    }

    private String pref(String key) {
        // A key that was never set reads as an empty string.
        return main.getSharedPreferences("SharePref", Context.MODE_PRIVATE).getString(key, "");
    }

    /** A finger drawn upward from the bottom of the view. */
    private static void swipeUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Starts 5 px above the bottom, centered. It then makes 10 moves 40 px apart every 10 ms
        // and lifts 400 px higher at 110 ms, all sent straight to the view.
        float x = view.getWidth() / 2f, y = view.getHeight() - 5;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    /** The balance in the action bar. */
    private String balance() {
        TextView balance = main.findViewById(R.id.textViewBalance);
        // Returns null while the action bar has no balance view, so waits can compare without
        // checking first.
        return balance == null ? null : balance.getText().toString();
    }

    /** The drawer row with this title, scrolling the drawer on while it is not in sight. */
    private View drawerItem(int title) {
        RecyclerView drawer = main.findViewById(R.id.rv_drawer_menu);
        for (int i = 0; i < drawer.getChildCount(); i++) {
            TextView text = drawer.getChildAt(i).findViewById(R.id.tv_title);
            if (text.getText().toString().equals(main.getString(title))) return drawer.getChildAt(i);
        }
        // Scrolls 50 px down on each miss. At the bottom, the large negative scroll returns to the
        // top, so repeated calls sweep the drawer again.
        drawer.scrollBy(0, drawer.canScrollVertically(1) ? 50 : -10000);
        return null;
    }

    private <T extends Fragment> T find(Class<T> type) {
        return find(main.getSupportFragmentManager(), type);
    }

    /**
     * Depth first, through each fragment and then its child fragments, so nested pages are found;
     * the first match wins.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static String state() {
        try {
            // The checked exception is wrapped so the state can be read inside BooleanSupplier
            // lambdas.
            return StandInServer.state();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run for this long on the main looper's clock. */
    private static void run(Duration time) throws Exception {
        // Each check moves the looper clock 50 ms and takes 50 from the budget, so 3 seconds takes
        // 60 checks. The array lets the lambda change the count.
        long[] left = {time.toMillis()};
        waitFor("the time to pass", () -> (left[0] -= 50) <= 0);
    }

    /** Host.waitFor, with the main looper's clock let run, so that the app's delayed posts run too. */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        Host.waitFor(what, () -> {
            // idleFor moves the main looper's clock forward 50 ms per check, running delayed posts
            // that Host's idle() would leave waiting, since idle() runs only what is already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }
}
