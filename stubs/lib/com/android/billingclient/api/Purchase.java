/*
 * Stand-in for com.android.billingclient.api.Purchase (Play Billing 1.x API): a purchase of the store stand-in
 * (see BillingClient), with only the members this app calls.
 */
package com.android.billingclient.api;

public class Purchase {
    private final String sku;
    private final String purchaseToken;

    /**
     * Takes SKU and token directly; the real one parses purchase JSON.
     */
    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
