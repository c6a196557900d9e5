/*
 * Shows a yes/no confirmation for removing an order, pinned to the top of the screen without
 * dimming what lies behind it. The constructor calls show(), which makes the framework run
 * onCreate to inflate the layout; only after that is the window repositioned. Both buttons report
 * clicks to the views listener of the owning likes-orders or followers-orders fragment, so that
 * fragment decides what each answer does.
 */
package com.obdezo.instagram.likes.views.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.views.fragments.FragmentFollowersOrders;
import com.obdezo.instagram.likes.views.fragments.FragmentLikesOrders;

public class DialogRemoveItemOrder extends AlertDialog {
    Fragment fragment;
    Window window;

    /**
     * Creating an instance displays it at once, so the fragment must already have a context.
     */
    public DialogRemoveItemOrder(@NonNull Fragment fragment) {
        super(fragment.getContext());
        // The fragment is stored before show() because show() triggers onCreate, which reads this
        // field to wire the buttons.
        this.fragment = fragment;
        show();
        window = getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        // Masks out only the dim bit, leaving every other window flag as it was.
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1. Get the layout inflater
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 2. Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(R.layout.dialog_remove_order, null);
        setContentView(view);
        // For any other fragment type the buttons get no listener, so tapping them does nothing.
        if (fragment instanceof FragmentLikesOrders) {
            FragmentLikesOrders fragmentLikesOrders = ((FragmentLikesOrders) fragment);
            view.findViewById(R.id.button_remove_order_yes).setOnClickListener(fragmentLikesOrders.views);
            view.findViewById(R.id.button_remove_order_no).setOnClickListener(fragmentLikesOrders.views);
        } else if (fragment instanceof FragmentFollowersOrders) {
            FragmentFollowersOrders fragmentFollowersOrders = ((FragmentFollowersOrders) fragment);
            view.findViewById(R.id.button_remove_order_yes).setOnClickListener(fragmentFollowersOrders.views);
            view.findViewById(R.id.button_remove_order_no).setOnClickListener(fragmentFollowersOrders.views);
        }


    }
}
