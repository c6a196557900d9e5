/*
 * Lets the user spend a followers balance on one of seven fixed order sizes (10, 25, 50, 100, 200,
 * 500, 1000) for the profile whose photo and name are read from preferences. Views finds and wires
 * the seven size layouts, the language spinner and the action bar; Other holds the balance last
 * parsed from the session and checks it against the tapped size; NetPublish receives the outcome
 * of the order request. A funded tap stores the amount under "PARAM1" and then publishes
 * "ACTION_REQUEST_FOLLOWERS_CREATE_ORDER" with NetPublish as receiver. initViews must run before
 * onShowFragment, because showViews and the click handler use the fields it sets.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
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

import com.bumptech.glide.Glide;
import com.orhanobut.hawk.Hawk;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;
import com.obdezo.instagram.likes.event.RequestBalanceEvent;
import com.obdezo.instagram.likes.event.ShowViewsEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.util.Language;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FragmentFollowersBuy extends BaseFragment {

    /**
     * Helper objects created with the fragment; as inner classes they share the fragment's
     * appUtils and each other, so Views reads Other's balance and NetPublish calls back into
     * Views.
     */
    Views    views       = new Views();
    Other    other       = new Other();
    NetPublish netPublish = new NetPublish();

    @Inject
    AppUtils appUtils;

    @Inject
    PurchasesManager purchasesManager;

    public FragmentFollowersBuy() {
        super();
        AppApplication.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_buy_followers, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getView() returns the inflated layout only once onCreateView has returned, which is why
        // view lookup happens here and not in onCreateView.
        views.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Rebuilds the action bar, reloads the profile photo and name, and re-reads the balance every
     * time the fragment is shown, so returning to it picks up a changed session balance.
     */
    @Override
    public void onShowFragment() {
        views.setActionBar();
        views.showPhoto();
        views.showViews();
    }

    class Other {

        /**
         * Written only by showViews, which resets it to 0 before parsing, so a failed parse dims
         * every size and makes isEnoughBalance refuse every tap.
         */
        public float balance = 0;

        /**
         * Maps the tapped layout id to its size and compares the balance to it; when short, it
         * toasts the shortfall, e.g. a balance of 18 on the 25 layout returns false and shows 25 -
         * 18 as "7.0". An id outside the seven returns false with no toast.
         */
        public boolean isEnoughBalance(int layout_id) {
            boolean isEnoughBalance = false;
            switch (layout_id) {

                case R.id.layout_followers_get10:
                    isEnoughBalance = balance >= 10;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(10 - balance)));
                    break;
                case R.id.layout_followers_get25:
                    isEnoughBalance = balance >= 25;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(25 - balance)));
                    break;
                case R.id.layout_followers_get50:
                    isEnoughBalance = balance >= 50;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(50 - balance)));
                    break;
                case R.id.layout_followers_get100:
                    isEnoughBalance = balance >= 100;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(100 - balance)));
                    break;
                case R.id.layout_followers_get200:
                    isEnoughBalance = balance >= 200;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(200 - balance)));
                    break;
                case R.id.layout_followers_get500:
                    isEnoughBalance = balance >= 500;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(500 - balance)));
                    break;
                case R.id.layout_followers_get1000:
                    isEnoughBalance = balance >= 1000;
                    if (!isEnoughBalance) appUtils.showToast(getString(R.string.text_need_more_likes, String.valueOf(1000 - balance)));
                    break;

            }
            return isEnoughBalance;
        }

    }

    /**
     * Receiver passed to appUtils.Publish; the "PARAM2" extra of a successful result names the
     * action that finished, and on failure the "PARAM3" extra supplies the text shown to the user.
     */
    class NetPublish implements PublishReceiver {
        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                String event = data.getStringExtra("PARAM2");
                switch (event) {
                    // A finished order shows a green snackbar, posts RequestBalanceEvent, and
                    // redraws the size buttons 1000 ms later through the handler appUtils
                    // supplies.
                    case "ACTION_REQUEST_FOLLOWERS_CREATE_ORDER":
                        appUtils.showSnackbar(getActivity(), "Order successfully passed", android.R.color.holo_green_light);
                        EventBus.getDefault().post(new RequestBalanceEvent());
                        appUtils.getHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                views.showViews();
                            }
                        }, 1000);
                        break;
                }
            } else {
                appUtils.showSnackbar(getActivity(), "" + data.getExtras().get("PARAM3").toString(), android.R.color.background_dark, views);
            }
        }
    }

    /**
     * Holds the screen's views and is the single click listener for the seven buy buttons and the
     * action bar's back button.
     */
    class Views implements View.OnClickListener {
        ViewGroup vgSpItems;
        AppCompatSpinner spItems;
        TextView tvLanguageTitle;
        private TextView userName;

        private ImageView imageViewBuyFollover;
        private View      button_followers_get10;
        private View      button_followers_get25;
        private View      button_followers_get50;
        private View      button_followers_get100;
        private View      button_followers_get200;
        private View      button_followers_get500;
        private View      button_followers_get1000;

        @Override
        public void onClick(View v) {
            // The seven buttons share the id button_followers_get, so the id of each one's parent
            // layout is what tells the sizes apart.
            if (v.getId() != R.id.buttonBackFromFragment) {
                int layout_id = appUtils.getParentView(v).getId();
                // The balance check comes first; when it fails only the toast appears and nothing
                // is stored or published.
                if (other.isEnoughBalance(layout_id)) {
                    switch (layout_id) {
                        case R.id.layout_followers_get10:
                            // The amount goes into the "PARAM1" preference before Publish is
                            // called, in the same order in every case.
                            appUtils.storeStringToPref("PARAM1", "10");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                        case R.id.layout_followers_get25:
                            appUtils.storeStringToPref("PARAM1", "25");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                        case R.id.layout_followers_get50:
                            appUtils.storeStringToPref("PARAM1", "50");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;

                        case R.id.layout_followers_get100:
                            appUtils.storeStringToPref("PARAM1", "100");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                        case R.id.layout_followers_get200:
                            appUtils.storeStringToPref("PARAM1", "200");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                        case R.id.layout_followers_get500:
                            appUtils.storeStringToPref("PARAM1", "500");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                        case R.id.layout_followers_get1000:
                            appUtils.storeStringToPref("PARAM1", "1000");
                            appUtils.Publish("ACTION_REQUEST_FOLLOWERS_CREATE_ORDER", netPublish, getActivity());
                            break;
                    }
                }
            } else {
                goBack();
            }
            // Runs after every click, including back and refused taps, so the button alphas follow
            // the current session balance.
            showViews();
        }

        private void goBack() {
            // The cast requires this fragment to be a child of FragmentFollowersContainer; back
            // means switching that container's pager to page 0.
            FragmentFollowersContainer parentFragment = ((FragmentFollowersContainer) getParentFragment());
            parentFragment.views.mViewPager.setCurrentItem(0);
        }

        public void showViews() {
            // Reset first so that any exception below, such as a missing session or a balance
            // string that is not a number, leaves 0 rather than a stale value.
            other.balance = 0;
            try {
                other.balance = Float.valueOf(appUtils.getFollowersSession().getResponseAppGetBalanceFollowers().getResp().getFomatedBalance());
            } catch (Exception e) {
                appUtils.CrashlyticsLog(e);
            }

            // Alpha only dims a size; the button still takes clicks and isEnoughBalance enforces
            // the limit on tap. These thresholds must stay equal to those in isEnoughBalance and
            // the amounts stored in onClick.
            appUtils.getParentView(button_followers_get10).setAlpha(other.balance >= 10 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get25).setAlpha(other.balance >= 25 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get50).setAlpha(other.balance >= 50 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get100).setAlpha(other.balance >= 100 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get200).setAlpha(other.balance >= 200 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get500).setAlpha(other.balance >= 500 ? appUtils.alpha_enable : appUtils.alpha_disable);
            appUtils.getParentView(button_followers_get1000).setAlpha(other.balance >= 1000 ? appUtils.alpha_enable : appUtils.alpha_disable);
        }

        public void initViews() {
            vgSpItems = getView().findViewById(R.id.vg_select_language);
            spItems = getView().findViewById(R.id.sp_items);
            tvLanguageTitle = getView().findViewById(R.id.tv_main_title);
            imageViewBuyFollover = getView().findViewById(R.id.imageViewBuyFollover);
            userName = getView().findViewById(R.id.userName);
            // Each size layout contains a child with the same id, so the lookup is scoped to that
            // size's layout first.
            button_followers_get10 = (getView().findViewById(R.id.layout_followers_get10)).findViewById(R.id.button_followers_get);
            button_followers_get25 = (getView().findViewById(R.id.layout_followers_get25)).findViewById(R.id.button_followers_get);
            button_followers_get50 = (getView().findViewById(R.id.layout_followers_get50)).findViewById(R.id.button_followers_get);
            button_followers_get100 = (getView().findViewById(R.id.layout_followers_get100)).findViewById(R.id.button_followers_get);
            button_followers_get200 = (getView().findViewById(R.id.layout_followers_get200)).findViewById(R.id.button_followers_get);
            button_followers_get500 = (getView().findViewById(R.id.layout_followers_get500)).findViewById(R.id.button_followers_get);
            button_followers_get1000 = (getView().findViewById(R.id.layout_followers_get1000)).findViewById(R.id.button_followers_get);
            button_followers_get10.setOnClickListener(this);
            button_followers_get25.setOnClickListener(this);
            button_followers_get50.setOnClickListener(this);
            button_followers_get100.setOnClickListener(this);
            button_followers_get200.setOnClickListener(this);
            button_followers_get500.setOnClickListener(this);
            button_followers_get1000.setOnClickListener(this);

            ((TextView) (appUtils.getParentView(button_followers_get10).findViewById(R.id.view_button_followers_text_1))).setText("10");
            ((TextView) (appUtils.getParentView(button_followers_get25).findViewById(R.id.view_button_followers_text_1))).setText("25");
            ((TextView) (appUtils.getParentView(button_followers_get50).findViewById(R.id.view_button_followers_text_1))).setText("50");
            ((TextView) (appUtils.getParentView(button_followers_get100).findViewById(R.id.view_button_followers_text_1))).setText("100");
            ((TextView) (appUtils.getParentView(button_followers_get200).findViewById(R.id.view_button_followers_text_1))).setText("200");
            ((TextView) (appUtils.getParentView(button_followers_get500).findViewById(R.id.view_button_followers_text_1))).setText("500");
            ((TextView) (appUtils.getParentView(button_followers_get1000).findViewById(R.id.view_button_followers_text_1))).setText("1000");

            // Tapping the title opens the spinner's dropdown, letting the title act as the
            // spinner's visible face.
            tvLanguageTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    spItems.performClick();
                }
            });

            // Hawk returns the default 1 when the key is unset, so the language selector is shown
            // unless a value other than 1 has been stored.
            boolean flag_is_language_enabled = Hawk.get("is_followers_select_lang", 1) == 1 ? true : false;
            if (flag_is_language_enabled) {
                setUpLanguageSpinner();
            } else {

                // With the selector off, the order language is forced to Language.ALL and the
                // selector group keeps its layout visibility.
                appUtils.storeStringToPref("KEY_ORDER_LANG", Language.ALL.codeName);
            }

        }

        /**
         * Fills the spinner in Language.values() order, so a spinner position equals an enum
         * ordinal; onItemSelected and the initial selection both depend on that match.
         */
        private void setUpLanguageSpinner() {
            vgSpItems.setVisibility(View.VISIBLE);

            final Context context = getContext();
            String savedLangCode = appUtils.readStringFromPref("KEY_ORDER_LANG");
            List<String> itemsList = new ArrayList<>();

            int selectedLang = 0;
            for (Language lang : Language.values()) {
                itemsList.add(context.getString(lang.nameResId));

                // A saved code that matches no constant leaves selectedLang at 0, the first
                // Language constant.
                if (savedLangCode.equals(lang.codeName)) {
                    selectedLang = lang.ordinal();
                }
            }

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.language_spinner_item, itemsList);
            spItems.setAdapter(adapter);

            spItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // Every choice rewrites the title and overwrites the stored order language
                    // with the chosen constant's codeName.
                    Language lang = Language.values()[position];
                    setSelectLangTitle(lang);
                    appUtils.storeStringToPref("KEY_ORDER_LANG", lang.codeName);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // The selection is set after the listener, so the spinner reports the initial item to
            // onItemSelected once laid out, which sets the title and stores the code again.
            spItems.setSelection(selectedLang);
            // Tints the spinner's background with the layout's gray so the dropdown arrow matches
            // the screen.
            spItems.getBackground().setColorFilter(getResources().getColor(R.color.darkGrayOpacity55), PorterDuff.Mode.SRC_ATOP);
        }

        /**
         * Builds the title as HTML: the "get" text, the language name in bold pink, then the
         * "speaking" text for Language.ALL or the "followers" text for any other language.
         */
        private void setSelectLangTitle(Language lang) {
            Resources res = getResources();
            String get = res.getString(R.string.get);
            String followers = res.getString(R.string.languages_followers);
            String speaking = res.getString(R.string.speaking_followers);

            // The spaces on both sides of the tag keep the three strings from running together.
            String followersColor = " <b><font color='#ff5a7c'>" + res.getString(lang.nameResId) + "</font></b> ";

            if (lang == Language.ALL) {
                tvLanguageTitle.setText(Html.fromHtml(get + followersColor + speaking));
            } else {
                tvLanguageTitle.setText(Html.fromHtml(get + followersColor + followers));
            }
        }

        /**
         * Installs the buy screen's action bar layout and sends its back button to onClick, which
         * calls goBack.
         */
        public void setActionBar() {
            appUtils.setActionBar(R.layout.action_bar_fragment_buy_followers, (AppCompatActivity) getActivity())
                    .findViewById(R.id.buttonBackFromFragment).setOnClickListener(this);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            final View rootView = getView();
            if (rootView != null) {
                // The root view must be focusable and focused to receive key events; returning
                // true for BACK consumes the key so the activity does not also handle it.
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                rootView.setOnKeyListener((v, keyCode, event) -> {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                goBack();
                                return true;
                            }
                            return false;
                        }
                );
            }


            // Rebuilds the options menu for the new action bar and posts ShowViewsEvent for other
            // subscribers.
            getActivity().invalidateOptionsMenu();
            EventBus.getDefault().post(new ShowViewsEvent());
        }

        public void showPhoto() {
            // The image URL and user name both come from preferences, so whatever screen chose the
            // profile must have stored them before this runs.
            Glide.with(getContext()).load(appUtils.readStringFromPref("KEY_FOLLOWER_LINK_URL")).into(imageViewBuyFollover);
            userName.setText(appUtils.readStringFromPref("KEY_FOLLOWER_LINK_USER_NAME"));
        }

    }


}
