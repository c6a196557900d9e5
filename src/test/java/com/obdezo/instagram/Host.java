/*
 * Drives the app under Robolectric as an Android host would. setUp readies the server and drops
 * leftover job work for each test. start and logIn open the launcher activity and follow each
 * activity it starts. waitFor moves everything else along: each round drains the main looper,
 * starts the services the app asked for, and runs queued JobIntentService work on the test thread.
 * newProcess, called as the app starts, waits out the previous run's background threads and clears
 * process-wide state.
 */
package com.obdezo.instagram;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.app.JobIntentService;
import android.widget.EditText;

import com.obdezo.instagram.util.PopupsManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the parts of the Android host that Robolectric leaves out, for the tests and the start: the
 * stand-in servers in place of the real ones, the services the app starts and the JobIntentService
 * work it queues (run as the system would run them), and the activities that the app starts.
 */
public final class Host {

    private Host() {
    }

    public static void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // WORK is static, so job work the last test queued but never ran would otherwise run in
        // this one.
        HostJobScheduler.WORK.clear();
    }

    /**
     * The app's process starts anew (TestAppApplication calls this as the app starts). Robolectric
     * keeps threads and static fields between tests, so the work that the last run of the app left
     * on background threads (AsyncTasks, services' threads) is let end before the new app opens its
     * database, and the process-wide event bus and popup manager are emptied as a new process has them.
     */
    public static void newProcess() throws Exception {
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 10_000;
        // Polls every 20 ms, for up to ten seconds, until the AsyncTask pool has nothing running
        // or queued and no background looper has pending messages.
        while (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty() || backgroundLooperBusy()) {
            if (System.currentTimeMillis() > end) fail("the background work of the app's last run did not end");
            Thread.sleep(20);
        }
        // EventBus.getDefault() builds a new bus when defaultInstance is null, so nulling it drops
        // the last run's subscribers.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        PopupsManager.reset();
    }

    private static boolean backgroundLooperBusy() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // The test thread drives the main looper, and a looper whose thread has ended never
            // runs, so both are left out.
            if (looper != Looper.getMainLooper() && looper.getThread().isAlive() && !shadowOf(looper).isIdle()) return true;
        }
        return false;
    }

    /** Launches each activity that the current one starts, until one starts no other. */
    public static Activity followStartedActivities(Activity current) throws Exception {
        while (true) {
            // Idling first runs any startActivity the app posted. getNextStartedActivity removes
            // the intent it returns, so each start is launched once.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) return current;
            current = launch(next);
        }
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit Activity class. setup() takes the activity through
        // create, start and resume.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Opens the app as a fresh install, which shows the login screen. */
    public static Activity start() throws Exception {
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return followStartedActivities(launch(main));
    }

    /**
     * Logs in through the app's login screen and launches the screen it opens (the main screen
     * for a plain account).
     */
    public static Activity logIn(String userName, String password) throws Exception {
        Activity login = start();
        submitLogin(login, userName, password);
        // peek leaves the intent queued, so followStartedActivities still finds and launches it.
        waitFor("the screen after login", () -> shadowOf(login).peekNextStartedActivity() != null);
        return followStartedActivities(login);
    }

    public static void submitLogin(Activity login, String userName, String password) {
        ((EditText) login.findViewById(R.id.et_user_name)).setText(userName);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Runs the host until the condition holds: the main looper, the services started meanwhile and
     * the queued JobIntentService work. Fails after ten seconds.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Services and job work run after the looper in each round, so starts the UI just
            // posted are handled in the same round; the condition is checked last.
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices();
            runQueuedWork();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }

    private static void runStartedServices() throws ClassNotFoundException {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            // Each startService intent is removed from the queue and gets a new instance, which is
            // created and sent onStartCommand with start id 1.
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Service.class), intent).create().startCommand(0, 1);
        }
    }

    private static void runQueuedWork() throws Exception {
        while (!HostJobScheduler.WORK.isEmpty()) {
            Intent work = HostJobScheduler.WORK.remove(0);
            // Work runs first in, first out. onHandleWork is protected in JobIntentService, so it
            // is called by reflection. The call dispatches to the subclass and finishes the work
            // on the test thread before invoke returns.
            Service service = Robolectric.setupService(Class.forName(work.getComponent().getClassName())
                    .asSubclass(Service.class));
            Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            onHandleWork.setAccessible(true);
            onHandleWork.invoke(service, work);
        }
    }
}
