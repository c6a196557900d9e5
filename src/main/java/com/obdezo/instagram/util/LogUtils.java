/*
 * Helpers for log tags and for logging long text in pieces.
 */
package com.obdezo.instagram.util;

import android.util.Log;

public class LogUtils {
    private static final String LOG_PREFIX = "!_";
    private static final String LOG_POSTFIX = " ";

    public static String makeLogTag(Class cls) {
        return LOG_PREFIX + cls.getSimpleName() + LOG_POSTFIX;
    }

    /**
     * Logs 4000-character chunks, one Log.d call each, and recurses on the rest; for example 9000
     * characters give 4000, 4000 and 1000.
     */
    public static void largeLog(String tag, String content){
        if(content.length() > 4000) {
            Log.d(tag,content.substring(0, 4000));
            largeLog(tag, content.substring(4000));
        }
        else {
            Log.d(tag,content);
        }
    }
}
