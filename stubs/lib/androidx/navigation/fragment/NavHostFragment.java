/*
 * Replacement for androidx.navigation.fragment.NavHostFragment (the 1.0.0-alpha API on the support library):
 * the nav host that a layout declares as
 *   <fragment android:id="@+id/nav_host_fragment" android:name="androidx.navigation.fragment.NavHostFragment"
 *       app:navGraph="@xml/nav_graph" app:defaultNavHost="true" .../>
 * Its view is a FrameLayout in which its NavController shows the destinations' fragments.
 */
package androidx.navigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class NavHostFragment extends Fragment {
    private int graphResId;
    private boolean defaultNavHost;
    private NavController navController;

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);
        // Matched by name alone, whatever namespace the resource compiler kept for app:.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphResId = attrs.getAttributeResourceValue(i, 0);
            } else if ("defaultNavHost".equals(attrs.getAttributeName(i))) {
                defaultNavHost = attrs.getAttributeBooleanValue(i, false);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike the library, no navigation state is saved or restored, so a recreated host starts
        // with an empty back stack and shows no destination.
        navController = new NavController(getContext(), getChildFragmentManager(), getId());
        if (graphResId != 0) {
            navController.setGraph(graphResId);
        }
        // The default nav host gets the Back key before the activity does.
        if (defaultNavHost) {
            requireFragmentManager().beginTransaction().setPrimaryNavigationFragment(this).commit();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        frameLayout.setId(getId());
        return frameLayout;
    }

    @NonNull
    public NavController getNavController() {
        return navController;
    }
}
