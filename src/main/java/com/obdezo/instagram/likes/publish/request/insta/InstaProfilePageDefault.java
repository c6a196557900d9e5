package com.obdezo.instagram.likes.publish.request.insta;

import com.google.gson.Gson;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishManager;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaProfile;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.ParseUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.reactivestreams.Subscription;

/**
 * Loads the Instagram home page of the logged-in viewer. Stores its _sharedData (config.viewer),
 * the path of the ProfilePageContainer bundle named in the page, and the session cookies.
 */
public class InstaProfilePageDefault implements Callback, Subscription {

    private static final String LOG_TAG = LogUtils.makeLogTag(InstaProfilePageDefault.class);
    private static final Pattern PROFILE_PAGE_CONTAINER =
            Pattern.compile("(/static/bundles/[^\"']*ProfilePageContainer\\.js/[^\"']*\\.js)");

    private OkHttpClient okHttpClient;
    private PublishManager publishManager;
    private AppUtils appUtils;

    public InstaProfilePageDefault(OkHttpClient okHttpClient,
                                   PublishManager publishManager,
                                   AppUtils appUtils) {
        this.okHttpClient = okHttpClient;
        this.publishManager = publishManager;
        this.appUtils = appUtils;
    }

    @Override
    public void request(long n) {
        try {
            okHttpClient.newCall(new Request.Builder()
                    .url(appUtils.getInstagramUrl() + "/")
                    .get()
                    .build())
                    .enqueue(this);
        } catch (Exception e) {
            publishManager.getSubscriber().onError(e);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        publishManager.getSubscriber().onError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            String respons = response.body().string();

            ResponseInstaProfile profile = new Gson().fromJson(
                    ParseUtils.subString(respons, "<script type=\"text/javascript\">window._sharedData = ", ";</script>"),
                    ResponseInstaProfile.class);
            appUtils.getLikesSession().setResponseInstaProfilePageDefault(profile);

            Matcher matcher = PROFILE_PAGE_CONTAINER.matcher(respons);
            if (!matcher.find()) {
                throw new NoSuchElementException("ProfilePageContainer");
            }
            appUtils.getLikesSession().setProfilePageContainer(matcher.group(1));

            // The cookie jar now also holds what this page set (ds_user_id, a new csrftoken ...).
            HashMap<String, String> cookie = appUtils.getLikesSession().getCookie() != null
                    ? appUtils.getLikesSession().getCookie() : new HashMap<>();
            for (Cookie c : okHttpClient.cookieJar().loadForRequest(HttpUrl.get(appUtils.getInstagramUrl() + "/"))) {
                cookie.put(c.name(), c.value());
            }
            appUtils.getLikesSession().setCookie(cookie);

            publishManager.getSubscriber().onNext(hashCode());
            publishManager.getSubscriber().onComplete();

        } catch (Exception e) {
            e.printStackTrace();
            publishManager.getSubscriber().onError(e);
        }
    }
}
