// Stand-in for Play Billing's fixed billing results (com.android.billingclient:billing 5, not
// served): the ones a billing flow launch and a SKU details query report, with the library's response codes.
package com.android.billingclient.api;

public final class Results {
    public static final BillingResult OK = of(BillingClient.BillingResponseCode.OK, "");
    public static final BillingResult SERVICE_DISCONNECTED = of(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    public static final BillingResult INTERNAL_ERROR = of(BillingClient.BillingResponseCode.ERROR, "An internal error occurred.");
    public static final BillingResult TIMEOUT = of(BillingClient.BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final BillingResult SUBSCRIPTIONS_NOT_SUPPORTED = of(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final BillingResult EXTRA_PARAMS_NOT_SUPPORTED = of(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final BillingResult MULTI_ITEM_NOT_SUPPORTED = of(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final BillingResult PRODUCT_DETAILS_NOT_SUPPORTED = of(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");
    public static final BillingResult SKU_TYPE_NOT_SET = of(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "SKU type can't be empty.");
    public static final BillingResult SKU_LIST_NOT_SET = of(BillingClient.BillingResponseCode.DEVELOPER_ERROR, "SKU list must be set.");
    public static final BillingResult OFFER_TOKEN_NOT_SUPPORTED = of(BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer tokens.");

    private Results() {
    }

    private static BillingResult of(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }
}
