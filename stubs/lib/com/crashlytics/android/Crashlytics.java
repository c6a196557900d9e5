/*
 * Stand-in for Fabric's com.crashlytics.android.Crashlytics: no crash-report service here; what
 * the app reports is written to the local log (see CrashlyticsCore).
 */
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    private static final Crashlytics INSTANCE = new Crashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();

    /**
     * Works without Fabric.with, where the real one throws.
     */
    public static Crashlytics getInstance() {
        return INSTANCE;
    }
}
