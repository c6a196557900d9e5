/*
 * Thin wrappers that send events and screen names to Firebase Analytics and exceptions to
 * Crashlytics, plus shared event names and result values. Each call looks up the Firebase instance
 * from the given context.
 */
package com.obdezo.instagram.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Analytics {

    public static final String OK = "OK";
    public static final String ERROR = "ERROR";

    public static final String AUTH_ERROR_EVENT = "auth_error";
    public static final String ACCOUNT_VERIFICATION_EVENT = "account_verification";
    public static final String USERNAME = "username";

    public static void sendLogEvent(Context context, String eventName, Bundle logMessageBundle) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is switched on before every event, so logging an event also turns collection
        // back on if it was disabled.
        firebaseAnalytics.setAnalyticsCollectionEnabled(true);
        firebaseAnalytics.logEvent(eventName,logMessageBundle);
        // logMessageBundle must not be null, because its toString is used for the local log line.
        Log.i(Constant.SEND_LOG_EVENT, eventName + " - " + logMessageBundle.toString());
    }

    public static void setCurrentScreen(Activity activity, String screenClassName,
                                        Class defaultAnalyticClass) {
        // Any Throwable, errors included, is swallowed, so screen tracking never reaches the
        // caller.
        try {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenClassName,
                    defaultAnalyticClass.getName());
        } catch (Throwable ignore) {
            // errors are ignored
        }
    }

    public static void sendCrashlyticsEvent(Throwable throwable) {
        Crashlytics.getInstance().core.logException(throwable);
    }

}
