// Stand-in for Play Billing (com.android.billingclient:billing 5, not served). It connects at once
// and answers unpaid: no purchases, no products, until a test hands it some
// (BillingClient.setTestPurchases / setTestProducts).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
