/*
 * Wraps Google Play Billing for ten in-app products, five like packs and five follower packs.
 * Every outcome goes to one PublishReceiver as an Intent whose PARAM2 names the event or whose
 * PARAM3 carries an exception. The constructor fills the SKU tables and posts CreateBillingClient
 * to the app handler; once the connection is set up, that posts QuerySkuDetails, which fills
 * hashMapSkuDetails. launchBillingFlow starts a purchase. An already-owned item leads to a history
 * query that copies purchases into the common session, from which consume spends the first one.
 * Every step needs mBillingClient, which exists only after CreateBillingClient has run.
 */
package com.obdezo.instagram.likes.common.managers;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.obdezo.instagram.likes.common.AppUtils;
import com.obdezo.instagram.likes.publish.PublishReceiver;
import com.obdezo.instagram.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchasesManager {
    private final static String LOG_TAG = LogUtils.makeLogTag(PurchasesManager.class);

    private PublishReceiver publishReceiver;
    /**
     * Filled only by a successful SKU details query and keyed by SKU id. It stays empty until
     * then, or if the query fails.
     */
    private HashMap<String, SkuDetails> hashMapSkuDetails = new HashMap<>();
    private HashMap<String, String> hashMapSkuLikes = new HashMap<>();
    private HashMap<String, String> hashMapSkuFollower = new HashMap<>();
    private AppUtils appUtils;
    private BillingClient mBillingClient;
    /**
     * SKU ids sent in the details query, rebuilt from the constants by initPurchases.
     */
    private List<String> list = new ArrayList<>();
    /**
     * One builder is reused across purchases; each launch overwrites its SKU and type before
     * building.
     */
    private BillingFlowParams.Builder builderBillingFlowParams = BillingFlowParams.newBuilder();

    public static final String likes100 = "com.obdezo.likes100";
    public static final String likes1000 = "com.obdezo.likes1000";
    public static final String likes3000 = "com.obdezo.likes3000";
    public static final String likes8000 = "com.obdezo.likes8000";
    public static final String likes25000 = "com.obdezo.likes25000";
    public static final String followers100 = "com.obdezo.followers110";
    public static final String followers300 = "com.obdezo.followers300";
    public static final String followers1000 = "com.obdezo.followers1100";
    public static final String followers5000 = "com.obdezo.followers5000";
    public static final String followers25000 = "com.obdezo.followers25000";

    /**
     * Creates the client and listens both for connection state and for purchase results, since it
     * is also passed as the purchases listener.
     */
    class CreateBillingClient implements Runnable, PurchasesUpdatedListener, BillingClientStateListener {

        @Override
        public void run() {
            mBillingClient = BillingClient.newBuilder(appUtils.getContext())
                    .setListener(this).build();
            mBillingClient.startConnection(this);
        }

        @Override
        public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
            // Only a successful update with at least one purchase is reported. Errors, cancelled
            // flows and empty lists send nothing.
            if (responseCode == BillingClient.BillingResponse.OK
                    && purchases != null && purchases.size() > 0) {
                getPublishReceiver().onPublishReceive(Activity.RESULT_OK, new Intent()
                        .putExtra("PARAM2", "BILLING_PURCHASES_UPDATED"));
            }
        }

        @Override
        public void onBillingSetupFinished(int responseCode) {
            if (responseCode == BillingClient.BillingResponse.OK) {
                // SKU details are fetched only after setup succeeds; a failed setup leaves the
                // details map empty.
                appUtils.getHandler().post(new QuerySkuDetails());
            }
        }

        @Override
        public void onBillingServiceDisconnected() {

        }
    }

    class QuerySkuDetails implements Runnable, SkuDetailsResponseListener {
        @Override
        public void run() {
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(list).setType(BillingClient.SkuType.INAPP).build();
            mBillingClient.querySkuDetailsAsync(params, this);
        }

        @Override
        public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetailsList) {
            // A failed response leaves earlier entries in place; a successful one adds or replaces
            // entries per SKU.
            if (responseCode == BillingClient.BillingResponse.OK) {
                for (SkuDetails skuDetail : skuDetailsList) {
                    hashMapSkuDetails.put(skuDetail.getSku(), skuDetail);
                }
            }
        }
    }

    class PurchasesHistoryConsume implements PurchaseHistoryResponseListener {
        /**
         * The query starts as soon as the object is built, so creating it is the whole call.
         */
        public PurchasesHistoryConsume() {
            mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, this);
        }

        @Override
        public void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList) {
            // An empty history counts as a failure and is reported as RESULT_CANCELED, with an
            // exception named after this class.
            if (responseCode == BillingClient.BillingResponse.OK && purchasesList.size() > 0) {
                // Purchases are added to the session list that consume later reads from.
                appUtils.getCommonSession().getPurchaseList().addAll(purchasesList);
                getPublishReceiver().onPublishReceive(Activity.RESULT_OK, new Intent()
                        .putExtra("PARAM2", "BILLING_PURCHASE_HISTORY_RESPONSE"));
            } else {
                getPublishReceiver().onPublishReceive(Activity.RESULT_CANCELED, new Intent()
                        .putExtra("PARAM3", new Exception(getClass().getSimpleName())));
            }
        }


    }

    class ConsumePurchase implements ConsumeResponseListener {
        public ConsumePurchase() {
            // Consumes the purchase at index 0 of the session list, so the history query must have
            // filled that list first.
            mBillingClient.consumeAsync(appUtils.getCommonSession().
                    getPurchaseList().get(0).getPurchaseToken(), this);
        }

        @Override
        public void onConsumeResponse(int responseCode, String outToken) {
            // The event is sent as RESULT_OK whatever responseCode the consume returned.
            getPublishReceiver().onPublishReceive(Activity.RESULT_OK, new Intent()
                    .putExtra("PARAM2", "BILLING_PURCHASES_CONSUME"));
        }

    }

    public PurchasesManager(AppUtils appUtils) {
        this.appUtils = appUtils;
        initPurchases();
    }

    /**
     * Calling this again rebuilds the follower map, the details map and the query list, then posts
     * a new client creation. The likes map is refilled with the same keys, so it ends unchanged.
     */
    public void initPurchases() {
        hashMapSkuFollower.clear();
        hashMapSkuFollower.put(followers100, followers100);
        hashMapSkuFollower.put(followers300, followers300);
        hashMapSkuFollower.put(followers1000, followers1000);
        hashMapSkuFollower.put(followers5000, followers5000);
        hashMapSkuFollower.put(followers25000, followers25000);

        hashMapSkuLikes.put(likes100, likes100);
        hashMapSkuLikes.put(likes1000, likes1000);
        hashMapSkuLikes.put(likes3000, likes3000);
        hashMapSkuLikes.put(likes8000, likes8000);
        hashMapSkuLikes.put(likes25000, likes25000);
        hashMapSkuDetails.clear();
        list.clear();
        list.add(likes100);
        list.add(likes1000);
        list.add(likes3000);
        list.add(likes8000);
        list.add(likes25000);
        list.add(followers100);
        list.add(followers300);
        list.add(followers1000);
        list.add(followers5000);
        list.add(followers25000);

        // Posted to the app handler, so the client is built later, not inside this call.
        appUtils.getHandler().post(new CreateBillingClient());
    }

    public HashMap<String, SkuDetails> getHashMapSkuDetails() {
        return hashMapSkuDetails;
    }

    public void launchBillingFlow(Fragment fragment, String sku) {

        // The fragment must be attached, so that getActivity gives the activity that hosts the
        // purchase screen.
        int responseCode = mBillingClient.launchBillingFlow(
                fragment.getActivity(), builderBillingFlowParams.setSku(sku)
                        .setType(BillingClient.SkuType.INAPP).build());
        if (responseCode != BillingClient.BillingResponse.OK) {
            // An already-owned product is not reported as an error here. Instead it starts the
            // history query, whose result reaches the receiver.
            if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
                selectPurchasesHistoryConsume();
            } else {
                getPublishReceiver().onPublishReceive(Activity.RESULT_CANCELED, new Intent()
                        .putExtra("PARAM3",
                                appUtils.getDefaultException(this)));
            }
        }
    }

    public void selectPurchasesHistoryConsume() {
        PurchasesHistoryConsume purchaseConsume = new PurchasesHistoryConsume();
    }

    public void consume() {
        ConsumePurchase consume = new ConsumePurchase();
    }

    private PublishReceiver getPublishReceiver() {
        // Without a receiver set, a new no-op receiver is returned each time, so events are
        // dropped rather than causing a null dereference.
        if (publishReceiver == null)
            return new PublishReceiver() {
                @Override
                public void onPublishReceive(int resultCode, Intent intent) {
                }
            };
        return publishReceiver;
    }

    public void setPublishReceiver(PublishReceiver publishReceiver) {
        this.publishReceiver = publishReceiver;
    }

}
