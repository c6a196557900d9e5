/*
 * Builds a popup from an AppConfigurationResponse.Popup. The builder methods called on this create
 * alertDialog first, and then the inflated layout is filled in and passed to showDialog. onClick
 * and onCancel both call up to BaseDialog before they dismiss alertDialog, so they rely on the
 * constructor having set it.
 */
package com.obdezo.instagram.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.ui.activity.NavigationActivity;

/**
 * Popup with a title and an image. Tapping the image opens the popup's object link, if it has one.
 */
public class CommonDialog extends BaseDialog {

    public CommonDialog(NavigationActivity activity, AppConfigurationResponse.Popup popup) {
        super(activity, popup);

        // alertDialog must exist before the view is wired, because every click and cancel path
        // ends by dismissing it.
        alertDialog = setCancelable(popup.isCancelable())
                .setOnCancelListener(this)
                .create();

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View dialogView = inflater.inflate(R.layout.dialog_common, null);

        TextView title = dialogView.findViewById(R.id.title);
        // A null or empty title hides the view instead of leaving an empty gap above the image.
        title.setVisibility(!TextUtils.isEmpty(popup.getTitle()) ? View.VISIBLE : View.GONE);
        title.setText(popup.getTitle());

        ImageView imageView = dialogView.findViewById(R.id.image);
        imageView.setOnClickListener(this);
        Glide.with(activity).load(popup.getImage()).into(imageView);

        View cancelButton = dialogView.findViewById(R.id.button_cancel);
        // The close button shows only when the popup is cancelable, matching setCancelable above,
        // so a non-cancelable popup closes only through a tap on the image.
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
            case R.id.image:
                // With no object link the tap only closes the popup; otherwise the link goes to
                // whatever app handles ACTION_VIEW for that uri, and the popup closes either way.
                if (!TextUtils.isEmpty(popup.getObject())) {
                    navigationActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(popup.getObject())));
                }
                alertDialog.dismiss();
                break;
            case R.id.button_cancel:
                alertDialog.dismiss();
                break;
        }
    }
}
