/*
 * Base for fragments that have a toolbar, a network check and saving of media to storage.
 * setUpToolbar must run before setUpTitle, which looks up its title inside the stored toolbar.
 * Saving has two steps. A subclass checks isStoragePermissionGranted; if it fails, the subclass
 * keeps the Media in savedMedia and calls requestStoragePermission. onRequestPermissionsResult
 * then saves that media once permission is granted and clears the field.
 */
package com.obdezo.instagram.ui.base;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.util.MediaFilesUtils;

public class CommonFragment extends Fragment {

    /**
     * Marks this fragment's storage request in onRequestPermissionsResult; results with any other
     * code pass through untouched.
     */
    private static final int STORAGE_PERMISSION_REQUEST_CODE = 101;

    /**
     * The media whose save waits for the storage permission; saved once it is granted.
     */
    protected Media savedMedia;

    /**
     * Null until setUpToolbar runs, and setUpTitle depends on it.
     */
    private Toolbar toolbar;

    /**
     * A main screen gets the drawer button, any other screen a back arrow that pops it.
     */
    protected void setUpToolbar(View view, @IdRes int toolbarId, boolean isMainScreen, String title) {
        toolbar = view.findViewById(toolbarId);
        toolbar.setTitle(title);
        if (isMainScreen) {
            toolbar.setNavigationIcon(R.drawable.ic_drawer_toggle);
            toolbar.setNavigationOnClickListener(v -> {
                // Only a NavigationActivity host has the drawer; under any other host the button
                // does nothing.
                if (getActivity() instanceof NavigationActivity) {
                    ((NavigationActivity) getActivity()).showDrawer(true);
                }
            });
        } else {
            toolbar.setNavigationIcon(android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            toolbar.setNavigationOnClickListener(v -> goBackStack());
        }
    }

    /**
     * Sets the text of a title view placed inside the toolbar set up before.
     */
    protected void setUpTitle(@IdRes int titleId, String title) {
        TextView tvTitle = toolbar.findViewById(titleId);
        tvTitle.setText(title);
    }

    protected void goBackStack() {
        // getFragmentManager is null when the fragment is not attached, and back then does
        // nothing.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    protected boolean isNetworkAvailable() {
        // getActivity is null when the fragment is detached, so call this only while it is
        // attached.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * From Android 10 on, DownloadManager writes to the public folders without this permission.
     */
    protected boolean isStoragePermissionGranted() {
        // Example: on API 29 this returns true without any check; on API 28 the result depends on
        // the grant.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    protected void requestStoragePermission() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                STORAGE_PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was interrupted. A denial leaves savedMedia set,
        // so a later grant with the same code still saves it.
        if (requestCode == STORAGE_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && savedMedia != null) {
            saveMedia(savedMedia);
            // Cleared after saving so that a later grant does not save the same media twice.
            savedMedia = null;
        }
    }

    protected void saveMedia(Media media) {
        // Both subclasses and the permission callback save through this one method.
        MediaFilesUtils.saveMediaOnSDCard(media, getActivity());
    }
}
