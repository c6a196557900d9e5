/*
 * Shows a top-anchored popup that previews one Media item and its caption. The caption is copied
 * to the clipboard as soon as the dialog is created. On Share the media file is handed to the
 * Instagram app, or, when that app is missing, its install is started. Callers must call setMedia,
 * and for images setMediaFileUri, before the dialog is shown, because onCreate reads both fields.
 * Close and Cancel only cancel the dialog.
 */
package com.obdezo.instagram.ui.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.util.MediaFilesUtils;

/**
 * Dialog for media content sharing
 */
public class MediaShareDialog extends Dialog {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.sv_caption)
    ViewGroup svCaption;
    @BindView(R.id.tv_caption_warn)
    TextView tvCaptionWarn;

    private Media media;
    private Uri mediaFileUri;

    public static MediaShareDialog create(@NonNull Context context) {
        MediaShareDialog dialog = new MediaShareDialog(context, R.style.PopupDialog);
        // The window gravity is set before show, so the popup appears at the top of the screen.
        dialog.getWindow().setGravity(Gravity.TOP);
        return dialog;
    }

    public MediaShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_media_dialog);
        ButterKnife.bind(this);

        // This line throws if setMedia was never called. A null or empty caption gives false,
        // which leaves the caption text blank and hides the warning.
        boolean textExists = !TextUtils.isEmpty(media.getCaption());

        tvCaption.setText(textExists ? media.getCaption() : "");
        tvCaptionWarn.setVisibility(textExists ? View.VISIBLE : View.GONE);
        // Videos are previewed from the media's display URL through Picasso. Images show the local
        // file at mediaFileUri directly.
        if (media.isVideo()) {
            Picasso.with(getContext())
                    .load(media.getDisplay_url())
                    .into(ivPicture);
        } else {
            ivPicture.setImageURI(mediaFileUri);
        }
        // The copy runs on every onCreate, before the user presses any button.
        copyCaptionToClipboard();
    }

    /**
     * Copy media caption to clipboard
     */
    private void copyCaptionToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("caption", media.getCaption());
        clipboard.setPrimaryClip(clip);
    }

    public void setMediaFileUri(@NonNull Uri mediaFileUri) {
        this.mediaFileUri = mediaFileUri;
    }

    @OnClick(R.id.btn_share)
    public void onBtnShareClick() {
        // When the app is installed, the dialog is cancelled after sharing. Otherwise the dialog
        // stays open behind the install prompt.
        if (MediaFilesUtils.isInstagramAppInstalled(getContext())) {
            // The MIME type comes from the media, so the same path serves both images and videos.
            MediaFilesUtils.shareMedia(mediaFileUri, getContext(), media.getMimeType());
            cancel();
        } else {
            MediaFilesUtils.installInstagramApp(getContext());
        }
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick() {
        cancel();
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        cancel();
    }

    public void setMedia(Media media) {
        this.media = media;
    }
}
