/*
 * Shows a release promo popup built from a Popup config. It has a clickable image, an optional
 * title, install and no buttons, and a cancel button. Tapping the image or install opens the
 * market for popup.getObject(), while no and cancel dismiss the dialog. This object listens for
 * both cancel and click, so all interaction ends in onCancel or onClick.
 */
package com.obdezo.instagram.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.util.NavigationUtils;

public class NewReleaseDialog extends BaseDialog {

    public NewReleaseDialog(NavigationActivity activity, AppConfigurationResponse.Popup popup) {
        super(activity, popup);

        // initialize the dialog
        alertDialog = setCancelable(popup.isCancelable())
                .setOnCancelListener(this)
                .create();

        //LayoutInflater is responsible for converting an XML layout file into the corresponding ViewGroups and Widgets.
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // get layout for dialog
        View dialogView = inflater.inflate(R.layout.dialog_new_release, null);

        ImageView imageView = dialogView.findViewById(R.id.image);
        // The image is clickable and is handled in onClick exactly like the install button.
        imageView.setOnClickListener(this);
        //load promo image
        Glide.with(activity).load(popup.getImage()).into(imageView);

        //set title
        TextView title = dialogView.findViewById(R.id.title);
        // The title is hidden when it is null or empty. setText still runs, so a hidden title
        // simply holds that value.
        title.setVisibility(!TextUtils.isEmpty(popup.getTitle()) ? View.VISIBLE : View.GONE);
        title.setText(popup.getTitle());

        Button no_button = dialogView.findViewById(R.id.no);
        no_button.setOnClickListener(this);

        Button yes_button = dialogView.findViewById(R.id.install);
        yes_button.setOnClickListener(this);
        // A non-cancelable popup hides both no and cancel, which leaves the image and install as
        // the only controls.
        no_button.setVisibility(popup.isCancelable() ? View.VISIBLE : View.GONE);

        View cancelButton = dialogView.findViewById(R.id.button_cancel);
        cancelButton.setVisibility(popup.isCancelable() ? View.VISIBLE : View.GONE);
        cancelButton.setOnClickListener(this);

        // show the customized view as the Dialog
        showDialog(dialogView);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Dismissing after super.onCancel means a back press or outside touch also closes
        // alertDialog.
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.install:
            case R.id.image:
                // This branch does not dismiss, so the popup is still open when the user returns
                // from the market.
                NavigationUtils.launchMarket(navigationActivity, popup.getObject());
                break;
            case R.id.button_cancel:
            case R.id.no:
                // The cancel and no buttons share this case and only close the dialog.
                alertDialog.dismiss();
                break;
        }
    }
}
