/*
 * Shows a page of seven fixed order sizes, from 10 to 1000, and spends the stored likes balance to
 * place one of them as an order. Each time the fragment is shown, onShowFragment installs the
 * custom action bar, loads the stored photo URL into the header image and dims every tile whose
 * size is above the parsed balance. A tap on a tile goes through Other, which checks the balance
 * and the profile's privacy. If both pass, Views.startOrder writes the amount to preferences,
 * shows a wait dialog and publishes the create-order action with NetPublish as receiver.
 * NetPublish closes the dialog, and on success asks for a fresh balance and redraws the tiles; on
 * failure it shows the returned message. The three inner helpers share the injected appUtils and
 * reach each other through the fragment's fields.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.data.CurrentUser;
import com.obdezo.instagram.data.UserProfile;
import com.obdezo.instagram.data.repository.UserProfileRepository;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.event.InitNetPublishEvent;
import com.obdezo.instagram.likes.event.RequestBalanceEvent;
import com.obdezo.instagram.likes.event.ShowViewsEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.net.response.BaseResponse;
import com.obdezo.instagram.util.Language;
import com.obdezo.instagram.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FragmentLikesBuy extends BaseFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(FragmentLikesBuy.class);
    /**
     * Filled through AppApplication.inject in the constructor; the member injector also sets a
     * field of the same name declared on BaseFragment.
     */
    @Inject AppUtils appUtils;

    /**
     * The three helpers are inner classes created with the fragment, so each keeps a reference to
     * this fragment and can use getView, getString and the other two helpers.
     */
    private Views views = new Views();
    private Other other = new Other();
    private NetPublish netPublish = new NetPublish();

    public FragmentLikesBuy() {
        // Injection is requested before any lifecycle callback runs, because initViews, showViews
        // and the helpers all read appUtils.
        AppApplication.inject(this);
    }

    /**
     * The layout is inflated with attachToRoot false, so the fragment manager adds it to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_buy_likes, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews calls getView(), which is only non-null after onCreateView has returned, so
        // the lookups cannot run any earlier.
        views.initViews();
    }

    @Override
    public void onShowFragment() {
        // Runs on every show, so the action bar, photo and tile dimming follow the latest stored
        // photo URL and balance.
        views.setActionBar();
        views.showPhoto();
        views.showViews();
    }

    /**
     * Holds the view references, and acts as the single click listener for the back button, the
     * snackbar action and all seven order buttons.
     */
    class Views implements View.OnClickListener {
        TextView tvLanguageTitle;
        AppCompatSpinner spItems;
        ImageView imageViewBuyLikes;
        private View button_likes_get10, button_likes_get25, button_likes_get50, button_likes_get100,
                button_likes_get200, button_likes_get500, button_likes_get1000;
        /**
         * Layout id of the last tile whose tap was refused, for either balance or privacy; 0 means
         * no tap was refused yet, and setPublicProfile replays a non-zero value.
         */
        public int storeOrderResId;

        public void initViews() {
            spItems = getView().findViewById(R.id.sp_items);
            tvLanguageTitle = getView().findViewById(R.id.tv_main_title);
            imageViewBuyLikes = getView().findViewById(R.id.imageViewBuyLikes);
            // Every tile includes the same inner button id, so each lookup first finds the tile by
            // its own layout id and then the shared button id inside it.
            button_likes_get10 = getView().findViewById(R.id.layout_likes_get10).findViewById(R.id.button_followers_get);
            button_likes_get25 = getView().findViewById(R.id.layout_likes_get25).findViewById(R.id.button_followers_get);
            button_likes_get50 = getView().findViewById(R.id.layout_likes_get50).findViewById(R.id.button_followers_get);
            button_likes_get100 = getView().findViewById(R.id.layout_likes_get100).findViewById(R.id.button_followers_get);
            button_likes_get200 = getView().findViewById(R.id.layout_likes_get200).findViewById(R.id.button_followers_get);
            button_likes_get500 = getView().findViewById(R.id.layout_likes_get500).findViewById(R.id.button_followers_get);
            button_likes_get1000 = getView().findViewById(R.id.layout_likes_get1000).findViewById(R.id.button_followers_get);

            // All seven buttons share this listener; onClick tells them apart by the id of the
            // view that getParentView returns, which is the tile layout id that startOrder
            // switches on.
            button_likes_get10.setOnClickListener(this);
            button_likes_get25.setOnClickListener(this);
            button_likes_get50.setOnClickListener(this);
            button_likes_get100.setOnClickListener(this);
            button_likes_get200.setOnClickListener(this);
            button_likes_get500.setOnClickListener(this);
            button_likes_get1000.setOnClickListener(this);

            // Each label is found inside the same parent view that onClick uses as the tile id.
            TextView textView_clBaseRoot_text_10 =
                    appUtils.getParentView(button_likes_get10).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_25 =
                    appUtils.getParentView(button_likes_get25).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_50 =
                    appUtils.getParentView(button_likes_get50).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_100 =
                    appUtils.getParentView(button_likes_get100).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_200 =
                    appUtils.getParentView(button_likes_get200).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_500 =
                    appUtils.getParentView(button_likes_get500).findViewById(R.id.view_button_followers_text_1);
            TextView textView_clBaseRoot_text_1000 =
                    appUtils.getParentView(button_likes_get1000).findViewById(R.id.view_button_followers_text_1);
            // Fixed labels that match the amounts startOrder writes to PARAM1 for the same tile.
            textView_clBaseRoot_text_10.setText("10");
            textView_clBaseRoot_text_25.setText("25");
            textView_clBaseRoot_text_50.setText("50");
            textView_clBaseRoot_text_100.setText("100");
            textView_clBaseRoot_text_200.setText("200");
            textView_clBaseRoot_text_500.setText("500");
            textView_clBaseRoot_text_1000.setText("1000");

            // Tapping the title opens the spinner, so the title text acts as the spinner's visible
            // face.
            tvLanguageTitle.setOnClickListener(v -> spItems.performClick());

            setUpLanguageSpinner();
        }

        /**
         * Fills the spinner from Language.values() in declaration order, so list position equals
         * the enum ordinal; onItemSelected relies on this to map a position back to a language.
         */
        private void setUpLanguageSpinner() {
            Context context = getContext();
            String storedLangCode = appUtils.readStringFromPref("KEY_ORDER_LANG");
            // setup order likes language-view
            List<String> langs = new ArrayList<>();
            // Stays 0, the first language, when no entry's codeName matches the stored code; for
            // example, a match on the third entry gives 2.
            int selectId = 0;
            for (Language lang : Language.values()) {
                langs.add(context.getString(lang.nameResId));
                if (storedLangCode.equals(lang.codeName)) {
                    selectId = lang.ordinal();
                }
            }
            ArrayAdapter<String> langsAdapter = new ArrayAdapter<>(context, R.layout.language_spinner_item, langs);
            spItems.setAdapter(langsAdapter);
            spItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Indexing values() by position is valid only because the adapter list was
                    // built from values() in the same order.
                    Language lang = Language.values()[position];
                    setSelectLangTitle(lang);
                    appUtils.storeStringToPref("KEY_ORDER_LANG", lang.codeName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
            // The selection is applied after the listener is attached, so a selection reported by
            // the spinner sets the title and stores the code.
            spItems.setSelection(selectId);
            spItems.getBackground().setColorFilter(getResources().getColor(R.color.darkGrayOpacity55), PorterDuff.Mode.SRC_ATOP);
        }

        private void setSelectLangTitle(Language lang) {
            Resources res = getResources();
            String prefix = res.getString(R.string.order_likes_in);
            String postfix = res.getString(R.string.languages);
            // The language name is wrapped in bold coloured HTML, with spaces separating it from
            // the prefix and postfix.
            String mainTitle = " <b><font color='#ff5a7c'>" + res.getString(lang.nameResId) + "</font></b> ";
            // Only Language.ALL appends the postfix; every other language ends the title at its
            // name.
            if (lang == Language.ALL) {
                tvLanguageTitle.setText(Html.fromHtml(prefix + mainTitle + postfix));
            } else {
                tvLanguageTitle.setText(Html.fromHtml(prefix + mainTitle));
            }
        }

        public void setActionBar() {
            // Inflates the custom action bar layout and routes its back button to this listener;
            // home and up are then turned off so only that button navigates.
            appUtils.setActionBar(R.layout.action_bar_fragment_buy_likes, (AppCompatActivity) getActivity()).findViewById(R.id.buttonBackFromFragment).setOnClickListener(this);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);

            View rootView = getView();
            // getView() can be null when the view is not created yet, so the key listener is only
            // installed when a view exists.
            if (rootView != null) {
                // The root must be focusable and focused to receive key events; Back then moves
                // the parent pager to page 0 and is consumed, so the activity does not handle it.
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                rootView.setOnKeyListener((v1, keyCode, event) -> {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        goBack();
                        return true;
                    }
                    return false;
                });
            }
            getActivity().invalidateOptionsMenu();
            // Posted on every show so subscribers elsewhere can react to this page becoming
            // visible.
            EventBus.getDefault().post(new ShowViewsEvent());
        }

        public void showPhoto() {
            // The request is tagged with the context, so Picasso can pause or cancel it by that
            // tag.
            Picasso.with(getContext()).
                    load(appUtils.readStringFromPref("KEY_LIKE_PHOTO_URL")).
                    fit().tag(getContext()).into(imageViewBuyLikes);
        }

        public void showViews() {
            // Reset to 0 first, so any failure while reading or parsing the session balance (a
            // missing session or response, or text that is not a number) leaves every tile dimmed;
            // the exception is only logged.
            other.balance = 0f;
            try {
                other.balance = Float.valueOf(appUtils.getLikesSession().getResponseBalanceGet().getResp().getFomatedBalance());
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
            }
            // Only alpha changes and the tiles stay clickable; onClick rechecks the balance.
            // Example: a balance of 30 enables the 10 and 25 tiles and dims the 50 tile and up.
            appUtils.getParentView(button_likes_get10).setAlpha(other.balance >= 10 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get25).setAlpha(other.balance >= 25 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get50).setAlpha(other.balance >= 50 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get100).setAlpha(other.balance >= 100 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get200).setAlpha(other.balance >= 200 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get500).setAlpha(other.balance >= 500 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
            appUtils.getParentView(button_likes_get1000).setAlpha(other.balance >= 1000 ? AppUtils.alpha_enable : AppUtils.alpha_disable);
        }

        @Override
        public void onClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.buttonBackFromFragment) {
                goBack();
            } else if (viewId == R.id.snackbar_click) {
                // This id belongs to a snackbar action; the failure branch of NetPublish passes
                // this listener to showSnackbar.
                EventBus.getDefault().post(new InitNetPublishEvent());
            } else {
                // Any other view is treated as an order button, and its parent's id selects the
                // order size.
                int resId = appUtils.getParentView(view).getId();
                // The && short-circuits, so privacy is checked, and its dialog shown, only when
                // the balance suffices; a low balance gives just the shortage toast.
                if (other.isEnoughBalance(resId) && !other.isPrivateProfile()) {
                    startOrder(resId);
                } else {
                    storeOrderResId = resId;
                }
            }
        }

        private void goBack() {
            ((FragmentLikesContainer) getParentFragment()).views.mViewPager.setCurrentItem(0);
        }

        /**
         * The amount travels through the PARAM1 preference rather than as an argument to Publish;
         * an id outside the seven tiles does nothing.
         */
        public void startOrder(@IdRes int resId) {
            switch (resId) {
                case R.id.layout_likes_get10:
                    appUtils.storeStringToPref("PARAM1", "10");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get25:
                    appUtils.storeStringToPref("PARAM1", "25");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get50:
                    appUtils.storeStringToPref("PARAM1", "50");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get100:
                    appUtils.storeStringToPref("PARAM1", "100");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get200:
                    appUtils.storeStringToPref("PARAM1", "200");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get500:
                    appUtils.storeStringToPref("PARAM1", "500");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
                case R.id.layout_likes_get1000:
                    appUtils.storeStringToPref("PARAM1", "1000");
                    appUtils.showDialogWait(FragmentLikesBuy.this);
                    appUtils.Publish("ACTION_REQUEST_LIKES_CREATE_ORDER", netPublish, getActivity());
                    break;
            }
        }
    }

    /**
     * Holds the balance parsed by showViews, and the checks onClick runs before placing an order.
     */
    class Other {
        public float balance;

        /**
         * Shows a toast with the shortage when the balance is too low. Example: balance 30 and the
         * 50 tile gives false and a toast with "20.0", since the float difference is formatted by
         * String.valueOf. An unknown id returns false with no toast.
         */
        public boolean isEnoughBalance(int resId) {
            boolean isEnoughBalance = false;
            switch (resId) {
                case R.id.layout_likes_get10:
                    isEnoughBalance = balance >= 10;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(10 - balance)));
                    }
                    break;
                case R.id.layout_likes_get25:
                    isEnoughBalance = balance >= 25;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(25 - balance)));
                    }
                    break;
                case R.id.layout_likes_get50:
                    isEnoughBalance = balance >= 50;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(50 - balance)));
                    }
                    break;
                case R.id.layout_likes_get100:
                    isEnoughBalance = balance >= 100;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(100 - balance)));
                    }
                    break;
                case R.id.layout_likes_get200:
                    isEnoughBalance = balance >= 200;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(200 - balance)));
                    }
                    break;
                case R.id.layout_likes_get500:
                    isEnoughBalance = balance >= 500;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(500 - balance)));
                    }
                    break;
                case R.id.layout_likes_get1000:
                    isEnoughBalance = balance >= 1000;
                    if (!isEnoughBalance) {
                        appUtils.showToast(
                                getString(R.string.text_need_more_likes, String.valueOf(1000 - balance)));
                    }
                    break;
            }
            return isEnoughBalance;
        }

        /**
         * Shows the dialog and returns true when the cached profile is private, so the tap is
         * stored in storeOrderResId and only replayed after setPublicProfile succeeds.
         */
        private boolean isPrivateProfile() {
            UserProfile profile = CurrentUser.get().getProfile();
            if (profile.isPrivate()) {
                showChangeProfilePrivateDialog();
            }
            return profile.isPrivate();
        }

        private void showChangeProfilePrivateDialog() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.warn_private_profile_msg);
            // Declining just closes the dialog; the stored tile id is kept.
            builder.setNegativeButton(android.R.string.no, null);
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> setPublicProfile());
            builder.show();
        }

        private void setPublicProfile() {
            // The LiveData result is observed with the fragment as lifecycle owner, so no callback
            // arrives after the fragment is destroyed.
            UserProfileRepository.create()
                    .setPrivate(false)
                    .observe(FragmentLikesBuy.this, baseResponse -> {
                        // A null or failed response leaves the cached profile private and places
                        // no order.
                        if (baseResponse != null && baseResponse.isOk()) {
                            UserProfile profile = CurrentUser.get().getProfile();
                            profile.setIs_private(false);
                            // The cached profile is updated and saved before the replay, so a
                            // later privacy check reads the new state.
                            profile.save();
                            if (views.storeOrderResId != 0) {
                                // The replay goes straight to startOrder with the tile id stored
                                // by the refused tap.
                                views.startOrder(views.storeOrderResId);
                            }
                        }
                    });
        }
    }

    /**
     * Receiver passed to appUtils.Publish by startOrder; it gets the result code and an intent
     * carrying the action name and, on failure, a message.
     */
    class NetPublish implements PublishReceiver {
        @Override
        public void onPublishReceive(int resultCode, Intent intent) {
            // The wait dialog opened in startOrder is closed first on every result.
            appUtils.dismissDialogWait(FragmentLikesBuy.this);
            if (resultCode == Activity.RESULT_OK) {
                // PARAM2 carries the action name; only the create-order action is handled and any
                // other value is ignored.
                switch (intent.getStringExtra("PARAM2")) {
                    case "ACTION_REQUEST_LIKES_CREATE_ORDER":
                        appUtils.showSnackbar(getActivity(), "Order successfully passed", android.R.color.holo_green_light);
                        // Asks subscribers to refresh the balance, then one second later showViews
                        // re-reads the session balance and redraws the tiles.
                        EventBus.getDefault().post(new RequestBalanceEvent());
                        appUtils.getHandler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        views.showViews();
                                    }
                                }, 1000
                        );
                        break;
                }
            } else {
                // The message comes from PARAM3; views is passed as click listener, so a tap on
                // the snackbar action with id snackbar_click goes to onClick.
                appUtils.showSnackbar(getActivity(), "" + intent.getExtras().get("PARAM3").toString(), android.R.color.background_dark, views);
            }
        }
    }
}
