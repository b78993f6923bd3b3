// Stand-in for Play Billing (com.android.billingclient:billing 5, not served). It connects at once
// and answers unpaid: no purchases until a test hands it some (BillingClient.setTestPurchases);
// it sells the products of the run's products file (see BillingClient).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
