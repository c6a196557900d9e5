/*
 * Shows five follower-pack purchase buttons and runs the billing chain behind them. The Views
 * helper binds the buttons, enables each pack only when PurchasesManager holds SkuDetails for its
 * product id, and starts a billing flow on click. NetPublish takes results from PurchasesManager
 * and from appUtils.Publish and moves purchases through a fixed chain: purchases updated, purchase
 * history, server request, consume, then the next pending purchase. The pending purchases live in
 * the list from appUtils.getCommonSession(), which the chain drains from the front until it is
 * empty.
 */
package com.obdezo.instagram.likes.views.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.obdezo.instagram.AppApplication;
import com.obdezo.instagram.R;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.common.OnFragmentInteractionListener;
import com.obdezo.instagram.likes.common.managers.PurchasesManager;
import com.obdezo.instagram.likes.event.RequestFollowersBalanceEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FragmentFollowersPurchase extends BaseFragment {
    /**
     * This field is declared here as well as in BaseFragment, and the injector fills both.
     */
    @Inject
    AppUtils appUtils;

    Views views = new Views();
    public FragmentFollowersPurchase() {
        // inject must run before the next line because it sets purchasesManager. netPublish is
        // already non-null here, since field initializers run before the constructor body even
        // though it is declared further down.
        AppApplication.inject(this);
        purchasesManager.setPublishReceiver(netPublish);
    }

    @Inject
    PurchasesManager purchasesManager;
    /**
     * One receiver instance is registered with PurchasesManager and also passed to each Publish
     * call, so every step of the chain lands back in onPublishReceive.
     */
    NetPublish netPublish = new NetPublish();

    class NetPublish implements PublishReceiver{

        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            // Only RESULT_OK results advance the chain. data must carry a PARAM2 string, because
            // switching on a null string throws, and PARAM2 values not listed below do nothing.
            if (resultCode == Activity.RESULT_OK){
                switch (data.getStringExtra("PARAM2")){

                    case "BILLING_PURCHASES_UPDATED":
                        // The wait dialog opened here stays up through the whole chain and is
                        // closed only when the list is drained or a step fails.
                        appUtils.showDialogWait(FragmentFollowersPurchase.this);
                        purchasesManager.selectPurchasesHistoryConsume();
                        break;
                    case "BILLING_PURCHASE_HISTORY_RESPONSE":
                        // Purchase history has been loaded, so the pending purchases are reported
                        // to the server under ACTION_REQUEST_LIKES_BUY, and the reply re-enters
                        // this method under that name.
                        appUtils.Publish("ACTION_REQUEST_LIKES_BUY", netPublish, mListener.getActivity());
                        break;
                    case "ACTION_REQUEST_LIKES_BUY":
                        // consume is reached only after the server request came back with
                        // RESULT_OK.
                        purchasesManager. consume();
                        break;
                    case "BILLING_PURCHASES_CONSUME":
                        // Removing the head counts one purchase as done. With two pending
                        // purchases, the first pass leaves one, which is published again; the
                        // second pass leaves none, so the balance event is posted and the dialog
                        // closed.
                        if (appUtils.getCommonSession().getPurchaseList().size() > 0){
                            appUtils.getCommonSession().getPurchaseList().remove(0);
                        }
                        if (appUtils.getCommonSession().getPurchaseList().size() > 0){
                            appUtils.Publish("ACTION_REQUEST_LIKES_BUY", netPublish, mListener.getActivity());
                        }else {
                            EventBus.getDefault().post(new RequestFollowersBalanceEvent());
                            appUtils.dismissDialogWait(FragmentFollowersPurchase.this);
                        }
                        break;
                }
            }else {
                // Any failed step closes the dialog and shows the PARAM3 extra as a snackbar, so
                // data and that extra must both be present here.
                appUtils.dismissDialogWait(FragmentFollowersPurchase.this);
                appUtils.showSnackbar(mListener.getActivity(), ""+data.getExtras().get("PARAM3").toString(), android.R.color.background_dark  );
            }
        }
    }

    class Views implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Alpha doubles as an enabled flag. A click is acted on only when the clicked view's
            // alpha equals AppUtils.alpha_enable.
            if (v.getAlpha() == AppUtils.alpha_enable) {
                // The id of the view returned by getParentView picks the product. button100 sells
                // com.obdezo.followers110, and button1000 sells com.obdezo.followers1100.
                switch (appUtils.getParentView(v).getId()){

                case R.id.button100:
                    purchasesManager.launchBillingFlow(FragmentFollowersPurchase.this, "com.obdezo.followers110");

                    break;
                case R.id.button300:
                    purchasesManager.launchBillingFlow(FragmentFollowersPurchase.this, "com.obdezo.followers300");

                    break;
                case R.id.button1000:
                    purchasesManager.launchBillingFlow(FragmentFollowersPurchase.this, "com.obdezo.followers1100");

                    break;
                case R.id.button5000:
                    purchasesManager.launchBillingFlow(FragmentFollowersPurchase.this, "com.obdezo.followers5000");

                    break;
                case R.id.button25000:
                    purchasesManager.launchBillingFlow(FragmentFollowersPurchase.this, "com.obdezo.followers25000");

                    break;
                }
            }
        }

        private View button100;
        private View button300;
        private View button1000;
        private View button5000;
        private View button25000;

        public void initViews(){
            // Each pack is an included layout: the outer id finds the container, and
            // button_purchase inside it takes the click listener. getView() must be non-null, so
            // this runs from onViewCreated onward.
            button100 = getView().findViewById(R.id.button100).findViewById(R.id.button_purchase);
            button100.setOnClickListener(this);
            button300 = getView().findViewById(R.id.button300).findViewById(R.id.button_purchase);
            button300.setOnClickListener(this);
            button1000 = getView().findViewById(R.id.button1000).findViewById(R.id.button_purchase);
            button1000.setOnClickListener(this);
            button5000 = getView().findViewById(R.id.button5000).findViewById(R.id.button_purchase);
            button5000.setOnClickListener(this);
            button25000 = getView().findViewById(R.id.button25000).findViewById(R.id.button_purchase);
            button25000.setOnClickListener(this);
        }

        public void showViews(){

            // Every pack follows the same pattern. When SkuDetails are present the container gets
            // alpha_enable; otherwise it is dimmed with alpha_disable. initViews must run first,
            // because the button fields start null.
            SkuDetails skuDetails100 = purchasesManager.getHashMapSkuDetails().get("com.obdezo.followers110");
            TextView textView100 = (TextView) ((View) button100.getParent()).findViewById(R.id.view_button_purchase_text_1);
            if (skuDetails100 != null){
                // Labels are written only while text_1 is empty. The price shown is therefore the
                // one from the first time the details were present, and it is not refreshed later.
                if (TextUtils.isEmpty(textView100.getText())){
                    textView100.setText("110");
                    ((TextView)((View) button100.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails100.getPrice());
                }
                appUtils.getParentView(button100).setAlpha(AppUtils.alpha_enable);
            }else {
                appUtils.getParentView(button100).setAlpha(AppUtils.alpha_disable);
            }


            SkuDetails skuDetails300 = purchasesManager.getHashMapSkuDetails().get("com.obdezo.followers300");
            TextView textView300 = (TextView) ((View) button300.getParent()).findViewById(R.id.view_button_purchase_text_1);
            if (skuDetails300 != null){
                if (TextUtils.isEmpty(textView300.getText())){
                    textView300.setText("300");
                    ((TextView)((View) button300.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails300.getPrice());
                }
                appUtils.getParentView(button300).setAlpha(AppUtils.alpha_enable);
            }else {
                appUtils.getParentView(button300).setAlpha(AppUtils.alpha_disable);
            }

            SkuDetails skuDetails1100 = purchasesManager.getHashMapSkuDetails().get("com.obdezo.followers1100");
            TextView textView1000 = (TextView) ((View) button1000.getParent()).findViewById(R.id.view_button_purchase_text_1);
            if (skuDetails1100 != null){
                if (TextUtils.isEmpty(textView1000.getText())){
                    // The 1000 button is labelled 1100, matching its product id.
                    textView1000.setText("1100");
                    ((TextView)((View) button1000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails1100.getPrice());
                }
                appUtils.getParentView(button1000).setAlpha(AppUtils.alpha_enable);
            }else {
                appUtils.getParentView(button1000).setAlpha(AppUtils.alpha_disable);
            }

            SkuDetails skuDetails5000 = purchasesManager.getHashMapSkuDetails().get("com.obdezo.followers5000");
            TextView textView5000 = (TextView) ((View) button5000.getParent()).findViewById(R.id.view_button_purchase_text_1);
            if (skuDetails5000 != null){
                if (TextUtils.isEmpty(textView5000.getText())){
                    textView5000.setText("5000");
                    ((TextView)((View) button5000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails5000.getPrice());
                }
                appUtils.getParentView(button5000).setAlpha(AppUtils.alpha_enable);
            }else {
                appUtils.getParentView(button5000).setAlpha(AppUtils.alpha_disable);
            }

            SkuDetails skuDetails25000 = purchasesManager.getHashMapSkuDetails().get("com.obdezo.followers25000");
            TextView textView25000 = (TextView) ((View) button25000.getParent()).findViewById(R.id.view_button_purchase_text_1);
            if (skuDetails25000 != null){
                if (TextUtils.isEmpty(textView25000.getText())){
                    textView25000.setText("25000");
                    ((TextView)((View) button25000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails25000.getPrice());
                }
                appUtils.getParentView(button25000).setAlpha(AppUtils.alpha_enable);
            }else {
                appUtils.getParentView(button25000).setAlpha(AppUtils.alpha_disable);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_purchase_followers, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come before showViews, because showViews reads the buttons that initViews
        // assigns.
        views.initViews();
        views.showViews();
    }

    @Override
    public void onShowFragment() {
        // The enabled state is reapplied on every show, so packs whose SkuDetails were missing
        // before become enabled once the details appear in the map.
        appUtils.resetAcrionBar((AppCompatActivity) getActivity());
        views.showViews();
    }

    OnFragmentInteractionListener mListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, because NetPublish uses
        // mListener.getActivity() for publishing and snackbars.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
}
