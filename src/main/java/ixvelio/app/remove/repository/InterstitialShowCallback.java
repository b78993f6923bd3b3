/*
 * Follows one interstitial on screen, attached by AdsService.showInterstitialAd with the caller's
 * onFinished and an analytics location. When the ad appears, it logs ADS_OPEN, starts loading a
 * replacement for the same position and raises AdsService.interstitialShowing. On dismissal it
 * runs onFinished and then lowers the flag. A show failure also starts a reload, logs
 * ADS_SHOW_FAILED with the error message and runs onFinished, so the caller continues in every
 * outcome.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;

import kotlin.Pair;
import kotlin.Unit;

public final class InterstitialShowCallback extends FullScreenContentCallback {
    public final Function0<Unit> onFinished;
    public final String location;
    public final AdsService.AdsPosition position;

    public InterstitialShowCallback(Function0<Unit> onFinished, String location, AdsService.AdsPosition position) {
        this.onFinished = onFinished;
        this.location = location;
        this.position = position;
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // onFinished runs while interstitialShowing is still true, so an app open ad requested
        // from inside it is skipped.
        this.onFinished.invoke();
        AdsService.interstitialShowing = false;
    }

    @Override // FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // The failed ad stays in its slot until this new load overwrites it.
        AdsService.instance.loadInterstitialAd(this.position, null);
        String adsLocation = this.location;
        String reason = adError.getMessage();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("fail_reason", reason),
                new Pair<>("ads_location", adsLocation));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);
        this.onFinished.invoke();
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        String adsLocation = this.location;
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", adsLocation));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
        // The slot is not emptied here; it keeps this ad until the reload stores a new one.
        AdsService.instance.loadInterstitialAd(this.position, null);
        AdsService.interstitialShowing = true;
    }
}
