/*
 * Shows a popup with the current user's profile picture and a button that moves NavigationActivity
 * to the followers destination. As in the other popups, alertDialog is created from the builder
 * methods on this before the layout is wired, and each click or cancel ends by dismissing it.
 */
package com.obdezo.instagram.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.ui.activity.NavigationActivity;

/**
 * Popup that sends the user to the followers screen. It can only be canceled when the popup config
 * marks it cancelable.
 */
public class GetFollowersDialog extends BaseDialog {

    public GetFollowersDialog(NavigationActivity activity, AppConfigurationResponse.Popup popup) {
        super(activity, popup);

        alertDialog = setCancelable(popup.isCancelable())
                .setOnCancelListener(this)
                .create();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.dialog_get_followers, null);

        View positiveButton = dialogView.findViewById(R.id.btn_get_followers);

        ImageView imageView = dialogView.findViewById(R.id.profile_image);

        // The profile is read from CurrentUser during construction, so this popup expects a
        // logged-in user whose profile is already stored.
        UserProfile userProfile = CurrentUser.get().getProfile();

        Glide.with(navigationActivity).load(userProfile.getProfile_pic_url()).into(imageView);

        positiveButton.setOnClickListener(this);

        View cancelButton = dialogView.findViewById(R.id.button_cancel);
        // When the popup is not cancelable, neither Back nor this button closes it, and the
        // followers button is then the only way out.
        cancelButton.setVisibility(popup.isCancelable() ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this);

        showDialog(dialogView);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.button_cancel:
                alertDialog.dismiss();
                break;
            case R.id.btn_get_followers:
                // Navigation runs first and the popup closes afterwards, on the same click.
                navigationActivity.navigateTo(NavigationActivity.DrawerMenuItem.FOLLOWERS.getDestinationId(), null);
                alertDialog.dismiss();
                break;
        }
    }
}
