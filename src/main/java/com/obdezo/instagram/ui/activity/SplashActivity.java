/*
 * On each start, logs a push visit when the intent carries "from_push", initializes Firebase, then
 * opens the navigation screen for a signed-in user or the login screen otherwise.
 */
package com.obdezo.instagram.ui.activity;

import android.content.Intent;

import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.repository.ServerApiRepository;
import com.obdezo.instagram.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onStart() {
        super.onStart();
        checkVisitsFromPushExtras(getIntent());
        initFirebase();
        CurrentUser currentUser = CurrentUser.get();
        if (currentUser.isUserLogin()) {
            startNavigationScreen();
        } else {
            startLoginScreen();
        }
    }

    private void startNavigationScreen() {
        startActivity(new Intent(this, NavigationActivity.class));
        // Finishing means back from the next screen does not return here.
        finish();
    }

    private void startLoginScreen() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void checkVisitsFromPushExtras(Intent intent) {
        // Only the presence of the extra is checked, not its value.
        if (intent != null && intent.hasExtra("from_push")) {
            ServerApiRepository.create().sentLogAction("visitsFromPush");
        }
    }
}
