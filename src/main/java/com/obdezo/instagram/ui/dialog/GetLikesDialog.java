/*
 * Builds a popup from an AppConfigurationResponse.Popup that shows the signed-in user's profile
 * picture and a button leading to the likes screen. This object is registered as both the cancel
 * listener and the click listener, so every interaction comes back to onCancel or onClick. Each
 * exit path ends by dismissing alertDialog.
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

public class GetLikesDialog extends BaseDialog {

    public GetLikesDialog(NavigationActivity activity, AppConfigurationResponse.Popup popup) {
        super(activity, popup);

        // initialize the dialog
        alertDialog = setCancelable(popup.isCancelable())
                .setOnCancelListener(this)
                .create();

        //LayoutInflater is responsible for converting an XML layout file into the corresponding ViewGroups and Widgets.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // get layout for dialog
        View dialogView = inflater.inflate(R.layout.dialog_get_likes, null);

        // set custom implementation for main buttons to prevent canceling the dialog
        View positiveButton = dialogView.findViewById(R.id.btn_get_likes);

        ImageView imageView = dialogView.findViewById(R.id.profile_image);

        // CurrentUser must already hold a profile here, because the next step reads its picture
        // URL without a null check.
        UserProfile userProfile = CurrentUser.get().getProfile();

        //load user's profile picture
        Glide.with(navigationActivity).load(userProfile.getProfile_pic_url()).into(imageView);

        // The button only gets this object as its listener; onClick tells it apart from the cancel
        // button by view id.
        positiveButton.setOnClickListener(this);

        View cancelButton = dialogView.findViewById(R.id.button_cancel);
        // The cancel button is hidden for a non-cancelable popup, which matches setCancelable
        // above. Such a popup can then be left only through the likes button.
        cancelButton.setVisibility(popup.isCancelable() ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this);

        // show the customized view as the Dialog
        showDialog(dialogView);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Dismissing after super.onCancel means a cancel by back press or outside touch also
        // closes alertDialog.
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs for every click first. Ids other than these two fall through and do
        // not dismiss.
        switch (view.getId()) {
            case R.id.button_cancel:
                alertDialog.dismiss();
                break;
            case R.id.btn_get_likes:
                // Navigation is started before the dismiss, with no arguments passed to the
                // destination.
                navigationActivity.navigateTo(NavigationActivity.DrawerMenuItem.LIKES.getDestinationId(), null);
                alertDialog.dismiss();
                break;
        }
    }
}
