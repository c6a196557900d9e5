/*
 * Sets up process and device settings for tests, then runs AppApplication's normal start-up.
 */
package com.obdezo.instagram;

import android.provider.Settings;

/**
 * The app under Robolectric (robolectric.properties names it): before the app starts, it starts it
 * as a new process (Host.newProcess) and gives what a device has and the JVM lacks, a Dalvik VM name (Retrofit then hands its callbacks to the main
 * thread, as on a device) and a device id.
 */
public class TestAppApplication extends AppApplication {

    @Override
    public void onCreate() {
        try {
            Host.newProcess();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("java.vm.name", "Dalvik");
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "5a3f0c9e2b7d4e61");
        // Runs last, so start-up code that reads the VM name or the device id already finds them
        // set.
        super.onCreate();
    }
}
