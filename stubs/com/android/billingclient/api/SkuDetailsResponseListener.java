// Stand-in for Play Billing's SkuDetailsResponseListener (com.android.billingclient:billing 5, not
// served): the answer to a SKU details query (repository.SkuDetailsQueryTask).
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
