/*
 * Shows one post so it can be reshared, and passes a shareable file Uri to MediaShareDialog. The
 * post comes from the fragment arguments, either as a parcelable media object or as a shortcode
 * that is fetched over the network and parsed, and setUpScreen then takes the photo path or the
 * video path. For a photo, the bitmap shown on screen, with the owner marker drawn over it when
 * that marker is visible, is saved in the background and its Uri is shared. For a video,
 * DownloadManager writes the file, and a receiver registered at enqueue time sets the video path
 * and enables sharing. Shared state: media, videoFileUri and ownerMarkerPosition.
 */
package com.obdezo.instagram.ui.fragment;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.data.model.User;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.MediaDataParser;
import com.obdezo.instagram.ui.base.CommonFragment;
import com.obdezo.instagram.ui.custom.CornerPoint;
import com.obdezo.instagram.ui.dialog.MediaShareDialog;
import com.obdezo.instagram.util.Analytics;
import com.obdezo.instagram.util.LogUtils;
import com.obdezo.instagram.util.MediaFilesUtils;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePostFragment extends CommonFragment{

    private static final String LOG_TAG = LogUtils.makeLogTag(SharePostFragment.class);

    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.btn_share)
    ViewGroup btnShare;
    @BindView(R.id.vv_video)
    VideoView videoView;
    @BindView(R.id.vg_owner_marker)
    ViewGroup vgOwnerMarker;
    @BindView(R.id.iv_owner_picture)
    ImageView ivOwnerPicture;
    @BindView(R.id.tv_owner_name)
    TextView tvOwnerName;
    @BindView(R.id.iv_owner_marker_icon)
    ImageView ivOwnerMarkerIcon;
    @BindView(R.id.vg_marker_controls)
    ViewGroup vgMarkerControls;
    @BindView(R.id.tv_indicator_position)
    TextView tvIndicatorPosition;
    @BindView(R.id.iv_marker_bottom_left)
    ImageView ivMarkerBottomLeft;
    @BindView(R.id.iv_marker_bottom_right)
    ImageView ivMarkerBottomRight;
    @BindView(R.id.tv_marker_light_bkg)
    TextView tvMarkerLightBkg;
    @BindView(R.id.tv_marker_dark_bkg)
    TextView tvMarkerDarkBkg;
    @BindView(R.id.iv_marker_top_left)
    ImageView ivMarkerTopLeft;
    @BindView(R.id.iv_marker_top_right)
    ImageView ivMarkerTopRight;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * Set from the arguments or by the network callback. While it is null, a share tap shows the
     * error and pops the back stack.
     */
    private Media media;

    /**
     * Read only when the background save draws the marker over the picture. setOwnerMarkerPosition
     * overwrites it and also makes the marker visible, so the first corner tap both reveals the
     * marker and places it.
     */
    private CornerPoint ownerMarkerPosition = CornerPoint.TOP_RIGHT;

    /**
     * Starts as the file: Uri of the download destination. The receiver replaces it with a
     * FileProvider content Uri once the download succeeds, and shareVideo passes on whatever this
     * field holds.
     */
    private Uri videoFileUri;

    /**
     * Playback position in milliseconds, captured in onPause.
     */
    private int videoPosition;

    /**
     * Non-null only after loadVideoFile has registered it, which is what onDestroy checks before
     * unregistering.
     */
    private DownloadVideoFileReceiver downloadVideoFileReceiver;

    @Nullable @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.share_post_fragment, container, false);
        // Binding has to come before any use of the annotated views, including the setup calls
        // below.
        ButterKnife.bind(this, rootView);
        ViewCompat.setTranslationZ(rootView, 2);

        // Without arguments, no toolbar is set up and nothing is loaded.
        Bundle bundle = getArguments();
        if (bundle != null) {
            setUpToolbar(rootView, R.id.toolbar, false,
                    bundle.getString("title", getString(R.string.from_feed_title)));

            // If both keys are present, the shortcode wins and the parcelable media is ignored.
            if (bundle.containsKey("shortcode")) {
                String shortcode = bundle.getString("shortcode");
                loadPostData(shortcode);
                // The request is asynchronous, so the spinner is shown now and hidden by the
                // callback or by the later setup steps.
                showProgress(true);

            } else if (bundle.containsKey("media")) {
                this.media = bundle.getParcelable("media");
                if (this.media != null) {
                    // A null parcelable leaves the screen empty; media stays null, so a share tap
                    // reports the error.
                    setUpScreen(this.media);
                }
            }
        }
        return rootView;
    }

    /**
     * Photos hide the spinner at once, while Picasso keeps loading the picture. Videos keep the
     * spinner and a disabled share button until the download receiver finishes.
     */
    private void setUpScreen(Media media) {
        if (media == null) {
            return;
        }

        if (!media.isVideo()) {
            setUpPhotoData(media);
            showProgress(false);

        } else {
            setUpVideoData(media);
            loadVideoFile();
            btnShare.setEnabled(false);
        }
    }

    public void loadPostData(String shortcode) {
        // The callback writes the media field and builds the screen from the parsed response.
        Call<ResponseBody> call = InstagramNetworkHelper.getInstance().getInstagramWebService().getMediaOwner(shortcode);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unsuccessful responses, failures and parse exceptions leave no media, so the
                // progress bar is hidden; a tap on share then reports the error.
                if (response.isSuccessful()) {
                    try {
                        // The body can be read as a string only once; a null body or a parse
                        // failure ends in the catch and leaves media null.
                        String responseString = response.body().string();
                        media = MediaDataParser.parse(responseString);
                        setUpScreen(media);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When setup succeeded, the photo path has already hidden the spinner and the
                // video path keeps it for the download, so only a missing media hides it here.
                if (media == null) showProgress(false);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                showProgress(false);
            }
        });

    }

    /**
     * The picture, caption and owner name all come from the same media object.
     */
    private void setUpPhotoData(Media media){
        ivPicture.setVisibility(View.VISIBLE);
        Picasso.with(getActivity())
                .load(media.getThumbnail_src())
                .into(ivPicture);

        tvCaption.setText(media.getCaption());

        // Fills in the marker contents only; the marker stays hidden until a corner is chosen.
        setUpOwnerMarker(media);
    }

    private void setUpVideoData(Media media) {
        // The controller is anchored to the video view so its controls appear over it.
        MediaController mediaController= new MediaController(getActivity());
        mediaController.setAnchorView(videoView);

        setScaleVideoView();
        videoView.setMediaController(mediaController);
        // No video path is set at this point; the receiver sets the path once the file is on disk.
        videoView.start();

        videoView.setVisibility(View.VISIBLE);

        // The marker overlay is applied only to photos, so the corner and background controls are
        // hidden for videos.
        vgMarkerControls.setVisibility(View.GONE);
        tvIndicatorPosition.setVisibility(View.GONE);

        tvCaption.setText(media.getCaption());

        // Stays visible until the receiver sees a successful download.
        showProgress(true);
    }

    private void setUpOwnerMarker(Media media) {
        User user = media.getUser();
        // The owner name and picture are set only when a profile picture URL exists. Otherwise the
        // marker keeps its layout defaults.
        if (user.getProfile_pic_url() != null) {
            tvOwnerName.setText(user.getUsername());

            Glide.with(getActivity())
                    .load(user.getProfile_pic_url())
                    .into(ivOwnerPicture);
        }
    }

    private void loadVideoFile() {
        // The id returned by enqueue is not kept, so the receiver finds the download by the id
        // carried in the broadcast.
        DownloadManager downloadManager = (DownloadManager)getActivity().getSystemService(Context.DOWNLOAD_SERVICE);

        Uri videouri = Uri.parse(media.getVideo_url());
        // The path is fixed, so every video post downloads to the same video.mp4 in the app's
        // external Pictures directory. The download manager does not write over an existing file,
        // so an earlier download is removed first.
        File videoFile = new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/video.mp4");
        if (videoFile.exists()) {
            videoFile.delete();
        }

        // This file: Uri is the download destination. The receiver later swaps it for a content
        // Uri that other apps can open.
        videoFileUri = Uri.fromFile(videoFile);

        DownloadManager.Request request = new DownloadManager.Request(videouri);
        request.setDestinationUri(videoFileUri);
        downloadManager.enqueue(request);

        downloadVideoFileReceiver = new DownloadVideoFileReceiver();
        // Registered on the activity, and it stays registered until onDestroy unregisters it.
        getActivity().registerReceiver(downloadVideoFileReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /*
    This broadcast receiver is called when the video file is loaded
     */
    public class DownloadVideoFileReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Looks up the finished download by the id in the broadcast, using 0 when the extra is
            // missing, and acts only on STATUS_SUCCESSFUL. On any other status the spinner stays
            // visible and sharing stays disabled.
            String action = intent.getAction();
            if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                DownloadManager.Query query = new DownloadManager.Query();
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                query.setFilterById(downloadId);

                DownloadManager downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
                Cursor c = downloadManager.query(query);
                // moveToFirst fails on an empty cursor, which skips the block, and the cursor is
                // still closed below.
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    if (c.getCount() > 0 &&
                            c.getInt(columnIndex) == DownloadManager.STATUS_SUCCESSFUL) {
                        // COLUMN_LOCAL_URI holds a file: URI string, so parsing it and taking
                        // getPath yields the filesystem path.
                        String filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                        File file = new File(Uri.parse(filePath).getPath());

                        videoView.setVideoPath(file.getPath());
                        // getUriForFile throws IllegalArgumentException if the file is outside the
                        // paths configured for that provider authority.
                        videoFileUri = FileProvider.getUriForFile(context, "com.obdezo.file.provider", file);

                        // Enabling share only here means shareVideo runs after the content Uri is
                        // in place.
                        btnShare.setEnabled(true);
                        showProgress(false);
                    }
                }
                c.close();
            }
        }
    }

    private void sharePhoto() {
        // Disabled so that a second tap cannot start another save. onPostExecute enables it again,
        // or the else branch does when there is no bitmap.
        enableUi(false);
        // Shares the bitmap currently shown in the view. Until the picture has loaded, or after
        // it failed to, there is none: the error is shown and the UI turned back on.
        Bitmap pictureBitmap = ivPicture.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) ivPicture.getDrawable()).getBitmap() : null;
        if (pictureBitmap != null) {
            saveAndSharePicture(pictureBitmap);
            // Shown after the task starts and hidden in onPostExecute.
            showProgress(true);
        } else {
            enableUi(true);
            showError();
        }
    }

    private void shareVideo() {
        // Playback is paused while the share dialog is open.
        videoView.pause();
        showShareDialog(videoFileUri);
    }

    @OnClick(R.id.btn_share)
    public void onShareClick() {
        // Photo and video posts take separate share paths.
        if (media != null) {
            if (!media.isVideo()) {
                sharePhoto();
            } else {
                shareVideo();
            }
        } else {
            showError();
            // With no post to share, the fragment leaves after showing the error.
            goBackStack();
        }
    }

    /**
     * Sizes the video view to a fixed 1.8 height-to-width ratio. On a 1080x2160 screen the ratio
     * is 2.0, which is above 1.8, so the height is 2160 and the width is 2160/1.8=1200. On a
     * 1080x1920 screen the ratio is about 1.78, so the width is 1080 and the height is
     * (int)(1080*1.8)=1944. Either way one side can exceed the screen.
     */
    private void setScaleVideoView() {
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;

        float screenRatio = (float) height / (float) width;
        final float standardRatio = 1.8f;

        ViewGroup.LayoutParams vvParams = videoView.getLayoutParams();

        // screen taller than the standard ratio: fit by height, otherwise fit by width
        if (standardRatio < screenRatio) {
            vvParams.height = height;
            vvParams.width = (int) (height / standardRatio);
        } else {
            vvParams.width = width;
            vvParams.height = (int) (width * standardRatio);
        }

        videoView.setLayoutParams(vvParams);
    }

    private void restoreVideoPosition() {
        // Zero means nothing was saved, so no seek is made.
        if (videoPosition > 0) {
            videoView.seekTo(videoPosition);
        }
    }

    private void saveVideoPosition() {
        videoPosition = videoView.getCurrentPosition();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports this screen under a fixed name together with the fragment class.
        Analytics.setCurrentScreen(getActivity(),
                "\u0421\u0434\u0435\u043b\u0430\u0442\u044c \u0440\u0435\u043f\u043e\u0441\u0442", getClass());
    }

    @Override
    public void onPause() {
        super.onPause();
        saveVideoPosition();
    }

    @Override
    public void onDestroy() {
        // A photo post never registers the receiver, hence the null check.
        if (downloadVideoFileReceiver != null) {
            getActivity().unregisterReceiver(downloadVideoFileReceiver);
        }
        super.onDestroy();
    }

    private void showShareDialog(Uri mediaFileUri) {
        // The dialog gets both the file Uri and the media object.
        MediaShareDialog mediaShareDialog = MediaShareDialog.create(getActivity());
        mediaShareDialog.setMediaFileUri(mediaFileUri);
        mediaShareDialog.setMedia(media);
        mediaShareDialog.show();
    }

    /**
     * The anonymous task holds a reference to the fragment, which the lint suppression
     * acknowledges.
     */
    @SuppressLint("StaticFieldLeak")
    private void saveAndSharePicture(final Bitmap pictureBitmap) {
        // The caller already checks for null; this guard returns quietly without showing the
        // error.
        if (pictureBitmap == null) {
            return;
        }

        new AsyncTask<Void, Uri, Uri>() {
            @Override
            protected Uri doInBackground(Void... voids) {
                Uri imageUri = null;
                try {
                    Bitmap bitmapWithOwnerMarker = pictureBitmap;
                    // The marker is captured from its view as a bitmap and drawn onto the picture
                    // at ownerMarkerPosition. If the marker is hidden, the plain picture is saved.
                    if (vgOwnerMarker.getVisibility() == View.VISIBLE) {
                        bitmapWithOwnerMarker = MediaFilesUtils.overlayBitmaps(pictureBitmap,
                                MediaFilesUtils.getBitmapFromView(vgOwnerMarker), ownerMarkerPosition);
                    }
                    // save bitmap to local file
                    imageUri = MediaFilesUtils.saveBitmapToFile(bitmapWithOwnerMarker,
                            getActivity());
                } catch (Exception e) {
                    // Any failure leaves imageUri null, and onPostExecute reports that as an
                    // error.
                    e.printStackTrace();
                }
                return imageUri;
            }

            @Override
            protected void onPostExecute(Uri mediaFileUri) {
                super.onPostExecute(mediaFileUri);

                // Both outcomes hide the spinner and turn the controls back on before the dialog
                // or the error appears.
                showProgress(false);
                enableUi(true);

                if (mediaFileUri != null) {
                    // show share dialog with picture
                    showShareDialog(mediaFileUri);
                } else {
                    showError();
                }
            }
        }.execute();
    }

    @OnClick(R.id.tv_marker_dark_bkg)
    public void onMarkerBkgDarkClick() {
        setSelectedOwnerMarkerBackground(OwnerMarkerBackground.DARK);
    }

    @OnClick(R.id.tv_marker_light_bkg)
    public void onMarkerBkgLightClick() {
        setSelectedOwnerMarkerBackground(OwnerMarkerBackground.LIGHT);
    }

    @OnClick(R.id.iv_marker_top_right)
    public void onMarkerPositionTopRightClick(){
        setOwnerMarkerPosition(ivMarkerTopRight, CornerPoint.TOP_RIGHT);
    }

    @OnClick(R.id.iv_marker_bottom_right)
    public void onMarkerPositionBottomRightClick(){
        setOwnerMarkerPosition(ivMarkerBottomRight, CornerPoint.BOTTOM_RIGHT);
    }

    @OnClick(R.id.iv_marker_bottom_left)
    public void onMarkerPositionBottomLeftClick(){
        setOwnerMarkerPosition(ivMarkerBottomLeft, CornerPoint.BOTTOM_LEFT);
    }

    @OnClick(R.id.iv_marker_top_left)
    public void onMarkerPositionTopLeftClick(){
        setOwnerMarkerPosition(ivMarkerTopLeft, CornerPoint.TOP_LEFT);
    }

    /**
     * Stores the corner for the overlay, moves the on-screen marker to that corner and makes it
     * visible. It then tints all four corner icons gray and the chosen one blue.
     */
    private void setOwnerMarkerPosition(ImageView ivMarkerSelected, CornerPoint corner) {
        ownerMarkerPosition = corner;

        Resources resources = getResources();
        // Built from the view's current params through the ViewGroup.LayoutParams constructor, so
        // width and height are kept and gravity is set below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(vgOwnerMarker.getLayoutParams());
        switch (corner) {
            case TOP_LEFT:
                layoutParams.gravity = Gravity.START | Gravity.TOP;
                break;

            case TOP_RIGHT:
                layoutParams.gravity = Gravity.END | Gravity.TOP;
                break;

            case BOTTOM_LEFT:
                layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
                break;

            case BOTTOM_RIGHT:
                layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
                break;
        }

        vgOwnerMarker.setLayoutParams(layoutParams);
        vgOwnerMarker.setVisibility(View.VISIBLE);

        ivMarkerBottomLeft.setColorFilter(resources.getColor(R.color.dimGray));
        ivMarkerBottomRight.setColorFilter(resources.getColor(R.color.dimGray));
        ivMarkerTopLeft.setColorFilter(resources.getColor(R.color.dimGray));
        ivMarkerTopRight.setColorFilter(resources.getColor(R.color.dimGray));

        ivMarkerSelected.setColorFilter(resources.getColor(R.color.cornflowerBlue));
    }

    /**
     * Toggles the share button and all six marker controls together.
     */
    private void enableUi(boolean enabled) {
        btnShare.setEnabled(enabled);
        ivMarkerTopLeft.setEnabled(enabled);
        ivMarkerBottomLeft.setEnabled(enabled);
        ivMarkerTopRight.setEnabled(enabled);
        ivMarkerBottomRight.setEnabled(enabled);
        tvMarkerLightBkg.setEnabled(enabled);
        tvMarkerDarkBkg.setEnabled(enabled);
    }

    private void showError() {
        // Anchored to the picture view, which is bound in both the photo and the video layout.
        Snackbar.make(ivPicture, R.string.common_error, Snackbar.LENGTH_SHORT).show();
    }

    private void showProgress(boolean show) {
        // INVISIBLE rather than GONE keeps the bar's layout space, so the views around it do not
        // move.
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Each constant holds a chip drawable, a background color and a text color. Both colors are
     * the same in each: darkSlate for DARK and white for LIGHT.
     */
    private enum OwnerMarkerBackground {
        DARK(R.drawable.gray_corner_bkg, R.color.darkSlate, R.color.darkSlate),
        LIGHT(R.drawable.white_corner_bkg, R.color.white, R.color.white);

        public int bkgDrawableResId;
        public int bkgColorResId;
        public int textColorResId;

        OwnerMarkerBackground(int bkgDrawableResId, int bkgColorID, int textColorID) {
            this.bkgDrawableResId = bkgDrawableResId;
            this.bkgColorResId = bkgColorID;
            this.textColorResId = textColorID;
        }
    }

    /**
     * The selected chip takes its own drawable and the other chip takes the opposite one, with
     * text colors swapped to match. For DARK, the marker gets a darkSlate background with white
     * icon and name. For LIGHT, it gets a white background with darkSlate icon and name.
     */
    private void setSelectedOwnerMarkerBackground(OwnerMarkerBackground ownerMarkerBackground) {
        Resources resources = getResources();
        switch (ownerMarkerBackground) {
            case DARK:
                tvMarkerDarkBkg.setBackgroundResource(OwnerMarkerBackground.DARK.bkgDrawableResId);
                tvMarkerLightBkg.setBackgroundResource(OwnerMarkerBackground.LIGHT.bkgDrawableResId);

                tvMarkerDarkBkg.setTextColor(resources.getColor(OwnerMarkerBackground.LIGHT.textColorResId));
                tvMarkerLightBkg.setTextColor(resources.getColor(OwnerMarkerBackground.DARK.textColorResId));

                ivOwnerMarkerIcon.setColorFilter(resources.getColor(OwnerMarkerBackground.LIGHT.bkgColorResId));
                tvOwnerName.setTextColor(resources.getColor(OwnerMarkerBackground.LIGHT.textColorResId));
                vgOwnerMarker.setBackgroundColor(resources.getColor(OwnerMarkerBackground.DARK.bkgColorResId));
                break;

            case LIGHT:
                tvMarkerDarkBkg.setBackgroundResource(OwnerMarkerBackground.LIGHT.bkgDrawableResId);
                tvMarkerLightBkg.setBackgroundResource(OwnerMarkerBackground.DARK.bkgDrawableResId);

                tvMarkerDarkBkg.setTextColor(resources.getColor(OwnerMarkerBackground.DARK.textColorResId));
                tvMarkerLightBkg.setTextColor(resources.getColor(OwnerMarkerBackground.LIGHT.textColorResId));

                ivOwnerMarkerIcon.setColorFilter(resources.getColor(OwnerMarkerBackground.DARK.bkgColorResId));
                tvOwnerName.setTextColor(resources.getColor(OwnerMarkerBackground.DARK.textColorResId));
                vgOwnerMarker.setBackgroundColor(resources.getColor(OwnerMarkerBackground.LIGHT.bkgColorResId));
                break;
        }
    }

}
