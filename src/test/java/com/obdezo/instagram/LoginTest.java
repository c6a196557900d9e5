/*
 * Robolectric tests drive the login flow against StandInServer: each test signs in through
 * Host.logIn or Host.submitLogin, then checks the activity reached, the CurrentUser state and the
 * views shown. Results that arrive asynchronously are awaited with Host.waitFor on a condition. A
 * new screen is reached with Host.followStartedActivities from the activity that started it, so
 * each test waits for the started intent before following it. The change-account dialog is reached
 * through three private helpers that find rows by the user name they show, not by position.
 */
package com.obdezo.instagram;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.ui.activity.AccountVerificationActivity;
import com.obdezo.instagram.ui.activity.LoginActivity;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.activity.TwoFactorVerificationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and the login jobs: log in, two-factor, checkpoint, sign out, change account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        // Every test relies on this running first, so no test depends on what an earlier one left
        // logged in.
        Host.setUp();
    }

    @Test
    public void freshInstallGoesFromSplashToLoginScreen() throws Exception {
        // With nothing stored, the activity Host.start returns must be the login screen.
        assertTrue(Host.start() instanceof LoginActivity);
    }

    @Test
    public void loginWithPasswordOpensMainScreenAndKeepsSession() throws Exception {
        Activity main = Host.logIn("anna.travels", "sunrise2019");

        assertTrue(main instanceof NavigationActivity);
        CurrentUser user = CurrentUser.get();
        assertTrue(user.isUserLogin());
        assertEquals("anna.travels", user.getUserName());
        // A non-empty session cookie shows that the login stored the server's cookies, not only
        // the user name.
        assertFalse(user.getCookies().get("sessionid").isEmpty());
    }

    @Test
    public void refusedLoginShowsServerMessageAndEmptyFieldIsCaught() throws Exception {
        Activity login = Host.start();
        TextView error = login.findViewById(R.id.tv_error_msg);

        // An empty field is caught before any request, so its error text is already set when
        // submitLogin returns and no wait is needed.
        Host.submitLogin(login, "anna.travels", "");
        assertEquals(login.getString(R.string.login_empty_field), error.getText().toString());

        Host.submitLogin(login, "anna.travels", "wrong");
        // The refusal comes back asynchronously, so the test waits for the server's message text;
        // the user must stay logged out afterwards.
        Host.waitFor("the refusal", () -> error.getText().toString().contains("password was incorrect"));
        assertFalse(CurrentUser.get().isUserLogin());
    }

    @Test
    public void twoFactorCodeLogsIn() throws Exception {
        Activity pin = Host.logIn("boris_photo", "lens42light");
        // This account has two-factor login enabled, so the password alone ends on the PIN screen,
        // not the main one.
        assertTrue(pin instanceof TwoFactorVerificationActivity);

        TextView message = pin.findViewById(R.id.pin_code_forgot_textview);
        TextView code = pin.findViewById(R.id.pin_code_edit_text);
        // Setting the text alone submits the code; a wrong six-digit code fills the message view
        // and leaves the user logged out.
        code.setText("111111");
        Host.waitFor("the refusal", () -> message.getText().length() > 0);
        assertFalse(CurrentUser.get().isUserLogin());

        code.setText("246810");
        // The right code starts the main screen; the intent must be waiting before
        // followStartedActivities is called.
        Host.waitFor("the main screen", () -> shadowOf(pin).peekNextStartedActivity() != null);
        assertTrue(Host.followStartedActivities(pin) instanceof NavigationActivity);
        assertEquals("boris_photo", CurrentUser.get().getUserName());
    }

    @Test
    public void checkpointOpensTheChallengePage() throws Exception {
        Activity verification = Host.logIn("dmitry.runs", "marathon42k");

        assertTrue(verification instanceof AccountVerificationActivity);
        WebView webView = verification.findViewById(R.id.webView);
        // The checkpoint account opens the verification activity, whose web view has loaded a
        // challenge page instead of the main screen.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("https://www.instagram.com/challenge/"));
    }

    @Test
    public void signOutReturnsToLoginScreen() throws Exception {
        Activity main = Host.logIn("anna.travels", "sunrise2019");

        main.findViewById(R.id.vg_sign_out).performClick();
        // Signing out starts the next activity asynchronously, so the wait is for the started
        // intent.
        Host.waitFor("the login screen", () -> shadowOf(main).peekNextStartedActivity() != null);

        assertFalse(CurrentUser.get().isUserLogin());
        assertTrue(Host.followStartedActivities(main) instanceof LoginActivity);
    }

    @Test
    public void changeAccountAddsSwitchesAndDeletesProfiles() throws Exception {
        Activity main = Host.logIn("anna.travels", "sunrise2019");
        // The dialog lists stored profiles, so the first account's profile id must be stored
        // before the dialog is opened.
        Host.waitFor("anna's stored profile", () -> CurrentUser.get().getProfile().getId() != null);

        Dialog dialog = openAccounts(main);
        dialog.findViewById(R.id.btn_add_account).performClick();
        // The add-account button starts a login screen on top of the main one, and the second
        // account logs in there.
        Activity login = Host.followStartedActivities(main);
        Host.submitLogin(login, "eva.art", "palette55");
        Host.waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Activity second = Host.followStartedActivities(login);
        assertEquals("eva.art", CurrentUser.get().getUserName());

        // Tapping the first account's row container switches CurrentUser and starts a fresh main
        // screen.
        clickRow(openAccounts(second), "anna.travels", R.id.container);
        Host.waitFor("the switched main screen", () -> shadowOf(second).peekNextStartedActivity() != null);
        assertEquals("anna.travels", CurrentUser.get().getUserName());

        Activity third = Host.followStartedActivities(second);
        Dialog accounts = openAccounts(third);
        // Rows redrawn for each other's profiles, as recycled rows are, mark only the current one.
        RecyclerView.ViewHolder top = rows(accounts).findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder next = rows(accounts).findViewHolderForAdapterPosition(1);
        // Binding each holder to the other's position imitates a recycled row, so a visibility
        // left over from the previous binding would show up in the check below.
        rows(accounts).getAdapter().bindViewHolder(top, 1);
        rows(accounts).getAdapter().bindViewHolder(next, 0);
        for (RecyclerView.ViewHolder row : new RecyclerView.ViewHolder[] {top, next}) {
            boolean anna = ((TextView) row.itemView.findViewById(R.id.tv_user_name)).getText().toString().equals("anna.travels");
            // The delete icon is hidden only on the current account's row, so the current profile
            // can't be deleted from its own list.
            assertEquals(anna ? View.INVISIBLE : View.VISIBLE, row.itemView.findViewById(R.id.iv_delete_profile).getVisibility());
        }
        clickRow(accounts, "eva.art", R.id.iv_delete_profile);
        // Deleting the second profile is asynchronous; the wait ends once the adapter holds one
        // row.
        Host.waitFor("eva's profile deleted", () -> rows(accounts).getAdapter().getItemCount() == 1);
    }

    @Test
    public void twoFactorCodeCanBeSentAgainAfterANetworkError() throws Exception {
        Activity pin = Host.logIn("boris_photo", "lens42light");
        TextView code = pin.findViewById(R.id.pin_code_edit_text);
        // The server's state, sessions included, is saved before it stops and restored in finally,
        // so a failed wait can't leave the server down or the two-factor session lost.
        String state = StandInServer.state();
        StandInServer.stop();
        try {
            code.setText("246810");
            // The progress bar going GONE marks that the request made while the server was down
            // has finished.
            Host.waitFor("the failed request", () -> pin.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        } finally {
            StandInServer.start();
            StandInServer.reset(state);
        }

        // Shortening the code and setting it again makes the text change twice, which submits the
        // same six digits a second time.
        code.setText("24681");
        code.setText("246810");
        Host.waitFor("the main screen", () -> shadowOf(pin).peekNextStartedActivity() != null);
        assertEquals("boris_photo", CurrentUser.get().getUserName());
    }

    @Test
    public void checkpointKeepsCookieValuesWhole() throws Exception {
        Activity verification = Host.logIn("dmitry.runs", "marathon42k");
        WebView webView = verification.findViewById(R.id.webView);

        // The passed challenge page sets the session cookies and names the viewer to the app's script.
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "sessionid=c2Vzc2lvbg==");
        CookieManager.getInstance().setCookie("https://www.instagram.com/", "csrftoken=tok");
        // The handler is called by hand with the loaded URL; the 600 ms idle runs what it posts,
        // so a script has been evaluated before its callback is taken.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The callback value is a JSON string literal, quotes included, holding the viewer's name
        // and the token from the csrftoken cookie joined by a colon.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("\"dmitry.runs:tok\"");

        // The value ends in two '=' characters, so the stored cookie must keep everything after
        // the first '=' of the cookie pair.
        assertEquals("c2Vzc2lvbg==", CurrentUser.get().getCookies().get("sessionid"));
        assertTrue(Host.followStartedActivities(verification) instanceof NavigationActivity);
    }

    /** Opens the change-account dialog and waits until it lists both profiles. */
    private static Dialog openAccounts(Activity main) throws Exception {
        main.findViewById(R.id.vg_change_profile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Child and adapter counts must match so every profile has a laid-out row, since clickRow
        // searches only laid-out children.
        Host.waitFor("the stored profiles", () -> rows(dialog).getChildCount() == rows(dialog).getAdapter().getItemCount()
                && rows(dialog).getChildCount() > 0);
        return dialog;
    }

    private static RecyclerView rows(Dialog dialog) {
        return dialog.findViewById(R.id.rv_accounts);
    }

    /**
     * Finds the row by its shown user name and clicks the given view inside it; throws
     * AssertionError when no laid-out row matches.
     */
    private static void clickRow(Dialog dialog, String userName, int viewId) {
        RecyclerView accounts = rows(dialog);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            View row = accounts.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_user_name)).getText().toString().equals(userName)) {
                row.findViewById(viewId).performClick();
                return;
            }
        }
        throw new AssertionError("no row for " + userName);
    }
}
