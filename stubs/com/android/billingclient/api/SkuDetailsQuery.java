// Stand-in for Play Billing's SKU details query task (com.android.billingclient:billing 5, not
// served; the library asks the store service in chunks of 20). The stand-in store sells the SKU
// details a test hands it (BillingClient.setTestSkuDetails), none by default, and answers at once.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SkuDetailsQuery implements Callable<Void> {
    private final BillingClient client;
    private final String skuType;
    private final List<SkuItem> skus;
    private final SkuDetailsResponseListener listener;

    public SkuDetailsQuery(BillingClient client, String skuType, List<SkuItem> skus, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuItem item : skus) {
            for (SkuDetails details : BillingClient.testSkuDetails()) {
                if (details.getSku().equals(item.a) && details.getType().equals(skuType)) {
                    found.add(details);
                }
            }
        }
        listener.onSkuDetailsResponse(Results.OK, found);
        return null;
    }
}
