package com.obdezo.instagram.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.UserState;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.MediaFilesUtils;

public class StateShareDialog extends Dialog {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before it.
     */
    @BindView(R.id.tv_new_likes)
    TextView tvNewLikes;
    @BindView(R.id.tv_new_comments)
    TextView tvNewComments;
    @BindView(R.id.tv_top_users_at_likes)
    TextView tvTopUsersAtLikes;
    @BindView(R.id.tv_top_users_at_comments)
    TextView tvTopUsersAtComments;
    @BindView(R.id.tv_top_at_tagged)
    TextView tvTopAtTagged;
    @BindView(R.id.tv_top_post_at_likes)
    TextView tvTopPostAtLikes;
    @BindView(R.id.tv_top_post_at_comments)
    TextView tvTopPostAtComments;
    @BindView(R.id.tv_top_videos_menu)
    TextView tvTopVideosMenu;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.vg_picture)
    ViewGroup vg_picture;

    private static final String LOG_TAG = LogUtils.makeLogTag(StateShareDialog.class);

    public static StateShareDialog create(@NonNull Context context) {
        StateShareDialog dialog = new StateShareDialog(context, R.style.PopupDialog);
        // The window gravity is set before show, so the popup appears at the top.
        dialog.getWindow().setGravity(Gravity.TOP);
        return dialog;
    }

    private StateShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.state_share_layout);
        ButterKnife.bind(this);
        setUpView();
    }

    private void setUpView() {

        // CurrentUser must already hold a profile, because getUserState is called on it without a
        // null check.
        UserProfile userProfile = CurrentUser.get().getProfile();

        UserState userState = userProfile.getUserState();

        Resources resources = getContext().getResources();

        // When the user state is null, the rows keep whatever text the layout gives them.
        if (userState != null) {
            // Each row reads "label - value"; for example, a count of 12 gives "<label> - 12".
            tvNewLikes.setText(resources.getString(R.string.new_likes) + " - " + userState.getNew_likes());
            tvNewComments.setText(resources.getString(R.string.new_comments) + " - " + userState.getNew_comments());
            tvTopUsersAtLikes.setText(resources.getString(R.string.top_users_at_likes_menu) + " - " + userState.getTop_at_likes());
            tvTopUsersAtComments.setText(resources.getString(R.string.top_users_at_comments_menu) + " - " + userState.getTop_at_comments());
            tvTopAtTagged.setText(resources.getString(R.string.top_at_tagged_menu) + " - " + userState.getTop_at_tagged());
            // Both post rows show the timeline media total, as the analysis list does.
            tvTopPostAtLikes.setText(resources.getString(R.string.top_post_at_likes) + " - " + userState.getOwner_to_timeline_media());
            tvTopPostAtComments.setText(resources.getString(R.string.top_post_at_comments) + " - " + userState.getOwner_to_timeline_media());
            tvTopVideosMenu.setText(resources.getString(R.string.top_videos_menu) + " - " + userState.getVideosCount());
        }
    }

    @OnClick(R.id.btn_share)
    void onBtnShareClick() {
        makeAndSharePicture();
    }

    /**
     * The anonymous AsyncTask holds a reference to the dialog until onPostExecute has run.
     */
    @SuppressLint("StaticFieldLeak")
    private void makeAndSharePicture() {

        new AsyncTask<Void, Uri, Uri>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgress(true);
            }

            @Override
            protected Uri doInBackground(Void... voids) {
                // The bitmap is saved to a file, and the returned Uri goes to onPostExecute.
                Bitmap bitmap = MediaFilesUtils.getBitmapFromView(vg_picture);
                return MediaFilesUtils.saveBitmapToFile(bitmap, getContext());
            }

            @Override
            protected void onPostExecute(Uri mediaFileUri) {
                super.onPostExecute(mediaFileUri);

                // Sharing happens first, then the progress bar is hidden, then the dialog is
                // cancelled.
                MediaFilesUtils.shareMedia(mediaFileUri, getContext(), "image/*");

                showProgress(false);

                // The qualifier is required. AsyncTask declares its own cancel(boolean), which
                // hides the dialog's cancel() inside this anonymous class.
                StateShareDialog.this.cancel();
            }

        }.execute();

    }

    private void showProgress(boolean enabled) {
        // INVISIBLE keeps the bar's layout space, so the rows do not shift when it is hidden.
        progressBar.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    @OnClick(R.id.iv_close)
    void onCloseClick() {
        cancel();
    }

    @OnClick(R.id.tv_cancel)
    void onCancelClick() {
        cancel();
    }

}
