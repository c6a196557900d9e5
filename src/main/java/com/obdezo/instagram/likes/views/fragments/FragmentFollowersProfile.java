/*
 * Lets the user choose whose followers to order: their own account or a profile given by link. On
 * view creation it binds the widgets and fills the photo and name from the likes session. If the
 * stored default profile lacks its profile-page list, it also publishes a request for the current
 * user's page. Either choice stores the target's id, picture url, username and full name in
 * preferences, then moves the parent container's pager to page 1. Views handles clicks and display
 * and Other issues requests and receives their results; each reaches the other through the
 * fragment's fields.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.publish.response.insta.ResponseInstaProfile;
import com.obdezo.instagram.util.LogUtils;

import java.util.List;

import javax.inject.Inject;

public class FragmentFollowersProfile extends BaseFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(FragmentFollowersProfile.class);

    @Inject
    AppUtils appUtils;

    /**
     * Injecting in the constructor makes appUtils available before onViewCreated reads sessions
     * through it.
     */
    public FragmentFollowersProfile() {
        super();
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init binds the widgets that show reads, and other.init may start a
        // request whose result writes into cntFollowers.
        views.init();
        views.show();
        other.init();
    }

    @Override
    public void onShowFragment() {
        views.setupActionBarFragment();

    }

    class Views implements View.OnClickListener {
        Button buttonGetFollowers;
        View clear_link;
        View go_link;
        EditText link;
        TextView cntFollowers;

        ImageView userPhoto;
        TextView userName;

        @Override
        public void onClick(View v) {
            // Routes the listeners set in init, plus the snackbar_click id, which re-runs show
            // when a failure snackbar is tapped.
            switch (v.getId()) {
                case R.id.clear_link:
                    link.setText(null);
                    break;
                case R.id.buttonGetFollowers:
                    other.buy2self();
                    break;
                case R.id.go_link:
                    other.parse_link();
                    break;
                case R.id.link:
                    other.clipboard2link();
                    break;
                case R.id.snackbar_click:
                    views.show();
                    break;
            }
        }

        public void setupActionBarFragment() {
            appUtils.resetAcrionBar((AppCompatActivity) FragmentFollowersProfile.this.getActivity());
        }

        void show() {
            // The photo and name are loaded only while the name field is still empty. A break
            // anywhere in the session chain is caught and logged, and the widgets are left as they
            // were.
            if (TextUtils.isEmpty(userName.getText())) {
                try {
                    Glide.with(FragmentFollowersProfile.this.getActivity()).load(appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getProfile_pic_url_hd()).into(userPhoto);
                    userName.setText(appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getUsername());
                } catch (Exception e) {
                    appUtils.CrashlyticsLog(e);
                }
            }
        }

        void updateFollowedCount() {
            try {
                List<ResponseInstaProfile.Entry_dataEntry_dataProfilePage> entry_dataProfilePage = appUtils.getLikesSession().getResponseInstaProfilePageDefault().getEntry_data().getProfilePage();
                // The count comes from the first profile-page entry; an empty list throws and is
                // only logged, leaving the previous text.
                if (entry_dataProfilePage != null)
                    cntFollowers.setText(entry_dataProfilePage.get(0).getGraphql().getUser().getEdge_followed_by().getCount());

            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
            }
        }


        void init() {
            userPhoto = (ImageView) FragmentFollowersProfile.this.getView().findViewById(R.id.userPhoto);
            userName = (TextView) FragmentFollowersProfile.this.getView().findViewById(R.id.userName);
            buttonGetFollowers = (Button) FragmentFollowersProfile.this.getView().findViewById(R.id.buttonGetFollowers);
            link = (EditText) FragmentFollowersProfile.this.getView().findViewById(R.id.link);
            cntFollowers = (TextView) FragmentFollowersProfile.this.getView().findViewById(R.id.cntFollowers);
            FragmentFollowersProfile.this.getView().findViewById(R.id.clear_link).setOnClickListener(this);

            FragmentFollowersProfile.this.getView().findViewById(R.id.go_link).setOnClickListener(this);
            link.setOnClickListener(this);
            buttonGetFollowers.setOnClickListener(this);
        }


    }

    /**
     * Both helpers are created at field initialization, before onViewCreated uses them.
     */
    Other other = new Other();
    Views views = new Views();

    class Other implements PublishReceiver {

        /**
         * Runs after a successful by-link page request and reads the fetched user from the common
         * session's first profile-page entry. Any failure along the chain is logged and its
         * message toasted, and the pager is not moved. That includes a parent that is not a
         * FragmentFollowersContainer.
         */
        private void buy_followers_for_link() {
            try {
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_USER_ID", appUtils.getCommonSession().getResponseInstaProfilePageUser().getEntry_data().getProfilePage().get(0).getGraphql().getUser().getId());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_URL", appUtils.getCommonSession().getResponseInstaProfilePageUser().getEntry_data().getProfilePage().get(0).getGraphql().getUser().getProfile_pic_url_hd());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_USER_NAME", appUtils.getCommonSession().getResponseInstaProfilePageUser().getEntry_data().getProfilePage().get(0).getGraphql().getUser().getUsername());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_FULL_NAME", appUtils.getCommonSession().getResponseInstaProfilePageUser().getEntry_data().getProfilePage().get(0).getGraphql().getUser().getFull_name());
                ((FragmentFollowersContainer) FragmentFollowersProfile.this.getParentFragment()).views.mViewPager.setCurrentItem(1);
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
                appUtils.showToast(e.getMessage());
            }
        }

        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {

                // The action name in PARAM2 tells which of the two page requests finished.
                switch (data.getStringExtra("PARAM2")) {
                    case "ACTION_REQUEST_INSTA_FOLLOWERS_USER_PAGE_BY_LINK":
                        buy_followers_for_link();
                        break;
                    case "ACTION_REQUEST_INSTA_FOLLOWERS_USER_PAGE_CURRENT_USER":
                        // Copies the current user's page from the common session into the likes
                        // session's default profile. After this, updateFollowedCount and later
                        // other.init calls find the list present.
                        appUtils.getLikesSession().getResponseInstaProfilePageDefault().getEntry_data().setProfilePage(appUtils.getCommonSession().getResponseInstaProfilePageUser().getEntry_data().getProfilePage());
                        views.updateFollowedCount();
                        appUtils.dismissDialogWait(FragmentFollowersProfile.this);
                        break;

                }
            } else {
                // Passing views as the listener lets a tap on the snackbar reach its
                // snackbar_click case, which retries show.
                appUtils.showSnackbar(getActivity(),
                        "" + data.getExtras().get("PARAM3").toString(), android.R.color.background_dark, views);
            }

        }

        public void clipboard2link() {
            ClipboardManager clipboard = (ClipboardManager) FragmentFollowersProfile.this.getActivity().getSystemService(FragmentFollowersProfile.this.getActivity().CLIPBOARD_SERVICE);
            try {
                // A missing clip throws here and, like empty clip text, only shows the
                // empty-buffer toast.
                ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
                if (TextUtils.isEmpty(item.getText().toString())) {
                    appUtils.showToast(getString(R.string.text_buffer_id_empty));
                } else
                    views.link.setText(item.getText().toString());
            } catch (Exception e) {
                appUtils.showToast(getString(R.string.text_buffer_id_empty));
            }
        }

        public void parse_link() {
            // An accepted url is stored as the followers-session page parameter before the by-link
            // request is published; a rejected one clears the field.
            boolean valid_url = URLUtil.isValidUrl(views.link.getText().toString());
            if (valid_url) {
                appUtils.getFollowersSession().setParamsInstaProfilePageUser(views.link.getText().toString());
                appUtils.Publish("ACTION_REQUEST_INSTA_FOLLOWERS_USER_PAGE_BY_LINK", other, FragmentFollowersProfile.this.getActivity());
            } else {
                appUtils.showToast(getString(R.string.text_link_is_invalid));
                views.link.setText(null);
            }
        }

        public void buy2self() {
            try {
                // Writes the same four preference keys that buy_followers_for_link fills, here
                // taken from the logged-in viewer in the likes session.
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_USER_ID", appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getId());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_URL", appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getProfile_pic_url_hd());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_USER_NAME", appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getUsername());
                appUtils.storeStringToPref("KEY_FOLLOWER_LINK_FULL_NAME", appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getFull_name());
                ((FragmentFollowersContainer) FragmentFollowersProfile.this.getParentFragment()).views.mViewPager.setCurrentItem(1);
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
                appUtils.showToast(e.getMessage());
            }
        }

        public void init() {
            try {
                List<ResponseInstaProfile.Entry_dataEntry_dataProfilePage> entry_dataProfilePage = appUtils.getLikesSession().getResponseInstaProfilePageDefault().getEntry_data().getProfilePage();
                // A null list means the default profile has no page data. The request url is the
                // Instagram base url, a slash and the viewer's username, so username alice gives
                // base + "/alice". Its result lands in the current-user case of onPublishReceive.
                if (entry_dataProfilePage == null) {
                    appUtils.getFollowersSession().setParamsInstaProfilePageUser(appUtils.getInstagramUrl() + "/" + appUtils.getLikesSession().getResponseInstaProfilePageDefault().getConfig().getViewer().getUsername());
                    appUtils.Publish("ACTION_REQUEST_INSTA_FOLLOWERS_USER_PAGE_CURRENT_USER", other, FragmentFollowersProfile.this.getActivity());
                }
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
                appUtils.showToast(e.getMessage());
            }
        }

    }
}
