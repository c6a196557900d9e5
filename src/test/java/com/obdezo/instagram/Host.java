package com.obdezo.instagram;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the parts of the Android host that Robolectric leaves out, for the tests and the start:
 * the stand-in servers in place of the real ones, Retrofit's Android platform (callbacks on the main
 * thread, as on a device), and the activities that the app starts.
 */
public final class Host {

    private Host() {
    }

    public static void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
    }

    /** Launches each activity that the current one starts, until one starts no other. */
    public static Activity followStartedActivities(Activity current) throws ClassNotFoundException {
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) return current;
            current = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }
}
