/*
 * Static helpers that leave the app or change the current screen: back stack popping, simple
 * alerts and snackbars, store pages and Instagram profiles. The one-argument store helpers default
 * to the app's own package.
 */
package com.obdezo.instagram.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.obdezo.instagram.data.model.User;

public class NavigationUtils {

    /**
     * Pops every back stack entry from entryIndex on, so 0 empties the stack. Does nothing when
     * the stack holds no entry at that index.
     */
    public static void popBackStackTillEntry(int entryIndex, FragmentManager fragmentManager) {
        // Example: with 3 entries and index 1, entry 1 is found and popped inclusively, leaving
        // entry 0, while an index of 3 returns here.
        if (fragmentManager.getBackStackEntryCount() <= entryIndex) return;
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(entryIndex);
        fragmentManager.popBackStack(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void showEasyDialog(Activity activity, String title, String message) {
        // Passing a null listener means OK only closes the alert.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showSnackbar(View view, @StringRes int messageResId, Context context) {
        // The context only resolves the string; the view decides where the snackbar attaches.
        Snackbar.make(view, context.getString(messageResId), Snackbar.LENGTH_LONG).show();
    }

    /**
     * Store page of this app.
     */
    public static Uri getMarketPageUri(Context context) {
        return getMarketPageUri(context, context.getPackageName());
    }

    public static Uri getMarketPageUri(Context context, String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    public static void launchMarket(Context context) {
        launchMarket(context, context.getPackageName());
    }

    /**
     * Opens the store page of the given package, or its web page when no store app is installed.
     */
    public static void launchMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, getMarketPageUri(context, packageName));
        // NEW_TASK lets any Context start this, including the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles the market uri, so the same package opens as a web page, again in a
            // new task.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        // A package without a launcher activity counts as not installed here.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    /**
     * Opens the user's Instagram page, in the Instagram app when it is installed.
     */
    public static void openUserProfile(Activity activity, User user) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.instagram.com/" + user.getUsername() + "/"));
        // Pinning the package sends the url to the Instagram app; otherwise any app that views
        // https urls can take it.
        if (MediaFilesUtils.isInstagramAppInstalled(activity)) {
            intent.setPackage("com.instagram.android");
        }
        activity.startActivity(intent);
    }
}
