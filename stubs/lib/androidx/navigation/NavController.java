/*
 * Replacement for androidx.navigation.NavController (the 1.0.0-alpha API on the support library), with only the
 * members this app calls. It reads the <fragment> destinations of a navigation graph kept as an XML resource and
 * shows a destination by putting a new instance of its fragment class into the nav host's container.
 */
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class NavController {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Context context;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final SparseArray<NavDestination> destinations = new SparseArray<>();
    private final Deque<NavDestination> backStack = new ArrayDeque<>();

    /**
     * @param fragmentManager the nav host's child fragment manager
     * @param containerId     the id of the view the destinations' fragments are shown in
     */
    public NavController(Context context, FragmentManager fragmentManager, int containerId) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        // A fragment popped with Back takes its destination with it.
        fragmentManager.addOnBackStackChangedListener(() -> {
            while (backStack.size() > fragmentManager.getBackStackEntryCount() + 1) {
                backStack.removeLast();
            }
        });
    }

    /**
     * Reads the graph: each <fragment android:id="..." android:name="fully.qualified.Class"/> is a destination.
     */
    public void setGraph(int graphResId) {
        // Unlike the library, setting a graph here navigates nowhere: app:startDestination is not
        // read, and nothing is shown until the first navigate call.
        destinations.clear();
        XmlResourceParser parser = context.getResources().getXml(graphResId);
        try {
            int type;
            while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
                if (type == XmlPullParser.START_TAG && "fragment".equals(parser.getName())) {
                    int id = parser.getAttributeResourceValue(ANDROID_NS, "id", 0);
                    destinations.put(id, new NavDestination(id, parser.getAttributeValue(ANDROID_NS, "name")));
                }
            }
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Cannot read the navigation graph " + graphResId, e);
        } finally {
            parser.close();
        }
    }

    /**
     * The destination shown last, or null before the first navigation.
     */
    @Nullable
    public NavDestination getCurrentDestination() {
        return backStack.peekLast();
    }

    public void navigate(@IdRes int resId, @Nullable Bundle args, @Nullable NavOptions navOptions) {
        // Only ids of <fragment> destinations resolve here; the library also accepts action ids
        // and other destination kinds, which this stub rejects as unknown.
        NavDestination destination = destinations.get(resId);
        if (destination == null) {
            throw new IllegalArgumentException("navigation destination " + resId + " is unknown to this NavController");
        }
        if (navOptions != null && navOptions.shouldClearTask()) {
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            backStack.clear();
        }
        Fragment fragment = Fragment.instantiate(context, destination.getClassName(), args);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (navOptions != null) {
            transaction.setCustomAnimations(navOptions.getEnterAnim(), navOptions.getExitAnim());
        }
        transaction.replace(containerId, fragment);
        if (!backStack.isEmpty()) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
        backStack.add(destination);
    }

    /**
     * This stub never calls the listener and offers no way to register one, unlike the library's
     * addOnNavigatedListener.
     */
    public interface OnNavigatedListener {
        void onNavigated(@NonNull NavController controller, @NonNull NavDestination destination);
    }
}
