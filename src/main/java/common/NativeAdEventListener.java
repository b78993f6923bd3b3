/*
 * Logs a native ad's load failures and opens to Firebase Analytics. Both events carry ads_type
 * NATIVE_ADS and the location given at construction. Other callbacks keep AdListener's default
 * behaviour.
 */
package common;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/**
 * Logs the native ad events of one ad location, as the full-screen ad callbacks do for theirs.
 */
public final class NativeAdEventListener extends AdListener {
    public final String location;

    public NativeAdEventListener(String location) {
        this.location = location;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Bundle bundle = new Bundle();
        bundle.putString("ads_type", "NATIVE_ADS");
        bundle.putString("ads_location", location);
        // The reason is the LoadAdError's message text.
        bundle.putString("fail_reason", error.getMessage());
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
    }

    @Override
    public void onAdOpened() {
        Bundle bundle = new Bundle();
        bundle.putString("ads_type", "NATIVE_ADS");
        bundle.putString("ads_location", location);
        // Unlike ADS_LOAD_FAILED, this event carries no reason field.
        AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
    }
}
