/*
 * Exercises the followers part of the app against StandInServer. Each test logs in through Host,
 * opens the followers hub from the drawer and drives its pages by clicks, then checks both the
 * views and the server state read back as JSON. Host.setUp runs before every test, and tests that
 * need other data reset the server from an edited copy of seed.json before opening anything. The
 * hub pager holds the account, earn, orders and purchase pages, and the account page has its own
 * pager with the profile at 0 and the order page at 1.
 */
package com.obdezo.instagram;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersBuy;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersContainer;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersEarn;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersProfile;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersPurchase;
import com.obdezo.instagram.likes.views.fragments.LifoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Get followers jobs: connect, pick an account, order, earn, orders, buy. */
@RunWith(RobolectricTestRunner.class)
public class FollowersTest {

    /**
     * Both are set by openFollowers, replaced on each call, and read by the helpers.
     */
    private FragmentActivity main;
    private ViewPager hub;

    @Before
    public void setUp() throws Exception {
        Host.setUp();
    }

    @Test
    public void connectShowsFourPagesAndFollowersBalance() throws Exception {
        openFollowers();

        assertTrue(page(hub, 0) instanceof FragmentFollowersContainer);
        assertTrue(page(hub, 1) instanceof FragmentFollowersEarn);
        assertTrue(page(hub, 2) instanceof FragmentFollowersOrders);
        assertTrue(page(hub, 3) instanceof FragmentFollowersPurchase);
        // The balance text shows the starting balance of 60 with one decimal.
        assertEquals("60.0", balance());
        boolean bound = false;
        // Scans every device token on the server. The test passes if any one is in followers mode
        // for user 1001, the account behind anna.travels.
        for (Map.Entry<String, JsonElement> token : state().getAsJsonObject("tokens").entrySet()) {
            JsonObject device = token.getValue().getAsJsonObject();
            bound |= device.get("mode").getAsString().equals("followers") && device.get("user_id").getAsLong() == 1001;
        }
        assertTrue("followers token bound to anna by user.auth", bound);
    }

    @Test
    public void pickOwnAccountOrPastedProfileLink() throws Exception {
        openFollowers();
        ViewPager account = page(hub, 0).getView().findViewById(R.id.container);
        Fragment profile = page(account, 0);
        assertTrue(profile instanceof FragmentFollowersProfile);
        // The wait comes first because the profile loads asynchronously, and the count of 4 comes
        // from the server.
        waitFor("the follower count", () -> text(profile, R.id.cntFollowers).length() > 0);
        assertEquals("anna.travels", text(profile, R.id.userName));
        assertEquals("4", text(profile, R.id.cntFollowers));
        ImageView photo = profile.getView().findViewById(R.id.userPhoto);
        waitFor("the picture", () -> photo.getDrawable() instanceof BitmapDrawable);

        // Ordering for the account itself switches the inner pager to page 1, which should show
        // anna's name.
        profile.getView().findViewById(R.id.buttonGetFollowers).performClick();
        waitFor("the order page for anna", () -> account.getCurrentItem() == 1
                && "anna.travels".equals(text(page(account, 1), R.id.userName)));

        // After going back from the order page, a profile link is put on the clipboard. Tapping
        // link and then go_link must open the order page for the user in that link.
        main.findViewById(R.id.buttonBackFromFragment).performClick();
        ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/eva.art/"));
        profile.getView().findViewById(R.id.link).performClick();
        profile.getView().findViewById(R.id.go_link).performClick();
        waitFor("the order page for eva", () -> account.getCurrentItem() == 1
                && "eva.art".equals(text(page(account, 1), R.id.userName)));
    }

    @Test
    public void orderFollowersWithinBalanceAndShortfallOtherwise() throws Exception {
        Fragment buy = openOrderPage();
        assertTrue(buy instanceof FragmentFollowersBuy);
        assertEquals(View.VISIBLE, buy.getView().findViewById(R.id.vg_select_language).getVisibility());
        ((Spinner) buy.getView().findViewById(R.id.sp_items)).setSelection(2);
        // Item 2 of the spinner set above is expected to be English, which the title check
        // confirms.
        waitFor("English chosen", () -> text(buy, R.id.tv_main_title).contains("English"));

        // Example: 60 minus the 50 pack leaves 10.0, and the new order targets 1001 with cnt 50
        // and lang en.
        pack(buy, R.id.layout_followers_get50).performClick();
        waitFor("the new balance", () -> "10.0".equals(balance()));
        JsonObject order = last(state().getAsJsonArray("orders"));
        assertEquals("followers", order.get("kind").getAsString());
        assertEquals(1001, order.get("target").getAsLong());
        assertEquals(50, order.get("cnt").getAsInt());
        assertEquals("en", order.get("lang").getAsString());

        // With 10 left, the 25 pack is short by 15, which the toast shows as 15.0. The dimmed
        // parent marks it as unaffordable before the tap.
        View pack25 = pack(buy, R.id.layout_followers_get25);
        waitFor("the pack dimmed", () -> ((View) pack25.getParent()).getAlpha() < 1f);
        pack25.performClick();
        assertEquals(main.getString(R.string.text_need_more_likes, "15.0"), ShadowToast.getTextOfLatestToast());
        // The last order is compared afterwards, so the short tap must not have added one.
        Host.waitFor("the queue", () -> true);
        assertEquals(order, last(state().getAsJsonArray("orders")));
    }

    @Test
    public void languageSpinnerHiddenWhenConfigurationSaysSo() throws Exception {
        // This turns is_followers_select_lang off in a copy of the seed, then resets the server
        // with it, which must hide the language row.
        JsonObject seed = new JsonParser().parse(seedText()).getAsJsonObject();
        seed.getAsJsonObject("config").addProperty("is_followers_select_lang", 0);
        StandInServer.reset(seed.toString());
        Fragment buy = openOrderPage();

        assertEquals(View.GONE, buy.getView().findViewById(R.id.vg_select_language).getVisibility());
        pack(buy, R.id.layout_followers_get10).performClick();
        // Example: 60 minus the 10 pack gives 50.0, and with no language chosen the order's lang
        // is all.
        waitFor("the new balance", () -> "50.0".equals(balance()));
        assertEquals("all", last(state().getAsJsonArray("orders")).get("lang").getAsString());
    }

    @Test
    public void earnFollowersSkipsThenFollowsAndCredits() throws Exception {
        // A second account to follow: anna no longer follows boris, and eva orders followers for him.
        JsonObject seed = new JsonParser().parse(seedText()).getAsJsonObject();
        JsonArray follows = seed.getAsJsonArray("follows");
        // The i-- after remove stops the loop from skipping the element that shifts into slot i.
        for (int i = 0; i < follows.size(); i++) {
            JsonObject f = follows.get(i).getAsJsonObject();
            if (f.get("from").getAsLong() == 1001 && f.get("to").getAsLong() == 1002) follows.remove(i--);
        }
        // Order 5010, 10 followers for 1002, is what anna earns from once the existing follow is
        // gone.
        seed.getAsJsonArray("orders").add(new JsonParser().parse("{\"id\":\"5010\",\"kind\":\"followers\",\"owner\":1005,"
                + "\"target\":1002,\"cnt\":10,\"done\":0,\"lang\":\"ALL\",\"state\":\"current\",\"created\":1700000310,"
                + "\"seen\":[],\"done_by\":[]}"));
        StandInServer.reset(seed.toString());

        openFollowers();
        selectTab(1);
        Fragment earn = page(hub, 1);
        View skip = earn.getView().findViewById(R.id.buttonSkipe);
        View follow = earn.getView().findViewById(R.id.buttonFollow);
        waitFor("dmitry", () -> "dmitry.runs".equals(text(earn, R.id.userName)) && skip.isEnabled());

        // Skipping dmitry must add 1001 to order 5006's seen list without a done_by entry, then
        // move on to boris.
        skip.performClick();
        waitFor("boris", () -> "boris_photo".equals(text(earn, R.id.userName)) && follow.isEnabled());
        JsonObject dmitry = order("5006");
        assertTrue(dmitry.getAsJsonArray("seen").toString().contains("1001"));
        assertEquals(0, dmitry.getAsJsonArray("done_by").size());

        follow.performClick();
        // Following credits 1, so 60 becomes 61.0, and order 5010 counts one done.
        waitFor("the credit", () -> "61.0".equals(balance()));
        assertTrue(state().getAsJsonArray("follows").toString().contains("{\"from\":1001,\"to\":1002"));
        assertEquals(1, order("5010").get("done").getAsInt());
    }

    @Test
    public void ordersListProgressAndRemovingOneStopsIt() throws Exception {
        openFollowers();
        selectTab(2);
        Fragment orders = page(hub, 2);
        RecyclerView list = orders.getView().findViewById(R.id.list);
        waitFor("the orders", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // Example: 1 of 15 is done, and the progress of 6 matches 1 × 100 / 15 = 6.67 cut down to
        // an int.
        assertEquals("1/15", ((TextView) row.findViewById(R.id.content)).getText().toString());
        assertEquals(6, ((ProgressBar) row.findViewById(R.id.item_order_progressbar)).getProgress());

        row.findViewById(R.id.item_order_remove).performClick();
        // Confirming in the dialog cancels order 5007. The 74 asserted afterwards equals the
        // balance of 60 plus the 14 follows not yet delivered.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_remove_order_yes).performClick();
        waitFor("the empty list", () -> orders.getView().findViewById(R.id.no_orders).getVisibility() == View.VISIBLE);
        assertEquals("canceled", order("5007").get("state").getAsString());
        assertEquals(74, followersBalance());
    }

    @Test
    public void buyFollowersUnpaidIsCancelledPaidIsCredited() throws Exception {
        openFollowers();
        selectTab(3);
        Fragment purchase = page(hub, 3);
        View pack110 = purchase.getView().findViewById(R.id.button100).findViewById(R.id.button_purchase);
        // The pack counts as ready once its parent is fully opaque, which the test takes as the
        // store prices having loaded.
        waitFor("the store prices", () -> ((View) pack110.getParent()).getAlpha() == 1f);

        // No purchase is registered with BillingClient yet, so this first tap must leave both
        // balances at 60.
        pack110.performClick();
        Host.waitFor("the store", () -> true);
        assertEquals(60, followersBalance());
        assertEquals("60.0", balance());

        // The registered purchase makes the second tap credit 110, so 60 + 110 = 170.
        BillingClient.addPurchaseForTest("com.obdezo.followers110", "followers-token-1");
        try {
            pack110.performClick();
            waitFor("the credit", () -> "170.0".equals(balance()));
            assertEquals(170, followersBalance());
        } finally {
            // Consuming the token in finally keeps the purchase from carrying into another test,
            // even when an assertion fails.
            BillingClient.newBuilder(main).build().consumeAsync("followers-token-1", (code, token) -> { });
        }
    }

    @Test
    public void earnPageShownAgainGivesBackItsButtonsForAPictureAlreadyLoaded() throws Exception {
        openFollowers();
        selectTab(1);
        Fragment earn = page(hub, 1);
        View skip = earn.getView().findViewById(R.id.buttonSkipe);
        ImageView photo = earn.getView().findViewById(R.id.imageViewFollower);
        waitFor("dmitry", () -> "dmitry.runs".equals(text(earn, R.id.userName)) && skip.isEnabled()
                && photo.getDrawable() instanceof BitmapDrawable);

        selectTab(2);
        selectTab(1);
        // Counts down 20 polls, each advancing the clock 100 ms, so about 2 seconds pass for the
        // page to fetch again.
        int[] left = {20};
        waitFor("the fetch of dmitry again", () -> --left[0] <= 0);
        // After coming back, the skip button must be usable and fully opaque even though the
        // picture was already loaded.
        assertTrue(skip.isEnabled() && skip.getAlpha() == 1f);
    }

    /** Logs in and chooses "Getting followers" in the drawer; waits for the pages and the balance. */
    /** Opens the followers hub and, from the account page, its order page. */
    private Fragment openOrderPage() throws Exception {
        openFollowers();
        ViewPager account = page(hub, 0).getView().findViewById(R.id.container);
        // Waits for the profile name, so the order button acts on a loaded account.
        waitFor("the profile", () -> text(page(account, 0), R.id.userName).length() > 0);
        page(account, 0).getView().findViewById(R.id.buttonGetFollowers).performClick();
        waitFor("the order page", () -> account.getCurrentItem() == 1);
        return page(account, 1);
    }

    private void openFollowers() throws Exception {
        // The activity returned after logging in is cast to FragmentActivity for its fragment
        // managers.
        main = (FragmentActivity) Host.logIn("anna.travels", "sunrise2019");
        RecyclerView menu = main.findViewById(R.id.rv_drawer_menu);
        String title = main.getString(R.string.getting_followers);
        // Looks among the bound drawer rows for the one whose title matches; rows off screen are
        // not children, hence the scrolling below.
        Supplier<View> row = () -> {
            for (int i = 0; i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                if (title.equals(((TextView) child.findViewById(R.id.tv_title)).getText().toString())) return child;
            }
            return null;
        };
        int[] scroll = {0};
        Host.waitFor("the drawer item", () -> {
            if (row.get() != null) return true;
            // Each miss scrolls one position further, wrapping by item count, and max(1, …) avoids
            // a division by zero while the adapter is empty.
            menu.scrollToPosition(scroll[0]++ % Math.max(1, menu.getAdapter().getItemCount()));
            return false;
        });
        row.get().findViewById(R.id.container).performClick();
        // The hub is a LifoFragment among the children of the navigation host fragment.
        Host.waitFor("the followers hub", () -> lifo() != null && lifo().getView() != null);
        hub = lifo().getView().findViewById(R.id.container);
        // The hub counts as ready once the pager has an adapter and the balance view shows text.
        Host.waitFor("the followers pages", () -> hub.getAdapter() != null && balance().length() > 0);
    }

    private LifoFragment lifo() {
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Returns the first LifoFragment found, or null while none is attached.
        for (Fragment fragment : host.getChildFragmentManager().getFragments()) {
            if (fragment instanceof LifoFragment) return (LifoFragment) fragment;
        }
        return null;
    }

    private void selectTab(int position) {
        ((TabLayout) lifo().getView().findViewById(R.id.tabs)).getTabAt(position).select();
    }

    /** Host.waitFor, with the clock running (the pages delay some requests). */
    private static void waitFor(String what, BooleanSupplier condition) throws Exception {
        Host.waitFor(what, () -> {
            if (condition.getAsBoolean()) return true;
            // Each failed poll moves the main looper clock 100 ms, so delayed posts get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return false;
        });
    }

    private static Fragment page(ViewPager pager, int position) {
        // Goes through the adapter so the result is the page's Fragment rather than a view.
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static View pack(Fragment buy, int id) {
        // Each pack layout holds its own button_followers_get, so the lookup is scoped to the
        // pack's layout first.
        return buy.getView().findViewById(id).findViewById(R.id.button_followers_get);
    }

    private String balance() {
        TextView balance = main.findViewById(R.id.textViewBalance);
        // Empty while the balance view is absent, so waits on balance() just keep polling.
        return balance == null ? "" : balance.getText().toString();
    }

    private static JsonObject state() throws Exception {
        // Parses the whole current server state on each call, so every read sees the latest
        // writes.
        return new JsonParser().parse(StandInServer.state()).getAsJsonObject();
    }

    private static JsonObject order(String id) throws Exception {
        for (JsonElement o : state().getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("id").getAsString().equals(id)) return o.getAsJsonObject();
        }
        // Null when no order has that id.
        return null;
    }

    private static long followersBalance() throws Exception {
        for (JsonElement a : state().getAsJsonArray("exchange_accounts")) {
            if (a.getAsJsonObject().get("user_id").getAsLong() == 1001) {
                return a.getAsJsonObject().get("followers_balance").getAsLong();
            }
        }
        // -1 when user 1001 has no exchange account.
        return -1;
    }

    private static JsonObject last(JsonArray array) {
        // Expects a non-empty array.
        return array.get(array.size() - 1).getAsJsonObject();
    }

    private static String seedText() throws Exception {
        // seed.json is loaded as a resource next to StandInServer's class.
        try (InputStream in = StandInServer.class.getResourceAsStream("seed.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
