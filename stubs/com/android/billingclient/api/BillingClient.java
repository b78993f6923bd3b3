// Stand-in for Play Billing (com.android.billingclient:billing 5, not served). It connects at once
// and answers unpaid: no purchases until a test hands it some (BillingClient.setTestPurchases).
// The products it sells come from a file named by the system property "billing.products.file"
// (read on first use; none without it). Purchases it holds are acknowledged on request.
package com.android.billingclient.api;

import android.content.Context;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

/**
 * Connects synchronously and calls every listener at once on the caller's thread with OK, whatever
 * the connection state, whereas Play Billing binds to the Play Store service, answers
 * asynchronously and reports SERVICE_DISCONNECTED when not connected; products come only from the
 * products file and purchases only from setTestPurchases.
 */
public abstract class BillingClient {
    private static final List<Purchase> testPurchases = Collections.synchronizedList(new ArrayList<>());
    private static final List<SkuDetails> testSkuDetails = Collections.synchronizedList(new ArrayList<>());

    /** A test's own call: the purchases the store reports (none by default: the user has not paid). */
    public static void setTestPurchases(List<Purchase> purchases) {
        testPurchases.clear();
        testPurchases.addAll(purchases);
    }

    /** The run's products (the file), held from the first use on. */
    private static List<ProductDetails> runProducts;

    /**
     * The products of the file "billing.products.file" names, one a line:
     * {@code id=type,title,price,billing period} (type subs or inapp; an inapp product has no period).
     */
    private static synchronized List<ProductDetails> runProducts() {
        if (runProducts != null) return runProducts;
        runProducts = new ArrayList<>();
        String path = System.getProperty("billing.products.file");
        if (path == null) return runProducts;
        Properties properties = new Properties();
        try (Reader reader = new FileReader(new File(path))) {
            properties.load(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String id : properties.stringPropertyNames()) {
            String[] fields = properties.getProperty(id).split(",", -1);
            String type = fields[0].trim();
            String price = fields[2].trim();
            long micros = new BigDecimal(price.replaceAll("[^0-9.]", "")).movePointRight(6).longValue();
            ProductDetails details = ProductType.INAPP.equals(type)
                    ? new ProductDetails(id, type, null, new ProductDetails.OneTimePurchaseOfferDetails(micros, price))
                    : new ProductDetails(id, type, List.of(new ProductDetails.SubscriptionOfferDetails("offer-" + id,
                            new ProductDetails.PricingPhases(List.of(new ProductDetails.PricingPhase(fields[3].trim(), micros, price))))), null);
            details.title = fields[1].trim();
            runProducts.add(details);
        }
        return runProducts;
    }

    /** A test's own call: the products of the older SKU API the store sells (none by default). */
    public static void setTestSkuDetails(List<SkuDetails> skuDetails) {
        testSkuDetails.clear();
        testSkuDetails.addAll(skuDetails);
    }

    static List<SkuDetails> testSkuDetails() {
        synchronized (testSkuDetails) {
            return new ArrayList<>(testSkuDetails);
        }
    }

    public static Builder newBuilder(Context context) {
        Builder builder = new Builder();
        builder.context = context;
        return builder;
    }

    public abstract boolean isReady();

    public abstract int getConnectionState();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public static final class Builder {
        private Context context;
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Play Billing 5's build throws IllegalArgumentException without a purchases listener or
         * without enablePendingPurchases; this stub checks neither, and enablePendingPurchases
         * does nothing.
         */
        public BillingClient build() {
            return new StandInClient(context, listener);
        }
    }

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String PRODUCT_DETAILS = "fff";
    }

    private static final class StandInClient extends BillingClientImpl {
        private int state = ConnectionState.DISCONNECTED;

        StandInClient(Context context, PurchasesUpdatedListener listener) {
            super(context, listener);
        }

        private static BillingResult ok() {
            return BillingResult.newBuilder().setResponseCode(BillingResponseCode.OK).build();
        }

        @Override
        public boolean isReady() {
            return state == ConnectionState.CONNECTED;
        }

        @Override
        public int getConnectionState() {
            return state;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            state = ConnectionState.CONNECTED;
            listener.onBillingSetupFinished(ok());
        }

        @Override
        public void endConnection() {
            state = ConnectionState.CLOSED;
        }

        /**
         * Every feature is reported as supported here, while the library answers per feature.
         */
        @Override
        public BillingResult isFeatureSupported(String feature) {
            return ok();
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            List<ProductDetails> found = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) {
                for (ProductDetails details : runProducts()) {
                    if (details.getProductId().equals(product.getProductId()) && details.getProductType().equals(product.getProductType())) {
                        found.add(details);
                    }
                }
            }
            listener.onProductDetailsResponse(ok(), found);
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // A test's purchases are subscriptions; no one-time purchases.
            List<Purchase> purchases = new ArrayList<>();
            if (ProductType.SUBS.equals(params.getProductType())) {
                synchronized (testPurchases) {
                    purchases.addAll(testPurchases);
                }
            }
            listener.onQueryPurchasesResponse(ok(), purchases);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // The purchase token is not checked and OK always comes back, while the library sends
            // the acknowledgement to the Play Store and reports the store's response.
            listener.onAcknowledgePurchaseResponse(ok());
        }
    }
}
