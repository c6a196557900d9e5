/*
 * Stand-in for com.android.billingclient.api.PurchasesUpdatedListener (Play Billing 1.x API), as this app calls it.
 */
package com.android.billingclient.api;

import android.support.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases);
}
