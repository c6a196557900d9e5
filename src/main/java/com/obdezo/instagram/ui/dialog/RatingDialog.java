/*
 * Asks the user for a smile rating and acts on it when Send is pressed. A rating of 5 opens the
 * market page. Any other rating shows a thank-you snackbar on a caller-supplied view. Either way
 * the rating is then logged to Firebase Analytics and the dialog is dismissed. A "displayed" flag
 * persisted in Hawk records that the dialog has been created, so callers can test isDisplayed()
 * before offering it again.
 */
package com.obdezo.instagram.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hsalf.smilerating.BaseRating;
import com.hsalf.smilerating.SmileRating;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.R;
import com.obdezo.instagram.util.NavigationUtils;

public class RatingDialog extends Dialog {

    @BindView(R.id.smile_rating_rating_dialog)
    SmileRating smileRating;

    @BindView(R.id.tv_sent)
    TextView tvSent;

    private View parentView;

    public static RatingDialog create(@NonNull Context context) {
        // The flag is stored when the object is built, even if the dialog is never shown or no
        // rating is sent.
        RatingDialog.setDisplayed(true);
        return new RatingDialog(context, R.style.AlertDialog);
    }

    /**
     * The constructor is private, so instances come only from create(), which also sets the flag.
     */
    private RatingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rating_dialog_layout);
        ButterKnife.bind(this);
        setUpRatingView();
    }

    /**
     * Each of the five smile levels gets its label from a string resource.
     */
    private void setUpRatingView() {
        smileRating.setNameForSmile(
                BaseRating.TERRIBLE,
                R.string.rating_terrible
        );
        smileRating.setNameForSmile(
                BaseRating.BAD,
                R.string.rating_bad
        );
        smileRating.setNameForSmile(
                BaseRating.OKAY,
                R.string.rating_okay
        );
        smileRating.setNameForSmile(
                BaseRating.GOOD,
                R.string.rating_good
        );
        smileRating.setNameForSmile(
                BaseRating.GREAT,
                R.string.rating_great
        );
    }

    @OnClick(R.id.tv_sent)
    void onSendClick() {
        // smileRating is null only when the views are not bound. In that case Send just closes the
        // dialog.
        if (smileRating != null) {
            // A rating of 0 means no smile was chosen. A snackbar asks for a choice and the dialog
            // stays open.
            if (smileRating.getRating() == 0) {
                NavigationUtils.showSnackbar(smileRating, R.string.rating_not_selected, getContext());
            } else {
                onRatingSelected(smileRating.getRating());
            }
        } else {
            dismiss();
        }
    }

    private void onRatingSelected(int rating) {
        // For example, 5 launches the market, while 4 shows the success snackbar only if
        // setParentView was called. Without a parent view, 4 gives no feedback.
        if (rating == 5) {
            NavigationUtils.launchMarket(getContext());
        } else {
            if (parentView != null) {
                NavigationUtils.showSnackbar(parentView, R.string.success_rating, getContext());
            }
        }
        // Every chosen rating is logged before the dismiss, including 5.
        sendLogEvent(rating);
        dismiss();
    }

    public static boolean isDisplayed() {
        // The method returns false when the "displayed" key has never been written.
        return Hawk.get("displayed", false);
    }

    public static void setDisplayed(boolean isDisplayed) {
        Hawk.put("displayed", isDisplayed);
    }

    /**
     * Logs the selected rating to Firebase Analytics.
     */
    private void sendLogEvent(int rating_select) {
        // Analytics collection is enabled on each call. Any Throwable is swallowed, so a logging
        // failure cannot stop onRatingSelected from dismissing.
        try {
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
            mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

            Bundle params = new Bundle();
            params.putInt("rating", rating_select);

            mFirebaseAnalytics.logEvent("rating_select", params);
            Log.i("_send_log_event_", "rating_select" + " - " + params.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * The parent view is optional, and it is used only as the anchor for the success snackbar.
     */
    public void setParentView(View parentView) {
        this.parentView = parentView;
    }
}
