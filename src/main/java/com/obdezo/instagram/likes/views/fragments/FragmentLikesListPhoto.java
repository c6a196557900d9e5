/*
 * Shows the user's photos from the likes session as a square-tiled grid and lets the user choose
 * one, either by tapping a tile or by pasting a post link. Pages are requested through
 * appUtils.Publish with Other as the receiver, and results come back to onPublishReceive, keyed by
 * action name. ImageAdapter reads the session's photo list on every call, so refreshing it only
 * needs notifyDataSetChanged. Both ways of choosing write the photo's id, shortcode and URL to
 * preferences and then move the parent FragmentLikesContainer's pager to index 1. Views must be
 * initialised in onViewCreated before any click, refresh or publish result uses its widgets.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.entity.PhotoItem;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.publish.response.insta.responseinstaphotopagebylink.Owner;
import com.obdezo.instagram.likes.views.widget.SwipeRefreshLayoutBottom;
import com.obdezo.instagram.util.LogUtils;

import javax.inject.Inject;

public class FragmentLikesListPhoto extends BaseFragment {

    private static final String LOG_TAG = LogUtils.makeLogTag(FragmentLikesListPhoto.class);
    /**
     * Created in the constructor and passed to Publish as the receiver, so results for this
     * fragment's requests reach onPublishReceive.
     */
    Other other;



    @Inject
    AppUtils appUtils;


    public FragmentLikesListPhoto() {
        // Injection runs in the constructor, so appUtils is set before onViewCreated or any inner
        // class reads it.
        AppApplication.inject(this);
        views = new Views();
        other = new Other();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_photo, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views.initViews();

        // When the session already holds photos, for example after the view is recreated, the grid
        // is redrawn from them and no request is sent.
        if (appUtils.getLikesSession().getPhotoItems() == null ||
                appUtils.getLikesSession().getPhotoItems().size() == 0) {
            // Posted to the handler rather than run here, so the request starts after view setup
            // finishes; LoadFirstPage checks the list size again when it runs.
            appUtils.getHandler().post(new LoadFirstPage());
            views.showViews();
        } else {
            views.imageAdapter.notifyDataSetChanged();
            views.swipeBottom.setRefreshing(false);
        }
    }

    @Override
    public void onShowFragment() {
        appUtils.resetAcrionBar((AppCompatActivity)getActivity());
    }

    Views views;

    /**
     * One listener object serves the bottom swipe refresh, the link controls, every grid tile and
     * the error snackbar.
     */
    class Views implements SwipeRefreshLayoutBottom.OnRefreshListener, View.OnClickListener{

        GridView gridView;
        SwipeRefreshLayoutBottom swipeBottom;
        ImageAdapter imageAdapter;
        EditText link;

        @Override
        public void onRefresh() {
            other.loadNextPage();
        }

        @Override
        public void onClick(View v) {
            // Tiles created in getView all carry the id click_owner_photo, and their position tag
            // tells which photo was tapped.
            switch (v.getId()){
                case R.id.go_link:
                    other.request_data_from_external_link();
                    break;
                case R.id.clear_link:
                    link.setText(null);
                    break;
                case R.id.link:
                    other.clipboard2link();
                    break;
                case R.id.click_owner_photo:
                    other.buy_likes_for_owner_photo(v);
                    break;
                // The snackbar shown on a failed result gets this Views object as its listener, so
                // tapping it retries the first page.
                case R.id.snackbar_click:
                    appUtils.getHandler().post(new LoadFirstPage());
                    break;
            }
        }

        /**
         * getView() is non-null only after onCreateView returns, so this must be called from
         * onViewCreated or later.
         */
        void initViews(){
            swipeBottom = (SwipeRefreshLayoutBottom) getView().findViewById(R.id.swipeBottom);
            imageAdapter = new ImageAdapter();
            gridView = (GridView) getView().findViewById(R.id.gridView);
            gridView.setAdapter(imageAdapter);

            swipeBottom.setOnRefreshListener(this);
            getView().findViewById(R.id.clear_link).setOnClickListener(this);
            getView().findViewById(R.id.go_link).setOnClickListener(this);
            link = (EditText) getView().findViewById(R.id.link);
            link.setOnClickListener(this);
        }

        /**
         * Exceptions from the refresh are logged through CrashlyticsLog instead of being thrown to
         * the caller.
         */
        void showViews(){
            try {
                imageAdapter.notifyDataSetChanged();
                swipeBottom.setRefreshing(false);
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
            }
        }
    }

    /**
     * Handles publish results and the actions that start requests or record the chosen photo.
     */
    class Other implements PublishReceiver {



        @Override
        public void onPublishReceive(int resultCode, Intent intent) {

            if (resultCode == Activity.RESULT_OK) {

                // "PARAM2" names the action the result belongs to. Any name not listed here is
                // ignored.
                switch (intent.getStringExtra("PARAM2")) {
                    case "ACTION_REQUEST_FIRST_PAGE_OF_PHOTOS":
                        views.showViews();
                        appUtils.dismissDialogWait(FragmentLikesListPhoto.this);
                        break;
                    case "ACTION_REQUEST_NEXT_PAGE_OF_PHOTOS":
                        views.showViews();
                        // After the next page is appended, scrolls 70 pixels over 1000 ms so the
                        // new rows move into view.
                        views.gridView.smoothScrollBy(70,  1000);
                        break;
                    case "ACTION_REQUEST_INSTA_DATA_FROM_EXTERNAL_LINK":
                        buy_likes_for_external_link();
                        break;
                }
            } else {
                // Any non-OK result clears both the wait dialog and the refresh spinner, because
                // either request may be the one that failed. The "PARAM3" extra supplies the
                // message.
                appUtils.dismissDialogWait(FragmentLikesListPhoto.this);
                views.swipeBottom.setRefreshing(false);
                appUtils.showSnackbar(getActivity(), "" + intent.getExtras().get("PARAM3").toString(),
                        android.R.color.background_dark, views);
            }
        }

        /**
         * The result arrives in onPublishReceive as ACTION_REQUEST_NEXT_PAGE_OF_PHOTOS.
         */
        public void loadNextPage(){
            appUtils.Publish("ACTION_REQUEST_NEXT_PAGE_OF_PHOTOS", this, getActivity());
        }

        public void request_data_from_external_link() {
            // Only text that URLUtil.isValidUrl accepts is stored in the session and requested.
            // For example, "abc" fails, so the user sees a toast and the field is cleared.
            if (URLUtil.isValidUrl(views.link.getText().toString())) {
                appUtils.getLikesSession().setParamsInstaPhotoPageUser(views.link.getText().toString());
                appUtils.Publish("ACTION_REQUEST_INSTA_DATA_FROM_EXTERNAL_LINK", other, getActivity());
                // The wait dialog stays up until buy_likes_for_external_link or the error branch
                // of onPublishReceive dismisses it.
                appUtils.showDialogWait(FragmentLikesListPhoto.this);
            } else {
                appUtils.showToast(getString(R.string.text_link_is_invalid));
                views.link.setText(null);
            }
        }

        /**
         * Tapping the link field pastes the first clipboard item. If there is no clip, or the item
         * has no text, the catch shows the same empty-buffer toast.
         */
        public void clipboard2link() {
            ClipboardManager clipboard = (ClipboardManager)
                    getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            try{
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if (TextUtils.isEmpty(item.getText().toString())) {
                    appUtils.showToast(getString(R.string.text_buffer_id_empty));
                } else {
                    views.link.setText(item.getText().toString());
                }
            }catch (Exception e){
                appUtils.showToast(getString(R.string.text_buffer_id_empty));
            }
        }


        /**
         * Reads the response that the external-link request left in the common session, using only
         * the first post page. The dialog is dismissed on success, on a rejected owner and on any
         * exception from the nested lookups. An exception's message is also shown as a toast.
         */
        public void buy_likes_for_external_link() {
            try {
                // A null or private owner leaves the user on this page. Only a public owner leads
                // to the three preference writes and the pager switch.
                if (checkOwnerProfile(appUtils.getCommonSession().getResponseInstaPhotoPageByLink().getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getOwner())) {
                    appUtils.storeStringToPref("KEY_LIKE_PHOTO_ID", appUtils.getCommonSession().getResponseInstaPhotoPageByLink().getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getId());
                    appUtils.storeStringToPref("KEY_LIKE_PHOTO_SHORT_CODE", appUtils.getCommonSession().getResponseInstaPhotoPageByLink().getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getShortcode());
                    appUtils.storeStringToPref("KEY_LIKE_PHOTO_URL", appUtils.getCommonSession().getResponseInstaPhotoPageByLink().getEntryData().getPostPage().get(0).getGraphql().getShortcodeMedia().getDisplayUrl());
                    ((FragmentLikesContainer) getParentFragment()).views.mViewPager.setCurrentItem(1);
                }
                appUtils.dismissDialogWait(FragmentLikesListPhoto.this);
            } catch (Exception ex) {
                appUtils.CrashlyticsLog(ex);
                appUtils.dismissDialogWait(FragmentLikesListPhoto.this);
                appUtils.showToast(ex.getMessage());
            }
        }

        /**
         * A null owner returns false silently. A private owner returns false and shows a warning
         * dialog. Any other owner returns true.
         */
        private boolean checkOwnerProfile(Owner owner) {
            boolean result = false;
            if (owner != null) {
                if (owner.isIsPrivate()) {
                    showPrivateProfileWarnMsg();
                } else {
                    result = true;
                }
            }
            return result;
        }

        private void showPrivateProfileWarnMsg() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.warn_other_private_profile_msg);
            builder.setNegativeButton(android.R.string.ok, null);

            builder.show();
        }

        /**
         * Writes the same three preference keys as buy_likes_for_external_link, but takes them
         * from the session item at the tile's position tag. It then switches the parent's pager to
         * index 1, so the parent must be a FragmentLikesContainer.
         */
        public void buy_likes_for_owner_photo(View v) {
            appUtils.storeStringToPref("KEY_LIKE_PHOTO_ID", appUtils.getLikesSession().getPhotoItems().get((Integer) v.getTag()).Id);
            appUtils.storeStringToPref("KEY_LIKE_PHOTO_SHORT_CODE", appUtils.getLikesSession().getPhotoItems().get((Integer) v.getTag()).ShortCode);
            appUtils.storeStringToPref("KEY_LIKE_PHOTO_URL", appUtils.getLikesSession().getPhotoItems().get((Integer) v.getTag()).ImgForLike);
            ((FragmentLikesContainer) getParentFragment()).views.mViewPager.setCurrentItem(1);
        }

    }

    /**
     * Holds no list of its own. Each call reads the session list at that moment.
     */
    class ImageAdapter extends BaseAdapter {


        public ImageAdapter() {
        }

        @Override
        public int getCount() {
            return appUtils.getLikesSession().getPhotoItems().size();
        }

        @Override
        public PhotoItem getItem(int position) {
            return appUtils.getLikesSession().getPhotoItems().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The item's Id string is parsed as a long, so every Id must be numeric.
            return Long.valueOf(appUtils.getLikesSession().getPhotoItems().get(position).Id);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new cell is built on every call; convertView is not reused.
            final PhotoItem item = appUtils.getLikesSession().getPhotoItems().get(position);
            FrameLayout frameLayout = new FrameLayout(getActivity());
            // Each cell is a square one third of the screen width. On a 1080-pixel-wide screen
            // that gives 360×360, so three tiles fill a row.
            frameLayout.setLayoutParams(
                    new AbsListView.LayoutParams(Resources.getSystem().getDisplayMetrics().widthPixels / 3, Resources.getSystem().getDisplayMetrics().widthPixels / 3));
            ImageView imageView = new ImageView(getContext());
            imageView.setId(R.id.click_owner_photo);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new LinearLayout.LayoutParams
                    (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // fit() scales the download to the view's measured size. The context tag groups these
            // loads in Picasso.
            Picasso.with(getContext())
                    .load(item.Img)
                    .fit()
                    .tag(getContext())
                    .into(imageView);
            // The position read back by buy_likes_for_owner_photo when this tile is tapped.
            imageView.setTag(position);
            imageView.setOnClickListener(views);
            frameLayout.addView(imageView);
            // The 1-pixel padding leaves a thin gap between neighbouring tiles.
            frameLayout.setPadding(1,1,1,1);
            return frameLayout;
        }
    }

    /**
     * Runs on the handler, either after onViewCreated or when the error snackbar is tapped.
     */
    class LoadFirstPage implements Runnable {

        @Override
        public void run() {

            // The list may have been filled since this was posted. In that case the grid is only
            // refreshed.
            if (appUtils.getLikesSession().getPhotoItems().size() == 0) {
                appUtils.showDialogWait(FragmentLikesListPhoto.this);
                appUtils.Publish("ACTION_REQUEST_FIRST_PAGE_OF_PHOTOS", other, getContext());
            } else{
                views.showViews();
            }
        }
    }
}
