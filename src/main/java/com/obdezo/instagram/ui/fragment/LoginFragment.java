/*
 * Runs a two-request Instagram web login when the button is pressed. The first call reads the
 * csrftoken cookie, the second posts the credentials with that token as X-CSRFToken, and the
 * parsed LoginResponse picks the next screen. Both requests are enqueued through
 * LoginInstagramNetworkHelper's service, and Retrofit on Android delivers their callbacks on the
 * main thread, so the handlers touch views directly. showProgress and showError hold the form
 * state: the button stays disabled from submit until onLoginResponse or onLoginError runs. On
 * success the cookies go into CurrentUser and both network helpers are reset before the navigation
 * screen opens.
 */
package com.obdezo.instagram.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.model.LoginResponse;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.LoginInstagramNetworkHelper;
import com.obdezo.instagram.ui.activity.AccountVerificationActivity;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.ui.activity.TwoFactorVerificationActivity;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.Constant;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.ParseUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Instagram login form. Gets the CSRF token, posts the user name and password, and by the reply
 * opens the navigation, two-factor or checkpoint screen, or shows the server's message.
 */
public class LoginFragment extends CommonFragment {

    private static final String LOG_TAG = LogUtils.makeLogTag(LoginFragment.class);

    /**
     * LoginFragment_MembersInjector writes this field from its AppUtils provider.
     */
    @Inject
    AppUtils appUtils;

    private EditText etUserName;
    private EditText etPassword;
    private Button btnLogin;
    private TextView tvErrorMsg;
    private ProgressBar progressBar;

    public LoginFragment() {
        // Injection is requested in the constructor, so it comes before onCreateView and before
        // any view exists.
        AppApplication.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment, container, false);
        etUserName = view.findViewById(R.id.et_user_name);
        etPassword = view.findViewById(R.id.et_password);
        btnLogin = view.findViewById(R.id.btn_login);
        tvErrorMsg = view.findViewById(R.id.tv_error_msg);
        progressBar = view.findViewById(R.id.progress_bar);

        btnLogin.setOnClickListener(v -> onLoginClick());
        return view;
    }

    private void onLoginClick() {
        // Only the user name is trimmed; the password is sent exactly as typed, spaces included.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            showError(getString(R.string.login_empty_field));
            return;
        }
        // Clears any earlier error, since an empty message hides the error view.
        showError("");
        // Disabling the button here keeps a second tap from starting another request chain while
        // this one runs.
        showProgress(true);
        getCsrftoken(userName, password);
    }

    /**
     * The login page answers with the csrftoken cookie that the login post must repeat as a
     * header.
     */
    private void getCsrftoken(final String userName, final String password) {
        LoginInstagramNetworkHelper.getInstance().getWebService().getCsrftoken().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any HTTP status reaches login here, carrying whatever getCookieValue returns for
                // csrftoken; only a transport failure stops the chain.
                String csrftoken = ParseUtils.getCookieValue(response.headers(), "csrftoken");
                login(userName, password, csrftoken);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The null message makes onLoginError show the common error text.
                onLoginError(userName, null);
            }
        });
    }

    /**
     * A refused login comes back as an error status whose body is a LoginResponse too, so both
     * bodies are read the same way.
     */
    private void login(final String userName, String password, final String csrftoken) {
        Map<String, String> headers = new HashMap<>();
        // The token read from the login page is echoed back here, and the same value is passed on
        // to authSuccess and to the two-factor screen.
        headers.put("X-CSRFToken", csrftoken);

        LoginInstagramNetworkHelper.getInstance().getWebService().login(headers, userName, password).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Retrofit puts a non-2xx reply in errorBody, so choosing the body by status
                    // still lets a refused login yield its message.
                    String body = response.isSuccessful() ? response.body().string() : response.errorBody().string();
                    Gson gson = new GsonBuilder().create();
                    LoginResponse loginResponse = gson.fromJson(body, LoginResponse.class);
                    onLoginResponse(userName, csrftoken, loginResponse, response.headers());
                } catch (Exception e) {
                    // Any failure in reading, parsing or handling the reply ends as the common
                    // error. An example is an empty body, which Gson turns into a null
                    // LoginResponse.
                    e.printStackTrace();
                    onLoginError(userName, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onLoginError(userName, null);
            }
        });
    }

    private void onLoginResponse(String userName, String csrftoken, LoginResponse loginResponse, Headers headers) {
        // The fragment may have left its activity while the request ran.
        if (getActivity() == null) return;
        showProgress(false);
        // The checks run in a fixed order: authenticated wins, and two-factor also needs its info
        // object. A two-factor flag without info falls through to the checkpoint test and then to
        // the error message. The constant-first equals lets a null message simply fail that test.
        if (loginResponse.isAuthenticated()) {
            authSuccess(userName, csrftoken, headers);
        } else if (loginResponse.isTwoFactorRequired() && loginResponse.getTwoFactorInfo() != null) {
            startTwoFactorScreen(userName, loginResponse.getTwoFactorInfo().getTwoFactorIdentifier(), csrftoken);
        } else if ("checkpoint_required".equals(loginResponse.getMessage())) {
            startAccountVerificationScreen(loginResponse.getCheckpoint_url());
        } else {
            onLoginError(userName, loginResponse.getMessage());
        }
    }

    /**
     * Keeps the csrftoken, sessionid, mid and ds_user_id cookies, saved under the user name. The
     * token of the login page stays when the reply sets none.
     */
    private void authSuccess(String userName, String csrftoken, Headers cookies) {
        HashMap<String, String> cookiesMap = new HashMap<>();
        String newCsrftoken = ParseUtils.getCookieValue(cookies, "csrftoken");
        // Example: the reply sets no csrftoken, so the token from the login page is stored
        // instead, while the other three cookies are stored as getCookieValue returns them.
        cookiesMap.put("csrftoken", TextUtils.isEmpty(newCsrftoken) ? csrftoken : newCsrftoken);
        cookiesMap.put("sessionid", ParseUtils.getCookieValue(cookies, "sessionid"));
        cookiesMap.put("mid", ParseUtils.getCookieValue(cookies, "mid"));
        cookiesMap.put("ds_user_id", ParseUtils.getCookieValue(cookies, "ds_user_id"));

        // The cookies are kept under the user name and then persisted, and only after that are the
        // helpers reset.
        CurrentUser.get()
                .setUserLogin(true)
                .setUserName(userName)
                .saveCookies(userName, cookiesMap)
                .save();

        // Reset after the new cookies are saved, so the next getInstance() builds fresh clients.
        InstagramNetworkHelper.resetInstance();
        LoginInstagramNetworkHelper.resetInstance();
        // The event name here is the literal "login", whereas every failure uses
        // Analytics.AUTH_ERROR_EVENT.
        sendLoginEvent("login", userName, Analytics.OK);
        startNavigationScreen();
    }

    private void startNavigationScreen() {
        startActivity(new Intent(getActivity(), NavigationActivity.class));
        // Finishing the login activity means Back from the navigation screen does not return to
        // the form.
        getActivity().finish();
    }

    private void startTwoFactorScreen(String userName, String identifier, String csrftoken) {
        Intent intent = new Intent(getActivity(), TwoFactorVerificationActivity.class);
        intent.putExtra(Constant.USER_NAME_KEY, userName);
        intent.putExtra(Constant.IDENTIFIER_CODE_KEY, identifier);
        intent.putExtra(Constant.CSRFTOKEN_KEY, csrftoken);
        startActivity(intent);
        // That screen opens the navigation screen itself, so the form is not left under it.
        getActivity().finish();
    }

    private void startAccountVerificationScreen(String checkpointUrl) {
        Intent intent = new Intent(getActivity(), AccountVerificationActivity.class);
        // The checkpoint url is the only extra; the user name and token are not passed to this
        // screen.
        intent.putExtra(Constant.CHECKPOINT_KEY, checkpointUrl);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Shows the server's message, or the common error when there is none.
     */
    private void onLoginError(String userName, String message) {
        // This method is reached from network callbacks too, so a fragment without an activity
        // gets no view updates.
        if (getActivity() == null) return;
        showProgress(false);
        showError(TextUtils.isEmpty(message) ? getString(R.string.common_error) : message);
        // Every failure path, whether network, parse or refusal, logs the same error event with
        // the ERROR status.
        sendLoginEvent(Analytics.AUTH_ERROR_EVENT, userName, Analytics.ERROR);
    }

    private void sendLoginEvent(String eventName, String userName, String status) {
        // Analytics errors are swallowed, so a failing call cannot stop authSuccess from opening
        // the navigation screen afterwards. The one parameter is the user name, a space and the
        // status in a single string.
        try {
            Bundle params = new Bundle();
            params.putString(Analytics.USERNAME, userName + " " + status);
            Analytics.sendLogEvent(getActivity(), eventName, params);
        } catch (Exception e) {

        }
    }

    private void showError(String message) {
        tvErrorMsg.setText(message);
        tvErrorMsg.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    private void showProgress(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        // The button is enabled exactly while the progress bar is hidden.
        btnLogin.setEnabled(!show);
    }
}
