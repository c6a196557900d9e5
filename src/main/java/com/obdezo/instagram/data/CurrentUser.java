/*
 * Holds the signed-in account's name, its login flag, and per-account cookie maps and
 * request-limit states, all persisted as one serialized object in Hawk under the class name. The
 * cookie and limit maps are keyed by the current userName, so changing userName changes which
 * entry every accessor reads and writes. get() loads the stored object or a fresh default, callers
 * change it through chained setters, and only save() writes it back. getProfile() looks up, or
 * creates, the matching UserProfile row in the ActiveAndroid database.
 */
package com.obdezo.instagram.data;

import android.content.Context;
import android.support.annotation.WorkerThread;

import com.activeandroid.query.Select;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.sync.RequestLimitManager;
import com.obdezo.instagram.util.NotificationUtils;
import com.obdezo.instagram.util.PopupsManager;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CurrentUser implements Serializable
{
    private String userName = "";
    private String csrftoken = "";

    /**
     * Maps an account name to that account's cookie name/value map.
     */
    private Map<String, HashMap<String, String>> cookies = new HashMap<>();
    private Map<String, RequestLimitManager.State> requestLimitState = new HashMap<>();

    private boolean userLogin;

    public String getUserName()
    {
        return userName;
    }

    public CurrentUser setUserName(String userName)
    {
        this.userName = userName;
        return this;
    }

    /**
     * Returns null when no state has been saved for the current userName.
     */
    public RequestLimitManager.State getRequestLimitState()
    {
        return requestLimitState.get(userName);
    }

    /**
     * Stores the state under the current userName, so set the user name before calling this;
     * nothing is persisted until save().
     */
    public CurrentUser saveRequestLimitState(RequestLimitManager.State requestLimitState)
    {
        this.requestLimitState.remove(userName);
        this.requestLimitState.put(userName, requestLimitState);
        return this;
    }

    public CurrentUser setCookies(HashMap<String, HashMap<String, String>> cookies)
    {
        this.cookies = cookies;
        return this;
    }

    public CurrentUser setRequestLimitState(HashMap<String, RequestLimitManager.State> requestLimitState)
    {
        this.requestLimitState = requestLimitState;
        return this;
    }

    public String getCsrftoken()
    {
        // Null when logged out, because getCookies() then returns an empty map, and also when no
        // csrftoken cookie is stored.
        return getCookies().get("csrftoken");
    }

    public CurrentUser setCsrftoken(String csrftoken)
    {
        this.csrftoken = csrftoken;
        return this;
    }

    public boolean isUserLogin()
    {
        return userLogin;
    }

    public CurrentUser setUserLogin(boolean userLogin)
    {
        this.userLogin = userLogin;
        return this;
    }

    /**
     * Takes the first row whose username matches. If there is none, or the query throws, a new
     * profile is created and written to the database.
     */
    public UserProfile getProfile()
    {
        UserProfile userProfile;
        try
        {
            List<UserProfile> userProfiles = new Select().from(UserProfile.class).where("username = ?", userName).execute();
            if (userProfiles != null && userProfiles.size() > 0)
            {
                userProfile = userProfiles.get(0);
            } else
            {
                userProfile = createNewProfile();
            }

        } catch (Exception e)
        {
            e.printStackTrace();
            userProfile = createNewProfile();

        }
        return userProfile;
    }

    private UserProfile createNewProfile()
    {
        UserProfile userProfile;
        userProfile = new UserProfile();
        userProfile.setUsername(userName);
        // The state and settings rows are saved first so they have ids for the profile's reference
        // columns.
        userProfile.getUserState().save();
        userProfile.getSettings().save();
        userProfile.save();
        return userProfile;
    }

    public HashMap<String, String> getCookies()
    {
        // When logged out, a new empty map is returned, so nothing written to it is kept.
        if (userLogin)
        {
            if (cookies.containsKey(userName))
            {
                return cookies.get(userName);
            } else
            {
                // On the first access for this account, the session cookies are copied into the
                // per-user map and the whole object is persisted at once.
                HashMap<String, String> sessionCookies = SessionParams.get().getCookies();
                saveCookies(userName, sessionCookies);
                save();
                return sessionCookies;
            }
        } else return new HashMap<>();
    }

    public CurrentUser saveCookies(String userName, HashMap<String, String> cookies)
    {
        this.cookies.remove(userName);
        this.cookies.put(userName, cookies);
        return this;
    }

    public static CurrentUser get()
    {
        if (Hawk.contains(CurrentUser.class.getName()))
        {
            return Hawk.get(CurrentUser.class.getName());
        }
        // A default instance is not stored until save() is called on it.
        return new CurrentUser();
    }

    @WorkerThread
    public static void clear(Context context)
    {
        get().setUserLogin(false).save();
        Hawk.delete(NotificationUtils.PREFS_BADGE_COUNT);
        PopupsManager.reset();
    }

    public void save()
    {
        Hawk.put(CurrentUser.class.getName(), this);
    }

    @Override
    public String toString()
    {
        return "CurrentUser{" +
                "userName='" + userName + '\'' +
                ", csrftoken='" + csrftoken + '\'' +
                ", cookies=" + cookies +
                ", requestLimitState=" + requestLimitState +
                ", userLogin=" + userLogin +
                '}';
    }
}
