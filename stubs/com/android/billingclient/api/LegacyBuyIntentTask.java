// Stand-in for Play Billing's buy-intent request of the older API (productId and type only;
// com.android.billingclient:billing 5, not served): answers as BuyIntentTask, the store sells nothing.
package com.android.billingclient.api;

public class LegacyBuyIntentTask extends BuyIntentTask {
    public LegacyBuyIntentTask(BillingClientImpl client, String productId, String productType) {
        super(client, 3, productId, productType, null, null);
    }
}
