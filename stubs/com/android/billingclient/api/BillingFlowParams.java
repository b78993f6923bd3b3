// Stand-in for Play Billing's BillingFlowParams (com.android.billingclient:billing 5, not served):
// the fields a billing flow launch reads, as app.listeners.ActionClickListener has it pasted in.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/**
 * Exposes public fields and a builder without setters or checks, so build accepts an empty product
 * list, while Play Billing's BillingFlowParams.Builder.build throws IllegalArgumentException when
 * no product details are given.
 */
public final class BillingFlowParams {
    public final ArrayList<SkuDetails> skuDetailsList;
    public final FrozenList productParamsList;
    public String accountId;
    public String profileId;
    public final SubscriptionUpdateParams updateParams = new SubscriptionUpdateParams();
    public boolean requiresExtraParams;
    public boolean offerPersonalized;

    private BillingFlowParams(Builder builder) {
        skuDetailsList = builder.skuDetailsList == null ? new ArrayList<>() : new ArrayList<>(builder.skuDetailsList);
        productParamsList = new FrozenList(builder.productParamsList == null ? new ArrayList<>() : builder.productParamsList);
    }

    public static final class Builder {
        public List<?> productParamsList;
        public List<SkuDetails> skuDetailsList;

        public BillingFlowParams build() {
            return new BillingFlowParams(this);
        }
    }

    public static final class ProductDetailsParams {
        public final ProductDetails productDetails;
        public final String offerToken;

        public ProductDetailsParams(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }

    /** The plan a purchase replaces: none (proration mode 0, no old token) unless set. */
    public static final class SubscriptionUpdateParams {
        public int prorationMode;
        public String oldPurchaseToken;
    }
}
