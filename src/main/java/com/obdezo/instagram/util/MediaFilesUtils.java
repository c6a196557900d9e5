/*
 * Media helpers: render a view to a bitmap and save it as a shareable JPEG, overlay one bitmap on
 * another at a corner or the centre, download a post's image or video through the system
 * DownloadManager, and open intents to view, share or install the Instagram app. When a media item
 * has no direct URL, saveMediaOnSDCard fetches the post by shortcode, parses it and calls itself
 * again with the parsed media.
 */
package com.obdezo.instagram.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.WorkerThread;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;

import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.model.Media;
import com.obdezo.instagram.net.InstagramNetworkHelper;
import com.obdezo.instagram.net.parser.MediaDataParser;
import com.obdezo.instagram.ui.custom.CornerPoint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaFilesUtils {

    /**
     * The view must already be laid out: its current width and height size the bitmap, and a zero
     * size makes createBitmap throw.
     */
    @WorkerThread
    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Writes the bitmap as JPEG at quality 90 to a new time-stamped file in the app's external
     * Pictures directory and returns a content URI for it. Returns null if writing throws an
     * IOException.
     */
    @WorkerThread
    public static Uri saveBitmapToFile(Bitmap bitmap, Context context) {
        Uri uri = null;
        try {
            File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    "share_image_" + System.currentTimeMillis() + ".jpeg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();

            // The authority is the package name plus ".file.provider"; it must match the provider
            // declared in the manifest, or getUriForFile throws instead of returning a URI.
            uri = FileProvider.getUriForFile(
                    context,
                    context.getApplicationContext()
                            .getPackageName() + ".file.provider", file);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * Накладывает изображение вью(bmp2) на основой фон(bmp1) в заданом месте
     *
     * @param bmp1 основа
     * @param bmp2 изображение размещаемое в заданой позиции
     */
    public static Bitmap overlayBitmaps(Bitmap bmp1, Bitmap bmp2, CornerPoint point) {

        int bg1Width = bmp1.getWidth();
        int bg1Height = bmp1.getHeight();

        int bg2Width = bmp2.getWidth();
        int bg2Height = bmp2.getHeight();

        float x = 0;
        float y = 0;

        // Each corner case puts bmp2's matching corner on bmp1's corner, and any other point
        // centres it. Example: a 1000x800 base and a 200x100 overlay give x = 800, y = 700 at
        // BOTTOM_RIGHT, and x = 400, y = 350 when centred. An overlay larger than the base gets
        // negative offsets and is clipped.
        switch (point) {
            case TOP_LEFT:
                break;
            case BOTTOM_LEFT:
                x = 0;
                y = bg1Height - bg2Height;
                break;
            case BOTTOM_RIGHT:
                x = bg1Width - bg2Width;
                y = bg1Height - bg2Height;
                break;
            case TOP_RIGHT:
                x = bg1Width - bg2Width;
                break;
            default:
                x = (float) (0.5 * bg1Width - 0.5 * bg2Width);
                y = (float) (0.5 * bg1Height - 0.5 * bg2Height);
                break;
        }

        // The result has bmp1's size and config, so any part of bmp2 beyond bmp1's edges is cut
        // off; the identity matrix draws bmp1 unscaled at the origin, and neither input is
        // changed.
        Bitmap result = Bitmap.createBitmap(bg1Width, bg1Height, bmp1.getConfig());
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp1, matrix, null);
        canvas.drawBitmap(bmp2, x, y, null);

        return result;
    }

    /**
     * Same offsets and drawing as overlayBitmaps, step for step.
     */
    public static Bitmap overlayBitmaps2(Bitmap bmp1, Bitmap bmp2, CornerPoint point) {

        int bg1Width = bmp1.getWidth();
        int bg1Height = bmp1.getHeight();

        int bg2Width = bmp2.getWidth();
        int bg2Height = bmp2.getHeight();

        float x = 0;
        float y = 0;

        switch (point) {
            case TOP_LEFT:
                break;
            case BOTTOM_LEFT:
                x = 0;
                y = bg1Height - bg2Height;
                break;
            case BOTTOM_RIGHT:
                x = bg1Width - bg2Width;
                y = bg1Height - bg2Height;
                break;
            case TOP_RIGHT:
                x = bg1Width - bg2Width;
                break;
            default:
                x = (float) (0.5 * bg1Width - 0.5 * bg2Width);
                y = (float) (0.5 * bg1Height - 0.5 * bg2Height);
                break;
        }

        Bitmap result = Bitmap.createBitmap(bg1Width, bg1Height, bmp1.getConfig());
        Canvas canvas = new Canvas(result);
        Matrix matrix = new Matrix();
        canvas.drawBitmap(bmp1, matrix, null);
        canvas.drawBitmap(bmp2, x, y, null);

        return result;
    }

    /**
     * Загрузка и сохранение медиа файла
     */
    public static void saveMediaOnSDCard(Media media, Context context) {

        File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        Resources resources = context.getResources();

        // Videos download from the video URL, and everything else downloads from the thumbnail
        // source.
        String downloadUrl = media.isVideo() ? media.getVideo_url() :
                media.getThumbnail_src();

        if (!TextUtils.isEmpty(downloadUrl)) {
            Uri downloadUri = Uri.parse(downloadUrl);
            DownloadManager downloadManager =
                    (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // The file name comes from the last segment of the URL. The subfolder goes under the
            // public Pictures or Movies directory, which must be a standard one from Android 10 on.
            DownloadManager.Request request = new DownloadManager.Request(downloadUri)
                    .setTitle(resources.getString(R.string.download_process_title))
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    .setDestinationInExternalPublicDir(getDirectoryPathForMedia(media),
                            "AnalyticsForInstagram/" + FilenameUtils.getName(downloadUrl));
            // enqueue returns at once; the system download service performs the download and shows
            // the completion notification, and the returned download id is not kept.
            downloadManager.enqueue(request);

        } else { // no direct url: load media data by shortcode first
            loadMediaFileDataAndSave(media.getShortcode());
        }
    }

    /**
     * Runs asynchronously; on success the parsed media goes back into saveMediaOnSDCard with the
     * application context, because the caller's context is not kept. If the parsed media still has
     * no URL, it is looked up again by its shortcode. Failed responses end without any result or
     * message.
     */
    private static void loadMediaFileDataAndSave(String shortcode) {
        InstagramNetworkHelper.getInstance().getInstagramWebService()
                .getMediaOwner(shortcode)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            try {
                                // Reading and parsing happen inside the try, so a failed read or
                                // parse only prints a stack trace and nothing is saved.
                                Media innerMedia = MediaDataParser.parse(response.body().string());
                                saveMediaOnSDCard(innerMedia, AppApplication.getInstance());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // failures are ignored
                    }
                });
    }

    private static String getDirectoryPathForMedia(Media media) {
        // getName() keeps only the last segment, such as "Pictures", the directory type.
        return media.isVideo() ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                .getName() :
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getName();
    }

    /**
     * Both open methods start an activity from the given context, so a non-activity context needs
     * FLAG_ACTIVITY_NEW_TASK. If no app handles the type, ActivityNotFoundException is thrown.
     */
    public static void openPictureToGallery(Uri path, Context packageContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(path, Constant.MIME_TYPE_IMAGE);
        packageContext.startActivity(intent);
    }

    public static void openVideo(Uri path, Context packageContext) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(path, Constant.MIME_TYPE_VIDEO);
        packageContext.startActivity(intent);
    }

    /**
     * Поделиться медиа файлом в instagram
     *
     * @param uri         адрес файла
     * @param mimeTypeVal тип файла
     * @param context     контекст вызова
     */
    public static void shareMedia(Uri uri, Context context, String mimeTypeVal) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mimeTypeVal);
        // setPackage limits the share to the Instagram app, so no target matches when it is not
        // installed; callers can check isInstagramAppInstalled first.
        shareIntent.setPackage("com.instagram.android");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.open_to_instagram)));

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context; the market: URI opens
     * the store listing for the Instagram package.
     */
    public static void installInstagramApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=com.instagram.android"));
        context.startActivity(intent);
    }

    /**
     * Installed here means the package has a launch intent, so a package without a launcher
     * activity counts as missing.
     */
    public static boolean isInstagramAppInstalled(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage("com.instagram.android");
        return intent != null;
    }

    /**
     * shortCode is appended without encoding; for example "abc" yields the post path /p/abc/
     * followed by the share-sheet query.
     */
    public static String createMediaLlink(String shortCode) {
        return "https://www.instagram.com/p/" + shortCode + "/?utm_source=ig_share_sheet";
    }
}
