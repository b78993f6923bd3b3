// Stand-in for Play Billing's buy-intent request (the task BillingClientImpl runs to get the Play
// Store's BUY_INTENT; com.android.billingclient:billing 5, not served). The stand-in store sells
// nothing, so the answer is BILLING_UNAVAILABLE and no purchase flow starts: billing stays unpaid.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.concurrent.Callable;

public class BuyIntentTask implements Callable<Bundle> {
    public BuyIntentTask(BillingClientImpl client, int apiVersion, String productId, String productType, BillingFlowParams params, Bundle extraParams) {
    }

    @Override
    public Bundle call() {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
        answer.putString("DEBUG_MESSAGE", "The stand-in store sells nothing");
        return answer;
    }
}
