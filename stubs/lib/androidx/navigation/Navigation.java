/*
 * Replacement for androidx.navigation.Navigation (the 1.0.0-alpha API on the support library), with only the
 * members this app calls.
 */
package androidx.navigation;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {

    private Navigation() {
    }

    /**
     * The NavController of the NavHostFragment that the activity's layout declares with the id viewId.
     */
    @NonNull
    public static NavController findNavController(@NonNull Activity activity, @IdRes int viewId) {
        if (activity instanceof FragmentActivity) {
            // The library searches the view with this id and its parents; here only a
            // NavHostFragment with this exact id is found.
            Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(viewId);
            if (fragment instanceof NavHostFragment) {
                return ((NavHostFragment) fragment).getNavController();
            }
        }
        throw new IllegalStateException("Activity " + activity + " does not have a NavController set on " + viewId);
    }
}
