/*
 * Stand-in for com.android.billingclient.api.ConsumeResponseListener (Play Billing 1.x API), as this app calls it.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(int responseCode, String outToken);
}
