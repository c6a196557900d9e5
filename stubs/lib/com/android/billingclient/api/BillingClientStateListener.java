/*
 * Stand-in for com.android.billingclient.api.BillingClientStateListener (Play Billing 1.x API), as this app calls it.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
