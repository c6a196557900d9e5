/*
 * Stand-in for the store: a replacement for com.android.billingclient.api.BillingClient (Play Billing 1.x API),
 * with only the members this app calls. It answers as an UNPAID store: connecting works, SKU details come back
 * for the SKUs asked for, a purchase flow never completes a purchase (the listener gets USER_CANCELED) and the
 * purchase history is empty. Only a test's own call to addPurchaseForTest can put a purchase into it.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    /** Response codes, as ints. */
    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    /** Product types. */
    public @interface SkuType {
        String INAPP = "inapp";
    }

    /** The price every SKU of this stand-in is listed at. */
    static final String PRICE = "$0.99";

    /** Purchases put in by tests and not yet consumed. Shared by every client, as the store is. */
    private static final List<Purchase> purchases = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * FOR TESTS ONLY. Records that the user has paid for {@code sku}: the next purchase flow for that SKU
     * completes with this purchase, and the purchase history returns it until it is consumed.
     */
    public static void addPurchaseForTest(String sku, String purchaseToken) {
        synchronized (purchases) {
            purchases.add(new Purchase(sku, purchaseToken));
        }
    }

    /**
     * Ignores the context, which the real builder requires.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always reports OK and never calls onBillingServiceDisconnected.
     */
    public void startConnection(final BillingClientStateListener listener) {
        handler.post(() -> listener.onBillingSetupFinished(BillingResponse.OK));
    }

    /**
     * Lists every requested SKU at PRICE, whatever its type; the real store returns only SKUs it
     * knows.
     */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        final List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            skuDetailsList.add(new SkuDetails(sku, PRICE));
        }
        handler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, skuDetailsList));
    }

    /**
     * There is no payment here: the flow ends as cancelled by the user, unless a test has put a purchase of
     * this SKU into the store.
     */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase paid = null;
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getSku().equals(params.getSku())) {
                    paid = purchase;
                    break;
                }
            }
        }
        // A purchase not yet consumed completes again with OK here; the real client answers
        // ITEM_ALREADY_OWNED.
        if (paid != null) {
            final List<Purchase> result = Collections.singletonList(paid);
            handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.OK, result));
        } else {
            handler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null));
        }
        return BillingResponse.OK;
    }

    /**
     * Holds only unconsumed purchases; the real history also keeps consumed ones.
     */
    public void queryPurchaseHistoryAsync(String skuType, final PurchaseHistoryResponseListener listener) {
        final List<Purchase> history;
        synchronized (purchases) {
            history = new ArrayList<>(purchases);
        }
        handler.post(() -> listener.onPurchaseHistoryResponse(BillingResponse.OK, history));
    }

    public void consumeAsync(final String purchaseToken, final ConsumeResponseListener listener) {
        boolean consumed = false;
        synchronized (purchases) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseToken().equals(purchaseToken)) {
                    consumed = purchases.remove(purchase);
                    break;
                }
            }
        }
        final int responseCode = consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        handler.post(() -> listener.onConsumeResponse(responseCode, purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Accepts a null listener; the real build() throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
