// Stand-in for Play Billing (com.android.billingclient:billing 5, not served): a product the store
// sells, from the run's products file (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

/**
 * Play Billing's ProductDetails offers getTitle, getName and getDescription; here the title is
 * only a public field, and there is no name or description.
 */
public final class ProductDetails {
    public final String productId;
    public final String productType;
    /** The store's token for these details, sent back with a purchase; none in the stand-in. */
    public String detailsToken = "";
    /** The store's title of the product (the products file's). */
    public String title = "";
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /** A product of the run's products file. */
    public ProductDetails(String productId, String productType, List<SubscriptionOfferDetails> subscriptionOfferDetails, OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails) {
        // Play Billing parses these values from the store's JSON; here each is kept exactly as
        // passed in, with no checks.
        this.productId = productId;
        this.productType = productType;
        this.subscriptionOfferDetails = subscriptionOfferDetails;
        this.oneTimePurchaseOfferDetails = oneTimePurchaseOfferDetails;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    /** The package the product is sold for; none in the stand-in. */
    public String getPackageName() {
        return "";
    }

    public static final class SubscriptionOfferDetails {
        public final String offerToken;
        private final PricingPhases pricingPhases;

        public SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        public PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String billingPeriod;
        private final long priceAmountMicros;
        private final String formattedPrice;

        public PricingPhase(String billingPeriod, long priceAmountMicros, String formattedPrice) {
            this.billingPeriod = billingPeriod;
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final long priceAmountMicros;
        private final String formattedPrice;
        public String offerToken;

        public OneTimePurchaseOfferDetails(long priceAmountMicros, String formattedPrice) {
            this.priceAmountMicros = priceAmountMicros;
            this.formattedPrice = formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }
    }
}
