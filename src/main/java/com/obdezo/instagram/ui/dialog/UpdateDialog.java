/*
 * Builds and immediately shows a popup from a configuration entry that sends the user to the app
 * market. The title row appears only when the entry has a title, and the cancel button appears
 * only when the entry is cancelable. Tapping the image launches the market and dismisses the
 * popup.
 */
package com.obdezo.instagram.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.ui.activity.NavigationActivity;
import com.obdezo.instagram.util.NavigationUtils;

public class UpdateDialog extends BaseDialog {

    public UpdateDialog(final NavigationActivity navigationActivity, AppConfigurationResponse.Popup popupBody) {
        super(navigationActivity, popupBody);

        // The popup's cancelable flag sets both this and the cancel button's visibility below, so
        // a non-cancelable popup can only be closed by tapping the image.
        alertDialog = setCancelable(popupBody.isCancelable())
                .setOnCancelListener(this)
                .create();

        LayoutInflater inflater = (LayoutInflater) navigationActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View content = inflater.inflate(R.layout.dialog_ubdate, null);
        TextView tvTitle = content.findViewById(R.id.title);
        // TextUtils.isEmpty is true for both null and "", so a missing title hides the row instead
        // of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(popupBody.getTitle()) ? View.GONE : View.VISIBLE);
        tvTitle.setText(popupBody.getTitle());

        ImageView image = content.findViewById(R.id.image);
        image.setOnClickListener(this);

        View btnCancel = content.findViewById(R.id.button_cancel);
        btnCancel.setVisibility(popupBody.isCancelable() ? View.VISIBLE : View.GONE);
        btnCancel.setOnClickListener(this);

        showDialog(content);
    }

    @Override
    public void onCancel(DialogInterface di) {
        super.onCancel(di);
        alertDialog.dismiss();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The base handler runs first. Any view other than the image or the cancel button does
        // nothing here.
        switch (view.getId()) {
            case R.id.image:
                NavigationUtils.launchMarket(navigationActivity);
                alertDialog.dismiss();
                return;
            case R.id.button_cancel:
                alertDialog.dismiss();
                return;
        }
    }

}
