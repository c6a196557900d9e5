/*
 * Stand-in for com.android.billingclient.api.SkuDetails (Play Billing 1.x API): a product listed by the store
 * stand-in (see BillingClient), with only the members this app calls.
 */
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String price;

    /**
     * Takes SKU and price directly; the real one parses SKU JSON.
     */
    SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
