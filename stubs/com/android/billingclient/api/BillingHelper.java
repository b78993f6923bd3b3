// Stand-in for Play Billing's internal helper (com.android.billingclient:billing 5, not served):
// its log level, its warnings and the reading of a service answer bundle.
package com.android.billingclient.api;

import android.os.Bundle;

public final class BillingHelper {
    public static final int logLevel = 4;

    private BillingHelper() {
    }

    /** Logs a warning of the library, as it logs misused calls. */
    public static void logWarn(String tag, String message) {
        android.util.Log.w(tag, message);
    }

    /** RESPONSE_CODE of the bundle; a missing bundle or code counts as ERROR, as the library reads it. */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            return BillingClient.BillingResponseCode.ERROR;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return BillingClient.BillingResponseCode.OK;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        return BillingClient.BillingResponseCode.ERROR;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }
}
