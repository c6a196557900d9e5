/*
 * Base for dialogs built on AlertDialog.Builder that also act as click, cancel and Reactive
 * Streams listeners for Integer values. onNext and onError move onto the activity's UI thread
 * before calling the subclass hooks, so those hooks may touch views. A subclass must set
 * alertDialog before showDialog runs or a cancel arrives, since both use it directly.
 */
package com.obdezo.instagram.likes.views.dialogs.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.likes.common.AppUtils;

import javax.inject.Inject;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public abstract class BaseDialog extends AlertDialog.Builder implements View.OnClickListener, DialogInterface.OnCancelListener, Subscriber<Integer> {
    protected Activity baseActivity;
    @Inject
    public AppUtils appUtils;
    protected AlertDialog alertDialog;

    public BaseDialog(Activity activity) {
        super(activity);
        this.baseActivity = activity;
        AppApplication.inject(this);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Throws NullPointerException if alertDialog was never assigned.
        alertDialog.dismiss();
    }

    /**
     * The window attributes are changed after show(), so the top gravity and the cleared dim flag
     * apply to the window that is now displayed.
     */
    public void showDialog(View view) {
        alertDialog.setView(view);
        alertDialog.show();
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.TOP;
        wlp.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(wlp);
    }

    @Override
    public void onSubscribe(Subscription s) {

    }

    @Override
    public void onNext(final Integer blockCount) {
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onNextOriginalThread(blockCount);
            }
        });
    }

    /**
     * Runs on the UI thread with each value passed to onNext.
     */
    public abstract void onNextOriginalThread(Integer blockCount);

    @Override
    public void onError(final Throwable t) {

        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onErrorOriginalThread(t);
            }
        });
    }

    /**
     * Empty by default, so errors are dropped unless a subclass overrides this; it runs on the UI
     * thread.
     */
    public void onErrorOriginalThread(Throwable t) {


    }

    @Override
    public void onComplete() {

    }
}
