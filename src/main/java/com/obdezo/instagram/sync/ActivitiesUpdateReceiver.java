/*
 * Receives the alarm broadcast and starts ActivitiesUpdaterService with the same intent,
 * retargeted by setComponent. startForegroundService is used because that service calls
 * startForeground on Android O and later.
 */
package com.obdezo.instagram.sync;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;

public class ActivitiesUpdateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        ContextCompat.startForegroundService(context, intent.setComponent(
                new ComponentName(context.getPackageName(), ActivitiesUpdaterService.class.getName())
        ));
    }
}
