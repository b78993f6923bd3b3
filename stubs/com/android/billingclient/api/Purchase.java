// Stand-in for Play Billing (com.android.billingclient:billing, not served): a purchase. The app
// gets none (billing answers unpaid); only a test builds one, to set the user paid.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String packageName;
    private final List<String> products;
    private final String purchaseToken;
    private final long purchaseTime;
    private final int purchaseState;
    private final boolean acknowledged;

    /**
     * Play Billing's Purchase is built from the store's purchase JSON and signature; this one
     * takes each value directly.
     */
    public Purchase(String packageName, List<String> products, String purchaseToken, long purchaseTime, int purchaseState, boolean acknowledged) {
        this.packageName = packageName;
        this.products = new ArrayList<>(products);
        this.purchaseToken = purchaseToken;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
        this.acknowledged = acknowledged;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<String> getProducts() {
        return products;
    }

    public List<String> getSkus() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
