/*
 * Stand-in for com.android.billingclient.api.PurchaseHistoryResponseListener (Play Billing 1.x API), as this app calls it.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(int responseCode, List<Purchase> purchasesList);
}
