// Stand-in for Play Billing's internal SKU item of a details query (com.android.billingclient:billing
// 5, not served) and its builder, under the member names repository.SkuDetailsQueryTask uses:
// a is the SKU, the builder holds it in B.
package com.android.billingclient.api;

public final class SkuItem {
    public final String a;

    public SkuItem(String sku) {
        this.a = sku;
    }

    public static final class Builder {
        public Object B;
    }
}
