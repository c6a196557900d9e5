/*
 * Keeps the launcher icon badge count in Hawk storage, so each increase continues from the last
 * saved value.
 */
package com.obdezo.instagram.util;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtils {

    public static String PREFS_BADGE_COUNT = "PREFS_BADGE_COUNT";

    public static void showIncreasedShortcutBadger(Context context) {
        // Reads the saved count (0 if none), shows that count plus one and saves it; for example,
        // a saved 4 shows 5.
        int count = Hawk.get(PREFS_BADGE_COUNT, 0);
        ShortcutBadger.applyCount(context, ++count);
        saveBadgeCount(count);
    }

    public static void removeAllBadger(Context context) {
        ShortcutBadger.removeCount(context);
        saveBadgeCount(0);
    }

    public static void saveBadgeCount(int count) {
        Hawk.put(PREFS_BADGE_COUNT, count);
    }

}
