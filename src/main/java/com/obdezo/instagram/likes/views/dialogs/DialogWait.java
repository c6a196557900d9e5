/*
 * Shows a centred waiting layout on a transparent, undimmed window, which the user can dismiss by
 * touching outside it. Because show() runs inside the constructor, onCreate has already inflated
 * the layout before the window attributes are changed.
 */
package com.obdezo.instagram.likes.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdezo.instagram.R;

public class DialogWait extends AlertDialog {
    Window window;

    public DialogWait(@NonNull Context context) {
        super(context);
        // Set before show() so the outside-touch rule is in place from the first frame the dialog
        // is visible.
        setCanceledOnTouchOutside(true);
        show();
        window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
        // A transparent window background replaces the default dialog frame, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(getContext().getResources().getDrawable(android.R.color.transparent));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 2. Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_wait, null);
        setContentView(view);
    }
}
