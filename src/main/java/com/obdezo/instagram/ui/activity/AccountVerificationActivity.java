/*
 * Shows an Instagram checkpoint page in a WebView so the user can finish signing in. Each time a
 * page finishes loading, a script runs that reads the viewer's username and CSRF token from the
 * page data. The first non-empty result triggers the next steps. The instagram.com cookies are
 * parsed into a map and saved with the username, and the user is marked as logged in. The network
 * helper is then reset, an analytics event is logged, and NavigationActivity opens. The progress
 * bar shows while a page loads, and the WebView stays hidden until shortly after each script run.
 */
package com.obdezo.instagram.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.ui.base.BaseActivity;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.util.HashMap;

public class AccountVerificationActivity extends BaseActivity {

    private final static String LOG_TAG = LogUtils.makeLogTag(AccountVerificationActivity.class);

    @BindView(R.id.webView) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    // Returns "username:csrf_token" of the logged-in viewer, if any
    private String jsscript = "function initInsta () {\n" +
            "\tif (window._sharedData.config.viewer != null) {\n" +
            "\t\treturn window._sharedData.config.viewer.username+\":\"+window._sharedData.config.csrf_token;\n" +
            "\t}\n" +
            "}\n" +
            "return initInsta();\n";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_verification_activity);

        ButterKnife.bind(this);

        setUpWebView();
        String checkpoint = getIntent().getStringExtra("checkpoint");
        if (!checkpoint.contains("instagram.com")) {
            checkpoint = "https://www.instagram.com/" + checkpoint.substring(1, checkpoint.length());
        }
        webView.loadUrl(checkpoint);
    }

    private void setUpWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are cleared first, so the cookies read in authSuccess come from this
            // sign-in.
            cookieManager.removeAllCookie();
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            CookieManager.getInstance().setAcceptCookie(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgress(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Every finished page gets a 600 ms wait before the script runs. Redirects during
                // the checkpoint therefore each trigger a new check.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        applyJavaScript();
                    }
                }, 600);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {});
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.setCurrentScreen(this, "Неизвестный вход", getClass());
    }

    @SuppressLint("NewApi")
    private void applyJavaScript() {
        // The script body ends in a bare return statement, so it is wrapped in a function that is
        // called at once.
        String function = "(function() { " + jsscript + "  })();";
        webView.evaluateJavascript(function, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                // evaluateJavascript hands back the result JSON-encoded. With no viewer the
                // function returns nothing and gives "null". A logged-in viewer gives a quoted
                // string such as "\"alice:abc\"".
                if (!TextUtils.isEmpty(s) && !"null".equals(s) && !"\"\"".equals(s)) {
                    authSuccess(s);
                }
            }
        });
        // The WebView is shown again 800 ms later, whatever the script returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showProgress(false);
            }
        }, 800);
    }

    private void authSuccess(String userNameAndToken) {
        String userName = "";
        String csrdToken = "";
        try {
            HashMap<String, String> cookies = new HashMap<String, String>();
            String allcookies = CookieManager.getInstance().getCookie("https://www.instagram.com/");
            // The cookie header has the form "a=1; b=2". Each pair becomes a map entry keyed by
            // the trimmed name; the value is all after the first "=", and empty if there is none.
            String[] alldata = allcookies.split(";");
            for (String singlecookie : alldata) {
                String[] data = singlecookie.split("=", 2);
                cookies.put(data[0].trim(), data.length > 1 ? data[1].trim() : "");
            }
            // With "\"alice:abc\"", data[0] is "\"alice", and stripping the quotes gives "alice".
            // A result without ":" throws here and is reported as ERROR.
            String[] data = userNameAndToken.split(":");
            userName = data[0].replaceAll("\"", "");
            csrdToken = data[1];
            CurrentUser.get().setUserLogin(true)
                    .setUserName(userName)
                    .saveCookies(userName, cookies)
                    .save();
            // The reset follows the save, so the helper is rebuilt only after the new login and
            // cookies are stored.
            InstagramNetworkHelper.resetInstance();
            sendAccountVerificationEvent(userName, csrdToken, "OK");
            startNavigationScreen();

        } catch (Exception e) {
            // Any failure, such as a null cookie string, logs an ERROR event and leaves the user
            // on this screen.
            sendAccountVerificationEvent(userName, csrdToken, "ERROR");
        }
    }

    private void startNavigationScreen() {
        Intent startNavigation = new Intent(this, NavigationActivity.class);
        startNavigation.putExtra("first_entry", true);
        startActivity(startNavigation);
        // Finishing this activity keeps the back button from returning to the checkpoint page.
        finish();
    }

    private void sendAccountVerificationEvent(String userName, String csrdToken, String status) {
        try {
            Bundle params = new Bundle();
            // the CSRF token is kept out of the analytics event
            params.putString("account_verification", userName + " " + status);
            // A failure while sending analytics is swallowed so it cannot affect the login.
            Analytics.sendLogEvent(this, "login", params);
        } catch (Exception e) {

        }
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The WebView is made INVISIBLE rather than GONE, so it keeps its place in the layout
        // while the progress bar shows.
        webView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }
}
