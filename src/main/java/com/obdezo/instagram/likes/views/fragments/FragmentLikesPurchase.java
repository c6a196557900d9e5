/*
 * Offers five like packs for in-app purchase and takes a completed purchase through the
 * ACTION_REQUEST_LIKES_BUY request and consumption. Each pack is enabled, and labelled once with
 * its count and price, only when PurchasesManager holds SkuDetails for its product id. A tap on an
 * enabled pack launches the billing flow. NetPublish receives both billing and request results,
 * told apart by PARAM2, and each handled result starts the next step. An update starts
 * selectPurchasesHistoryConsume, a history response publishes ACTION_REQUEST_LIKES_BUY, and a buy
 * result calls consume. A consume result drops the first session purchase, then either buys the
 * next one or posts RequestBalanceEvent.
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
import com.obdezo.instagram.likes.event.RequestBalanceEvent;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.util.LogUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class FragmentLikesPurchase extends BaseFragment {
    private static final String LOG_TAG = LogUtils.makeLogTag(FragmentLikesPurchase.class);

    @Inject AppUtils appUtils;
    @Inject PurchasesManager purchasesManager;
    Views views = new Views();
    NetPublish netPublish = new NetPublish();
    /**
     * Set in onAttach to the host. NetPublish uses its activity both to publish requests and to
     * show snackbars.
     */
    OnFragmentInteractionListener mListener;

    class NetPublish implements PublishReceiver{
        @Override
        public void onPublishReceive(int resultCode, Intent data) {
            // Any exception in handling, such as from a null mListener before onAttach or a
            // missing extra, is passed to CrashlyticsLog and not rethrown.
            try {
                if (resultCode == Activity.RESULT_OK){
                    switch (data.getStringExtra("PARAM2")){
                        case "BILLING_PURCHASES_UPDATED":{
                            // The wait dialog shown here stays up through the whole chain. It is
                            // dismissed only when the purchase list runs out or a step returns a
                            // non-OK result.
                            appUtils.showDialogWait(FragmentLikesPurchase.this);
                            purchasesManager.selectPurchasesHistoryConsume();
                            break;
                        }
                        case "BILLING_PURCHASE_HISTORY_RESPONSE":{
                            appUtils.Publish("ACTION_REQUEST_LIKES_BUY", netPublish,mListener.getActivity());
                            break;
                        }
                        case "ACTION_REQUEST_LIKES_BUY": {
                            purchasesManager.consume();
                            break;
                        }
                        case "BILLING_PURCHASES_CONSUME":{
                            // The first session purchase is treated as the one just consumed.
                            // Example: two pending purchases leave one after removal, so the buy
                            // is sent again for it. After its consume the list is empty, so the
                            // balance refresh is posted and the dialog closed.
                            if(appUtils.getCommonSession().getPurchaseList().size() > 0){
                                appUtils.getCommonSession().getPurchaseList().remove(0);
                            }
                            if(appUtils.getCommonSession().getPurchaseList().size() > 0){
                                appUtils.Publish("ACTION_REQUEST_LIKES_BUY", netPublish,mListener.getActivity());
                            }else {
                                EventBus.getDefault().post(new RequestBalanceEvent());
                                appUtils.dismissDialogWait(FragmentLikesPurchase.this);
                            }
                        }
                    }
                }else {
                    appUtils.dismissDialogWait(FragmentLikesPurchase.this);
                    appUtils.showSnackbar(mListener.getActivity(),"" + data.getExtras().get("PARAM3").toString(), android.R.color.background_dark);
                }
            }catch (Exception e){
                appUtils.CrashlyticsLog(e);
            }
        }
    }


    /**
     * Injection must come first, since purchasesManager is null until filled. The receiver is
     * registered at construction, before onAttach sets mListener.
     */
    public FragmentLikesPurchase() {
        AppApplication.inject(this);
        purchasesManager.setPublishReceiver(netPublish);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {return inflater.inflate(R.layout.fragment_purchase_likes, container, false);}

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        views.initViews();
        views.showViews();
    }

    /**
     * showViews re-runs on each show, so packs whose SkuDetails arrived after the view was created
     * become enabled.
     */
    @Override
    public void onShowFragment(){
        appUtils.resetAcrionBar((AppCompatActivity)getActivity());
        views.showViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that does not implement OnFragmentInteractionListener fails at attach, since
            // NetPublish depends on mListener.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    class Views implements View.OnClickListener {
        private View button100;
        private View button1000;
        private View button3000;
        private View button8000;
        private View button25000;

        public void initViews(){
            // Every pack is the same layout with an inner button_purchase, so each inner button is
            // found through its pack's container id. onClick later switches on that container id.
            button100 = getView().findViewById(R.id.button100).findViewById(R.id.button_purchase);
            button1000 = getView().findViewById(R.id.button1000).findViewById(R.id.button_purchase);
            button3000 = getView().findViewById(R.id.button3000).findViewById(R.id.button_purchase);
            button8000 = getView().findViewById(R.id.button8000).findViewById(R.id.button_purchase);
            button25000 = getView().findViewById(R.id.button25000).findViewById(R.id.button_purchase);

            button100.setOnClickListener(this);
            button1000.setOnClickListener(this);
            button3000.setOnClickListener(this);
            button8000.setOnClickListener(this);
            button25000.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap is acted on only when the tapped view's alpha equals AppUtils.alpha_enable
            // exactly.
            if (view.getAlpha() == AppUtils.alpha_enable){
                view.getId();
                // the clicked button is identified by its parent container
                switch (appUtils.getParentView(view).getId()){
                    case R.id.button100:{
                        purchasesManager.launchBillingFlow(FragmentLikesPurchase.this, "com.obdezo.likes100");
                        break;
                    }
                    case R.id.button1000:{
                        purchasesManager.launchBillingFlow(FragmentLikesPurchase.this, "com.obdezo.likes1000");
                        break;
                    }
                    case R.id.button3000:{
                        purchasesManager.launchBillingFlow(FragmentLikesPurchase.this, "com.obdezo.likes3000");
                        break;
                    }
                    case R.id.button8000:{
                        purchasesManager.launchBillingFlow(FragmentLikesPurchase.this, "com.obdezo.likes8000");
                        break;
                    }
                    case R.id.button25000:{
                        purchasesManager.launchBillingFlow(FragmentLikesPurchase.this, "com.obdezo.likes25000");
                        break;
                    }
                }
            }
        }

        /**
         * The same steps run for each pack. With SkuDetails present, the count and price labels
         * are filled only while the count label is empty, so they are written once and later calls
         * keep them, and the container gets alpha_enable. Without SkuDetails the container gets
         * alpha_disable, and any labels written earlier stay in place.
         */
        public void showViews(){
                SkuDetails skuDetails;
                TextView textLikes;
                skuDetails = purchasesManager.getHashMapSkuDetails().get("com.obdezo.likes100");
                textLikes = (TextView)((View)button100.getParent()).findViewById(R.id.view_button_purchase_text_1);
                if (skuDetails!=null){
                    // Example: on the first call with SkuDetails for likes100, the count label
                    // becomes 100 and the price label takes SkuDetails.getPrice().
                    if (TextUtils.isEmpty(textLikes.getText())){
                        textLikes.setText("100");
                        ((TextView)((View)button100.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails.getPrice());
                    }
                    appUtils.getParentView(button100).setAlpha(AppUtils.alpha_enable);
                } else {
                    appUtils.getParentView(button100).setAlpha(AppUtils.alpha_disable);
                }

                skuDetails = purchasesManager.getHashMapSkuDetails().get("com.obdezo.likes1000");
                textLikes = (TextView)((View)button1000.getParent()).findViewById(R.id.view_button_purchase_text_1);
                if (skuDetails!=null){
                    if (TextUtils.isEmpty(textLikes.getText())){
                        textLikes.setText("1000");
                        ((TextView)((View)button1000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails.getPrice());
                    }
                    appUtils.getParentView(button1000).setAlpha(AppUtils.alpha_enable);
                } else {
                    appUtils.getParentView(button1000).setAlpha(AppUtils.alpha_disable);
                }

                skuDetails = purchasesManager.getHashMapSkuDetails().get("com.obdezo.likes3000");
                textLikes = (TextView)((View)button3000.getParent()).findViewById(R.id.view_button_purchase_text_1);
                if (skuDetails!=null){
                    if (TextUtils.isEmpty(textLikes.getText())){
                        textLikes.setText("3000");
                        ((TextView)((View)button3000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails.getPrice());
                    }
                    appUtils.getParentView(button3000).setAlpha(AppUtils.alpha_enable);
                } else {
                    appUtils.getParentView(button3000).setAlpha(AppUtils.alpha_disable);
                }

                skuDetails = purchasesManager.getHashMapSkuDetails().get("com.obdezo.likes8000");
                textLikes = (TextView)((View)button8000.getParent()).findViewById(R.id.view_button_purchase_text_1);
                if (skuDetails!=null){
                    if (TextUtils.isEmpty(textLikes.getText())){
                        textLikes.setText("8000");
                        ((TextView)((View)button8000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails.getPrice());
                    }
                    appUtils.getParentView(button8000).setAlpha(AppUtils.alpha_enable);
                } else {
                    appUtils.getParentView(button8000).setAlpha(AppUtils.alpha_disable);
                }

                skuDetails = purchasesManager.getHashMapSkuDetails().get("com.obdezo.likes25000");
                textLikes = (TextView)((View)button25000.getParent()).findViewById(R.id.view_button_purchase_text_1);
                if (skuDetails!=null){
                    if (TextUtils.isEmpty(textLikes.getText())){
                        textLikes.setText("25000");
                        ((TextView)((View)button25000.getParent()).findViewById(R.id.view_button_purchase_text_2)).setText(skuDetails.getPrice());
                    }
                    appUtils.getParentView(button25000).setAlpha(AppUtils.alpha_enable);
                } else {
                    appUtils.getParentView(button25000).setAlpha(AppUtils.alpha_disable);
                }

        }

    }
}
