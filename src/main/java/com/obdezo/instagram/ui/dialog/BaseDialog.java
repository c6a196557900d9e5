/*
 * Base for popup dialogs built from a server Popup. It keeps the host activity and the popup for
 * subclasses and shows a given view in alertDialog. The click and cancel handlers are empty so
 * subclasses can override only what they need.
 */
package com.obdezo.instagram.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.obdezo.instagram.data.model.AppConfigurationResponse;
import com.obdezo.instagram.ui.activity.NavigationActivity;

/**
 * Builder base of the server popups. Subclasses create alertDialog in their constructor, before
 * showDialog or onCancel use it.
 */
public abstract class BaseDialog extends AlertDialog.Builder implements View.OnClickListener, DialogInterface.OnCancelListener {

    protected NavigationActivity navigationActivity;
    protected AppConfigurationResponse.Popup popup;
    protected AlertDialog alertDialog;

    public BaseDialog(NavigationActivity activity, AppConfigurationResponse.Popup popup) {
        super(activity);
        this.navigationActivity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    /**
     * Calling this again sets the new view on the same dialog before showing it again.
     */
    public void showDialog(View view) {
        alertDialog.setView(view);
        alertDialog.show();
    }
}
