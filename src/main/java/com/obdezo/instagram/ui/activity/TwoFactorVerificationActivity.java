/*
 * Runs the six-digit two-factor code step of a login on top of the lollipin pin-entry screen,
 * reusing its digit input and text views. When the base screen reports a full code,
 * onPinCodeInputed takes the user name, identifier and CSRF token from the launching intent and
 * calls twoFactor, which posts them with the code. The reply comes back asynchronously. A success
 * body goes to onPinSuccess, and if it reports authentication, authSuccess stores the session
 * cookies in CurrentUser, rebuilds the network helper and opens NavigationActivity. An error body
 * goes to onPinFailure, which shows the server's message, and isPinCodeInputed blocks repeat sends
 * while a request is pending.
 */
package com.obdezo.instagram.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.model.LoginResponse;
import com.obdezo.instagram.data.model.PhoneVerificationResponse;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.LoginInstagramNetworkHelper;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.ParseUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TwoFactorVerificationActivity extends AppLockActivity {

    public static final int PIN_REQUEST_CODE = 23;
    private static final String LOG_TAG = LogUtils.makeLogTag(TwoFactorVerificationActivity.class);
    private ProgressBar progressBar;
    /**
     * Launching intent, kept from initView; its extras "user_name", "identifier" and "csrftoken"
     * are read each time a code is sent.
     */
    private Intent intent;

    /**
     * Set once a code is sent, and cleared once the request has ended, whatever its outcome. Until
     * then, further pin input sends nothing.
     */
    private boolean isPinCodeInputed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Looked up after super.onCreate, where the base screen applies the layout from
        // getContentView; initView then relies on the base screen's text views.
        progressBar = findViewById(R.id.progress_bar);

        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen to analytics under a fixed screen name each time it comes to the
        // front.
        Analytics.setCurrentScreen(this, "Двухфакторная верификация", getClass());
    }

    private void initView() {
        intent = getIntent();
        // The base screen's "forgot" text view is emptied here and used from then on as the line
        // for error messages.
        mStepTextView.setText(getString(R.string.enter_auth_code));
        mForgotTextView.setText("");
    }

    /**
     * The service call takes its arguments in a different order than this method: (headers,
     * userName, verificationCode, twoFactorIdentifier). The CSRF token travels only as the
     * X-CSRFToken header.
     */
    public void twoFactor(String userName, String twoFactorIdentifier, String verificationCode, String csrftoken) {

        Map<String, String> headers = new HashMap<>();
        headers.put("X-CSRFToken", csrftoken);

        Call<ResponseBody> call = LoginInstagramNetworkHelper.getInstance().getWebService().twoFactor(headers, userName, verificationCode, twoFactorIdentifier);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A 2xx reply passes its headers along, because the session cookies are read
                    // from them. Any other status carries an error body with a message instead.
                    if (response.isSuccessful()) {
                        String body = response.body().string();

                        onPinSuccess(body, response.headers());
                    } else {
                        String body = response.errorBody().string();
                        onPinFailure(body);
                    }

                } catch (Exception e) {
                    // Any exception here, including one from reading or parsing a body, shows the
                    // generic error text instead of a server message.
                    e.printStackTrace();
                    mForgotTextView.setText(R.string.common_error);
                } finally {
                    // Runs after every outcome above, so the spinner always hides and a new code
                    // can be sent.
                    showProgress(false);
                    isPinCodeInputed = false;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On a transport failure no message is shown; the screen only stops the spinner
                // and accepts input again.
                showProgress(false);
                isPinCodeInputed = false;
            }
        });
    }


    @Override
    public int getPinLength() {
        // The base screen treats the code as complete once this many digits are entered.
        return 6;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pin_code;
    }

    @Override
    public void showForgotDialog() {

    }

    /**
     * The count-based result callbacks of the base screen do nothing here; results come from the
     * server through the String overloads below.
     */
    @Override
    public void onPinSuccess(int attempts) {

    }

    @Override
    public void onPinFailure(int attempts) {

    }

    /**
     * Only a body whose isAuthenticated() is true logs in. Any other successful reply leaves the
     * screen as it is, ready for another code.
     */
    public void onPinSuccess(String body, Headers cookies) {
        Gson gson = new GsonBuilder().create();
        LoginResponse successLogin = gson.fromJson(body, LoginResponse.class);

        // The user name is taken from the intent, not from the response.
        String userName = intent.getStringExtra("user_name");

        if (successLogin.isAuthenticated()) {
            authSuccess(userName, cookies);
        }
    }

    public void onPinFailure(String body) {
        // Lets the base screen react to the wrong code first, then replaces the status line with
        // the server's message.
        onPinCodeError();
        Gson gson = new GsonBuilder().create();
        PhoneVerificationResponse errorLoginResponse = gson.fromJson(body, PhoneVerificationResponse.class);

        mForgotTextView.setText(errorLoginResponse.getMessage());
        isPinCodeInputed = false;
    }

    private void authSuccess(String userName, Headers cookies) {
        try {
            HashMap<String, String> cookiesMap = new HashMap<>();
            // Each value is pulled from the response's Set-Cookie headers by name; together the
            // three make up the stored session.
            cookiesMap.put("csrftoken", ParseUtils.getCookieValue(cookies, "csrftoken"));
            cookiesMap.put("sessionid", ParseUtils.getCookieValue(cookies, "sessionid"));
            cookiesMap.put("mid", ParseUtils.getCookieValue(cookies, "mid"));

            CurrentUser.get()
                    .setUserLogin(true)
                    .setUserName(userName)
                    .saveCookies(userName, cookiesMap)
                    .save();

            // Reset after the new cookies are saved: the new helper reads them when it is built.
            InstagramNetworkHelper.resetInstance();

            startNavigationScreen();
        } catch (Exception e) {
            // On failure the exception is only printed, and the screen stays open without
            // navigating.
            e.printStackTrace();
        }
    }

    private void startNavigationScreen() {
        Intent nextActivityIntent = new Intent(TwoFactorVerificationActivity.this, NavigationActivity.class);
        startActivity(nextActivityIntent);
        // Finishing removes the code screen, so back from the navigation screen does not return
        // here.
        finish();
    }

    @Override
    protected void onPinCodeInputed() {
        // A code typed while a request is pending is dropped. mPinCode holds the digits the base
        // screen collected.
        if (!isPinCodeInputed) {
            String userName = intent.getStringExtra("user_name");
            String twoFactorIdentifier = intent.getStringExtra("identifier");
            String csrfToken = intent.getStringExtra("csrftoken");
            twoFactor(userName, twoFactorIdentifier, mPinCode, csrfToken);
            showProgress(true);
            mForgotTextView.setText("");
            isPinCodeInputed = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the base screen's back handling.
        finish();
    }

    /**
     * Shows or hides the progress bar
     */
    private void showProgress(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
