// Stand-in for Play Billing's SkuDetails (com.android.billingclient:billing 5, not served): a
// product of the older API, read from its JSON as the library does. b is the parsed JSON and c()
// the package name, under the names the pasted billing flow in app.listeners.ActionClickListener uses.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final JSONObject b;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        // An empty productId or type passes here; Play Billing throws.
        this.b = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return b.optString("productId");
    }

    public String getType() {
        return b.optString("type");
    }

    public String c() {
        return b.optString("packageName");
    }
}
