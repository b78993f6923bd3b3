// Stand-in for Play Billing (com.android.billingclient:billing 5, not served). It connects at once
// and answers unpaid: no purchases until a test hands it some (BillingClient.setTestPurchases);
// it sells the products of the run's products file (see BillingClient).
package com.android.billingclient.api;

public final class QueryPurchasesParams {
    private final String productType;

    private QueryPurchasesParams(String productType) {
        this.productType = productType;
    }

    public String getProductType() {
        return productType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productType;

        public Builder setProductType(String productType) {
            this.productType = productType;
            return this;
        }

        public QueryPurchasesParams build() {
            // A null type builds here; Play Billing throws.
            return new QueryPurchasesParams(productType);
        }
    }
}
