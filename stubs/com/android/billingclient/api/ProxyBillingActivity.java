// Stand-in for Play Billing's ProxyBillingActivity (com.android.billingclient:billing 5, not served),
// which would launch the Play Store's BUY_INTENT. The stand-in store never hands one out, so it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
