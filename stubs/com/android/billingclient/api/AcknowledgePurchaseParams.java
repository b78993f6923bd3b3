// Stand-in for Play Billing (com.android.billingclient:billing 5, not served). It connects at once
// and answers unpaid: no purchases until a test hands it some (BillingClient.setTestPurchases);
// it sells the products of the run's products file (see BillingClient).
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            // A null token passes here; Play Billing's build throws instead.
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
