/*
 * Replacement for androidx.navigation.NavDestination (the 1.0.0-alpha API on the support library): one
 * <fragment> destination of the navigation graph, with only the members this app calls.
 */
package androidx.navigation;

import android.support.annotation.IdRes;

public class NavDestination {
    private final int id;
    private final String className;

    NavDestination(int id, String className) {
        this.id = id;
        this.className = className;
    }

    @IdRes
    public int getId() {
        return id;
    }

    String getClassName() {
        return className;
    }
}
