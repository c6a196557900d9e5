/*
 * Compares follower and following lists by user ID to find mutual and one-way relationships. It
 * writes the counts into a `UserState` and also offers small SharedPreferences writers and a
 * user-agent builder. Every comparison is a nested loop over both lists, and duplicate entries are
 * counted once per matching pair.
 */
package com.obdezo.instagram.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.data.model.User;

import java.util.ArrayList;
import java.util.List;

public class UserDataUtils {

    /**
     * Adds the matching element from `followed`. Example: follow [A, B] and followed [B, C] give
     * [B]; duplicate matches add duplicates.
     */
    public static List<User> getAllFriends(List<? extends User> follow, List<? extends User> followed) {
        List<User> friends = new ArrayList<>();
        for (User myfollower : follow)
            for (User followers : followed)
                if (myfollower.isUserEquals(followers.getUserId()))
                    friends.add(followers);
        return friends;
    }

    /**
     * Keeps users of the first list with no ID match in the second. Example: [A, B] against [B, C]
     * gives [A].
     */
    public static List<User> getNotSubFollow(List<? extends User> following, List<? extends User> followers) {
        List<User> notsub = new ArrayList<>();
        for (User user : following) {
            boolean contain = false;
            for (User follower : followers) {
                if (user.isUserEquals(follower.getUserId())) contain = true;
            }
            if (!contain)
                notsub.add(user);
        }
        return notsub;
    }

    /**
     * The reverse direction: users of `followers` missing from `following`. For [A, B] and [B, C]
     * this gives [C].
     */
    public static List<? extends User> getYouNotSubFollow(List<? extends User> following, List<? extends User> followers) {
        List<User> usernotsub = new ArrayList<>();
        for (User user : followers) {
            boolean contain = false;
            for (User follower : following) {
                if (follower.isUserEquals(user.getUserId()))
                    contain = true;
            }
            if (!contain)
                usernotsub.add(user);
        }

        return usernotsub;
    }

    /**
     * Mutates and returns the same object. Example: followerList [A, B] and followedList [B, C]
     * give follow 2, followed 2, friend 1, not_sub 1 (A) and you_not_sub 1 (C).
     */
    public static UserState updateUserState(UserState userState, List<? extends User> followerList, List<? extends User> followedList) {
        // Counters are zeroed first because `friendUp` increments from the current value.
        userState.setFriend(0);
        userState.setNot_sub(0);
        userState.setYou_not_sub(0);
        userState.setFollow(followerList.size());
        userState.setFollowed(followedList.size());

        for(User myfollower:followerList)
            for(User followers:followedList)
                if(myfollower.isUserEquals(followers.getUserId()))
                    userState.friendUp();

        userState.setNot_sub(getNotSubFollow(followerList,followedList).size());
        userState.setYou_not_sub(getYouNotSubFollow(followerList,followedList).size());

        return userState;
    }

    public static void storeIntToPref(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences("SharePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        // `commit` writes synchronously to the "SharePref" file, and its boolean result is
        // ignored.
        editor.commit();
    }

    public static void storeStringToPref(Context context, String key, String value) {
        SharedPreferences pref = context.getSharedPreferences("SharePref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getDefaultUserAgent() {
        // The suffix is appended to the system agent with no separating space.
        return System.getProperty("http.agent") + "MobileApplication/Webview/Android";
    }
}
