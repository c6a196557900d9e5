/*
 * Screen that sets the login layout, places LoginFragment in its container on first creation, and
 * reports itself to Analytics each time it comes to the front.
 */
package com.obdezo.instagram.ui.activity;

import android.os.Bundle;

import com.obdezo.instagram.R;
import com.obdezo.instagram.ui.base.BaseActivity;
import com.obdezo.instagram.ui.fragment.LoginFragment;
import com.obdezo.instagram.util.Analytics;

/**
 * Hosts the login form. LoginFragment opens the next screen and finishes this one.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);

        // After a recreation the fragment manager restores the form itself.
        if (savedInstanceState == null) {
            // replace with the class name as tag, so the fragment can be found later by that tag.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginFragment(), LoginFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged from onResume, so returning from another screen counts as a new view. The label
        // is a fixed display name passed as is.
        Analytics.setCurrentScreen(this, "Вход", getClass());
    }
}
