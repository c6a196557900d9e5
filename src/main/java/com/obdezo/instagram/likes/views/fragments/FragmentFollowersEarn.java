/*
 * Shows one user at a time to follow or skip. It talks to the backend through appUtils.Publish
 * requests whose results come back to Other.onPublishReceive, keyed by the PARAM2 action name.
 * onShowFragment clears the cached order response and schedules a fetch; the result fills in the
 * name and photo, and the photo callback enables the buttons again. Follow and skip store
 * parameters built from the current response in the followers session, clear that response and
 * publish the next request. The isLimit flag is set by a LikeLimitedErrorEvent or a failed result
 * and cleared by a successful follow. While it holds, the follow button is greyed out and the
 * limit message shows.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.event.LikeLimitedErrorEvent;
import com.obdezo.instagram.likes.event.RequestBalanceEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.likes.publish.params.followers.ParamsFollowersAppFollow;
import com.obdezo.instagram.likes.publish.response.followers.responseappgetorderfollower.ResponseAppGetOrderFollower;
import com.obdezo.instagram.util.AdsManager;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentFollowersEarn extends BaseFragment {

    public Views views;
    public Other other;
    /**
     * Shared by Views and Other: showViews and clickSkip read it, and the event handler and
     * onPublishReceive write it.
     */
    private boolean isLimit;

    @Inject
    AppUtils appUtils;

    public FragmentFollowersEarn() {
        views = new Views();
        other = new Other();
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_earn_followers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views.init();
        // Creates the AdsManager that the ORDER_FOLLOW result handler calls.
        other.initAds();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so limit events posted while the fragment is
        // stopped do not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeLimitedError(LikeLimitedErrorEvent event) {
        // Runs on the main thread and takes effect the next time showViews runs.
        isLimit = true;
    }

    @Override
    public void onShowFragment() {
        appUtils.resetAcrionBar((AppCompatActivity) getActivity());
        // Clearing first makes showFollower read the fresh fetch result rather than the previous
        // user.
        other.clearResponses();
        other.getFollower();
    }

    class Views implements View.OnClickListener {
        ImageView buttonFollow;
        ImageView buttonSkipe;
        ImageView imageViewFollower;
        TextView userName;
        ViewGroup limitErrorMsg;

        public void init() {

            //Followers
            imageViewFollower = (ImageView) getView().findViewById(R.id.imageViewFollower);
            buttonFollow = (ImageView) getView().findViewById(R.id.buttonFollow);
            buttonSkipe = (ImageView) getView().findViewById(R.id.buttonSkipe);
            userName = (TextView) getView().findViewById(R.id.userName);
            limitErrorMsg = (ViewGroup) getView().findViewById(R.id.limit_error_msg);

            buttonFollow.setOnClickListener(this);
            buttonSkipe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The alpha, not the enabled flag, gates clicks: showViews leaves follow enabled but
            // with the disabled alpha while isLimit holds. The same check applies to the snackbar
            // view.
            if (v.getAlpha() == AppUtils.alpha_enable) {
                switch (v.getId()) {
                    case R.id.buttonFollow: {
                        other.clickFollow();
                        break;
                    }
                    case R.id.buttonSkipe: {
                        other.clickSkip();
                        break;
                    }
                    // This fragment's Views is passed to showSnackbar in onPublishReceive as the
                    // click listener, so tapping the snackbar retries through onShowFragment.
                    case R.id.snackbar_click: {
                        onShowFragment();
                        break;
                    }
                }
            }
        }


        /**
         * The buttons come back from the image callback, on success or on error. Any exception,
         * such as an empty list, is logged and gives the buttons back too.
         */
        public void showFollower() {
            try {
                if (appUtils.getFollowersSession().getResponseAppGetOrderFollower() == null ||
                        appUtils.getFollowersSession().getResponseAppGetOrderFollower().getResp() == null ||
                        TextUtils.isEmpty(appUtils.getFollowersSession().getResponseAppGetOrderFollower().getResp().get(0).getUserName())) {
                    //Если первый раз загрузился - конвертируем из json другого запроса
                    if (appUtils.getFollowersSession().getResponseFollowersOrderFollow() != null)
                        views.userName.setText(appUtils.getFollowersSession().getResponseFollowersOrderFollow().getResp().get(0).getUserName());
                } else views.userName.setText(appUtils.getFollowersSession().getResponseAppGetOrderFollower().getResp().get(0).getUserName());

                // Cancelling any earlier load on this image view keeps a request still in flight
                // from landing on it.
                Picasso.with(getContext()).cancelRequest(imageViewFollower);
                // The photo always comes from ResponseAppGetOrderFollower. If that is null, the
                // exception goes to the catch below.
                Picasso.with(getContext())
                        .load(appUtils.getFollowersSession().getResponseAppGetOrderFollower().getResp().get(0).getPhotoUrl())
                        .error(R.drawable.ic_no_photo)
                        .fit().centerInside()
                        .into(imageViewFollower, new Callback() {
                            @Override
                            public void onSuccess() {
                                Views.this.showViews(true);
                            }

                            @Override
                            public void onError() {
                                Views.this.showViews(true);
                            }
                        });
            } catch (Exception exception){
                appUtils.CrashlyticsLog(exception);
                showViews(true);
            }
        }

        /**
         * When enabled is true both buttons are enabled, but follow keeps the disabled alpha while
         * isLimit holds, so onClick ignores it. isLimit also clears the name and shows the limit
         * message.
         */
        public void showViews(boolean enabled) {
            if (enabled) {
                if (isLimit){
                    buttonFollow.setAlpha(AppUtils.alpha_disable);
                } else buttonFollow.setAlpha(AppUtils.alpha_enable);
                buttonSkipe.setAlpha(AppUtils.alpha_enable);
            } else {
                buttonFollow.setAlpha(AppUtils.alpha_disable);
                buttonSkipe.setAlpha(AppUtils.alpha_disable);
            }
            buttonFollow.setEnabled(enabled);
            buttonSkipe.setEnabled(enabled);

            if (isLimit) {
                views.userName.setText("");
            }

            // The limit message is visible exactly while isLimit is true, whatever the enabled
            // argument is.
            int visible = View.GONE;
            if (isLimit) {
                visible = View.VISIBLE;
            }
            limitErrorMsg.setVisibility(visible);
        }
    }

    class Other implements PublishReceiver {

        /**
         * A single Runnable instance, so getFollower can remove a pending post of it before
         * posting again.
         */
        GetOrderFollower getOrderFollower = new GetOrderFollower();
        AdsManager adsManager;

        /**
         * A failed fetch of the next follower is offered again by the snackbar (snackbar_click).
         * Any other result than RESULT_OK, or the queue refusing the fetch for a second after an
         * error, sets the limit and asks for the next follower.
         */
        @Override
        public void onPublishReceive(int code, Intent intent) {
            if (code == Activity.RESULT_OK) {

                switch (intent.getStringExtra("PARAM2")) {
                    case "ACTION_REQUEST_FOLLOWERS_ORDER_GET": {
                        // The buttons are disabled before showFollower starts loading, and the
                        // image callback (run at once for a picture already in memory) enables
                        // them again.
                        views.showViews(false);
                        views.showFollower();
                        break;
                    }
                    case "ACTION_REQUEST_FOLLOWERS_ORDER_FOLLOW": {
                        // The follow response becomes the current get-order response. showFollower
                        // then shows the next user without a separate ORDER_GET, and the next
                        // follow or skip builds its parameters from it.
                        convert2ResponseAppGetOrderFollower();
                        views.showFollower();
                        adsManager.onAdsEvent();
                        break;
                    }
                    case "ACTION_REQUEST_INSTA_FOLLOW": {
                        // Only a successful follow request clears the limit.
                        isLimit = false;
                        break;
                    }
                }
            } else if ("ACTION_REQUEST_FOLLOWERS_ORDER_GET".equals(intent.getStringExtra("PARAM2"))
                    && !"resetQueue".equals(((Throwable) intent.getSerializableExtra("PARAM3")).getMessage())) {
                appUtils.showSnackbar(getActivity(), "" + intent.getExtras().get("PARAM3").toString(),
                        android.R.color.background_dark, views);
            } else {
                // Also reached by the intents that clickFollow and clickSkip build, which carry
                // PARAM3 but no PARAM2: equals(null) is false, so a prepParams exception sets
                // isLimit, clears the response and fetches again.
                isLimit = true;

                other.clearResponses();
                other.getFollower();
            }
        }

        private void initAds(){
            adsManager = new AdsManager(getContext());
        }

        private void prepParams() throws Exception {
            // Built from the current get-order response, so it must run before clearResponses
            // erases that response. An exception here aborts the click.
            ParamsFollowersAppFollow params = new ParamsFollowersAppFollow(appUtils.getFollowersSession().getResponseAppGetOrderFollower());
            params.setInfo("ok");
            appUtils.getFollowersSession().setParamsFollowersAppFollow(params);
        }

        private void convert2ResponseAppGetOrderFollower() {
            appUtils.getFollowersSession().setResponseAppGetOrderFollower(
                    new ResponseAppGetOrderFollower(appUtils.getFollowersSession().getResponseFollowersOrderFollow()));
        }

        /**
         * Afterwards showFollower falls back to the follow response for the name, and prepParams
         * sees a null response.
         */
        public void clearResponses(){
            appUtils.getFollowersSession().setResponseAppGetOrderFollower(null);
        }

        public void getFollower() {

            // Removing first means several calls within 100 ms lead to a single fetch on the
            // appUtils handler.
            appUtils.getHandler().removeCallbacks(other.getOrderFollower);
            appUtils.getHandler().postDelayed(other.getOrderFollower, 100);
        }

        public void clickFollow() {

            try {
                prepParams();
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
                other.onPublishReceive(Activity.RESULT_CANCELED, new Intent().putExtra("PARAM3", e));
                return;
            }
            // Skip flag 0 marks a follow; clickSkip sends 1.
            appUtils.getFollowersSession().getParamsFollowersAppFollow().setSkip("0");
            other.clearResponses();
            views.showViews(false);

            // Two requests go out: the follow itself, whose result clears isLimit, and
            // ORDER_FOLLOW, whose result shows the next user. The balance event goes to EventBus
            // subscribers.
            appUtils.Publish("ACTION_REQUEST_INSTA_FOLLOW", other, getActivity());
            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_ORDER_FOLLOW", other, getActivity());
            EventBus.getDefault().post(new RequestBalanceEvent());
        }

        public void clickSkip() {
            // While limited, skip acts exactly like follow and sends both requests with skip 0.
            if (isLimit) {
                other.clickFollow();
            } else {

                try {
                    prepParams();
                } catch (Exception e) {
                    appUtils.CrashlyticsLog(e);
                    other.onPublishReceive(Activity.RESULT_CANCELED, new Intent().putExtra("PARAM3", e));
                    return;
                }
                appUtils.getFollowersSession().getParamsFollowersAppFollow().setSkip("1");
                other.clearResponses();
                views.showViews(false);
                // Skip sends only ORDER_FOLLOW, with no follow request and no balance event.
                appUtils.Publish("ACTION_REQUEST_FOLLOWERS_ORDER_FOLLOW", other, getActivity());
            }
        }
    }

    class GetOrderFollower implements Runnable {

        @Override
        public void run() {
            // The buttons stay disabled until the image load that follows the ORDER_GET result
            // finishes.
            views.showViews(false);

            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_ORDER_GET",
                    other, getActivity());
        }
    }
}
