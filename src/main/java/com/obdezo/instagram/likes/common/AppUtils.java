/*
 * Holds the state that the likes and followers screens share, and runs their background requests.
 * Publish pairs one enqueued PublishIntentService job with a one-shot broadcast receiver, matched
 * to it by a random id. initConnection sends a fixed list of actions through Publish one at a
 * time, using InitConnection, and stops at the first result that is not OK.
 * WebCookie2CookieManager copies the logged-in user's cookies into the injected CookieManager and
 * into the likes session. Preferences are written with commit, wait dialogs are tracked per
 * fragment, and the view helpers touch UI, so they belong on the main thread.
 */
package com.obdezo.instagram.likes.common;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.JobIntentService;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.SessionParams;
import com.obdezo.instagram.likes.common.datasession.CommonSession;
import com.obdezo.instagram.likes.common.datasession.FollowersSession;
import com.obdezo.instagram.likes.common.datasession.LikeSession;
import com.obdezo.instagram.likes.event.ShowViewsEvent;
import com.obdezo.instagram.likes.publish.PublishIntentService;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.views.dialogs.DialogWait;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;

import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Shared state and helpers of the likes module: the three sessions, the "SharePref" preferences,
 * the exchange and Instagram addresses, the request queue (Publish and initConnection), the action
 * bar, toasts, snackbars and the wait dialog. One instance per application (AppModule).
 */
public class AppUtils {
    private static final String LOG_TAG = LogUtils.makeLogTag(AppUtils.class);

    public static final float alpha_enable = 1f;
    public static final float alpha_disable = 0.4f;
    public static final float alpha_order_compleate = 0.6f;

    private static final String INSTAGRAM_URL = "https://www.instagram.com";
    private static final String URL_BACK_END_FOLLOWERS = "https://backend.example/followers/api.php";
    /**
     * JobIntentService needs one fixed job id for all work sent to the same service class, so
     * every Publish call reuses this value.
     */
    private static final int JOB_ID_PUBLISH = 1001;
    // Sent with each job and copied back into its result broadcast, so each result reaches the
    // receiver of its own Publish call.
    private static final String KEY_PUBLISH_ID = "PUBLISH_ID";

    private final Context context;
    private final CookieManager cookieManager;
    private final SharedPreferences sharePref;
    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread,
     * whichever thread posts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LikeSession likeSession;
    private final FollowersSession followersSession;
    private final CommonSession commonSession;
    private final HashMap<Fragment, DialogWait> dialogsWait = new HashMap<>();

    public AppUtils(Context context, CookieManager cookieManager, SharedPreferences sharePref) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.sharePref = sharePref;
        // Built once from the same context and handed out by the getters, so every caller reads
        // and writes the same session objects.
        likeSession = new LikeSession(context);
        followersSession = new FollowersSession(context);
        commonSession = new CommonSession(context);
    }

    public Context getContext() {
        return context;
    }

    public Handler getHandler() {
        return handler;
    }

    public LikeSession getLikesSession() {
        return likeSession;
    }

    public FollowersSession getFollowersSession() {
        return followersSession;
    }

    public CommonSession getCommonSession() {
        return commonSession;
    }

    // Requests

    /**
     * Queues one PublishIntentService action. Its result broadcast (PARAM1 result code, PARAM2
     * action, PARAM3 error) is handed to receiver once, on the main thread.
     */
    public void Publish(String action, final PublishReceiver receiver, Context context) {
        // Several calls can be in flight at once, for example initConnection's chain and a
        // screen's own request. Every receiver sees every result broadcast and acts only on the
        // one carrying its own id.
        final String publishId = UUID.randomUUID().toString();
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (publishId.equals(intent.getStringExtra(KEY_PUBLISH_ID))) {
                    // Unregistering before the callback makes the receiver one-shot. When the
                    // callback starts another Publish, as InitConnection does, the old receiver is
                    // already gone. Registering and unregistering both use the stored context,
                    // which unregisterReceiver needs in order to find it.
                    AppUtils.this.context.unregisterReceiver(this);
                    // A broadcast without PARAM1 reads as RESULT_CANCELED, so the caller treats it
                    // as a failure.
                    receiver.onPublishReceive(intent.getIntExtra("PARAM1", Activity.RESULT_CANCELED), intent);
                }
            }
        };
        // Registered before the job is enqueued, so a quick result cannot arrive while no receiver
        // is listening.
        IntentFilter filter = new IntentFilter("BROADCAST_FILTR");
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists from API 33; it
        // limits delivery to broadcasts sent from inside the app.
        if (Build.VERSION.SDK_INT >= 33) {
            this.context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(broadcastReceiver, filter);
        }
        // The job goes through the caller's context when one is given, else through the stored
        // one; the receiver above always uses the stored one.
        JobIntentService.enqueueWork(context != null ? context : this.context, PublishIntentService.class,
                JOB_ID_PUBLISH, new Intent(action).putExtra(KEY_PUBLISH_ID, publishId));
    }

    /**
     * Runs the connection chain one request after another: the viewer's Instagram page, the posts
     * bundle's query id, the script, then init and auth on the likes exchange and on the followers
     * exchange (both modes use the likes token for user.data, and LifoFragment takes a stored
     * likes init as "connected" in either mode). Ends with ACTION_INIT_CONNECTION, or with the
     * first failure.
     */
    public void initConnection(PublishReceiver receiver, Context context) {
        // Worked trace: next() sends index 0 and sets step to 1. Each OK result sends the next
        // index. When index 6 returns OK, step is 7, equal to the list size, so the final
        // ACTION_INIT_CONNECTION result is reported.
        new InitConnection(Arrays.asList(
                "ACTION_REQUEST_PROFILE",
                "ACTION_REQUEST_PROFILE_PAGE_CONTAINER",
                "ACTION_REQUEST_JS",
                "ACTION_REQUEST_INIT_APP",
                "ACTION_REQUEST_AUTH_APP",
                "ACTION_REQUEST_FOLLOWERS_INIT_APP",
                "ACTION_REQUEST_FOLLOWERS_USER_AUTH"), receiver, context).next();
    }

    class InitConnection implements PublishReceiver {
        private final List<String> actions;
        private final PublishReceiver receiver;
        private final Context context;
        private int step = 0;

        InitConnection(List<String> actions, PublishReceiver receiver, Context context) {
            this.actions = actions;
            this.receiver = receiver;
            this.context = context;
        }

        void next() {
            Publish(actions.get(step++), this, context);
        }

        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            if (resultCode != Activity.RESULT_OK) {
                receiver.onPublishReceive(resultCode, data);
            } else if (step < actions.size()) {
                next();
            } else {
                // This success intent carries only PARAM2; the result code comes as the first
                // argument, and PARAM1 and PARAM3 are absent.
                receiver.onPublishReceive(Activity.RESULT_OK, new Intent().putExtra("PARAM2", "ACTION_INIT_CONNECTION"));
            }
        }
    }

    /**
     * Puts the logged-in user's Instagram web session cookies into the cookie store of the likes
     * client and into the likes session.
     */
    public void WebCookie2CookieManager() {
        HashMap<String, String> cookies = new HashMap<>(CurrentUser.get().getCookies());
        URI uri = URI.create(INSTAGRAM_URL + "/");
        // Clears every cookie in the store, for all hosts, so no earlier account's cookies stay
        // mixed with the current ones; an empty cookie map leaves the store empty.
        cookieManager.getCookieStore().removeAll();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            HttpCookie httpCookie = new HttpCookie(entry.getKey(), entry.getValue());
            httpCookie.setDomain("www.instagram.com");
            httpCookie.setPath("/");
            httpCookie.setSecure(true);
            httpCookie.setVersion(0);
            cookieManager.getCookieStore().add(uri, httpCookie);
        }
        likeSession.setCookie(cookies);
    }

    public String getUrlBackEndLikes() {
        return SessionParams.get().getUrlBackEnd();
    }

    public String getUrlBackEndFollowers() {
        return URL_BACK_END_FOLLOWERS;
    }

    public String getInstagramUrl() {
        return INSTAGRAM_URL;
    }

    /**
     * The device id kept in SessionParams; made once from ANDROID_ID (or a random id).
     */
    public String getDevice_id() {
        SessionParams sessionParams = SessionParams.get();
        // TextUtils.isEmpty covers both null and "", so an unset id triggers the one-time fill;
        // the saved value is returned on every later call.
        if (TextUtils.isEmpty(sessionParams.getDevice_id())) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can be null or empty on some devices; a random UUID is stored in that
            // case.
            sessionParams.setDevice_id(TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id);
            sessionParams.save();
        }
        return sessionParams.getDevice_id();
    }

    public String getLocaleLang() {
        return SessionParams.get().getLocale();
    }

    public String getLocaleType() {
        return SessionParams.get().getLocale_type();
    }

    public String getTimezone() {
        return SessionParams.get().getTimezone();
    }

    /**
     * The advertising id, or "" when Play services cannot give one. Blocks: call off the main
     * thread.
     */
    public String getGAID() {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            // A null id and any exception both become "", so callers only ever test for the empty
            // string.
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isTestAccount() {
        // Each link of the chain is checked for null, so this returns false until the init
        // response is stored; only a value of exactly 1 counts.
        return likeSession.getResponseAppInit() != null
                && likeSession.getResponseAppInit().getResp() != null
                && likeSession.getResponseAppInit().getResp().getTestAccount() == 1;
    }

    // Preferences ("SharePref", the file UserDataUtils and BaseActivity write too)

    public void storeStringToPref(String key, String value) {
        // commit writes synchronously and returns only after the file is written; called on the
        // main thread, it costs a disk write there.
        sharePref.edit().putString(key, value).commit();
    }

    public String readStringFromPref(String key) {
        return sharePref.getString(key, "");
    }

    public void storeIntToPref(String key, int value) {
        sharePref.edit().putInt(key, value).commit();
    }

    public int readIntFromPref(String key) {
        // A missing key reads as 0; for MODE_APP that means likes mode in resetAcrionBar.
        return sharePref.getInt(key, 0);
    }

    // Errors

    public void CrashlyticsLog(Throwable throwable) {
        throwable.printStackTrace();
        Analytics.sendCrashlyticsEvent(throwable);
    }

    public Exception getDefaultException(Object source) {
        // The message is only the simple class name of source: passing a FragmentLikesBuy gives
        // "FragmentLikesBuy". source must not be null.
        return new Exception(source.getClass().getSimpleName());
    }

    // Views

    public View getParentView(View view) {
        // Casts the ViewParent to View, so the caller must pass a view whose parent is a View.
        return (View) view.getParent();
    }

    /**
     * Shows layout as the custom view of the activity's action bar and returns it.
     */
    public View setActionBar(@LayoutRes int layout, AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Inflated with a null root, so the layout root's own layout params are dropped; the
        // MATCH_PARENT params given below replace them. The activity must have a support action
        // bar.
        View view = activity.getLayoutInflater().inflate(layout, null);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Puts back the default action bar of the current mode (likes or followers) with the drawer
     * button, has its buttons wired again (options menu) and its balance shown (ShowViewsEvent).
     */
    public void resetAcrionBar(AppCompatActivity activity) {
        setActionBar(readIntFromPref("MODE_APP") == 0 ? R.layout.action_bar_default_likes : R.layout.action_bar_default_followers, activity);
        activity.getSupportActionBar().setHomeButtonEnabled(true);
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity.invalidateOptionsMenu();
        EventBus.getDefault().post(new ShowViewsEvent());
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(Activity activity, String text, int colorRes) {
        makeSnackbar(activity, text, colorRes).show();
    }

    /**
     * A tap on the snackbar goes to listener as a click on a view with id snackbar_click.
     */
    public void showSnackbar(Activity activity, String text, int colorRes, final View.OnClickListener listener) {
        final Snackbar snackbar = makeSnackbar(activity, text, colorRes);
        View view = snackbar.getView();
        // The fixed id lets a listener shared with other views recognise a snackbar tap by
        // v.getId().
        view.setId(R.id.snackbar_click);
        view.setOnClickListener(v -> {
            snackbar.dismiss();
            listener.onClick(v);
        });
        snackbar.show();
    }

    private Snackbar makeSnackbar(Activity activity, String text, int colorRes) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        return snackbar;
    }

    /**
     * One wait dialog per fragment; showing it again replaces the previous one.
     */
    public void showDialogWait(Fragment fragment) {
        dismissDialogWait(fragment);
        if (fragment.getActivity() != null) {
            dialogsWait.put(fragment, new DialogWait(fragment.getActivity()));
        }
    }

    public void dismissDialogWait(Fragment fragment) {
        // Removed from the map whether or not it is still showing, so a dialog closed some other
        // way does not stay tracked.
        DialogWait dialogWait = dialogsWait.remove(fragment);
        if (dialogWait != null && dialogWait.isShowing()) {
            dialogWait.dismiss();
        }
    }
}
