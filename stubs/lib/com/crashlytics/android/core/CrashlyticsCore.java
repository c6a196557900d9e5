/*
 * Stand-in for Fabric's com.crashlytics.android.core.CrashlyticsCore: logs the reported
 * exceptions through android.util.Log instead of sending them.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "Crashlytics";

    public void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
