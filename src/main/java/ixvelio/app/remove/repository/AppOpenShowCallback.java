/*
 * Follows one app open ad on screen, attached by AdsService.showAppOpenAd. When the ad appears, it
 * empties AdsService.appOpenAd, marks an ad as showing, starts loading the next one and logs
 * ADS_OPEN. On dismissal it clears the showing flag; on a show failure it empties the slot and
 * logs ADS_SHOW_FAILED. onFinished, when given, runs after dismissal or failure, and the optional
 * analytics event completes when the ad appears.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;

import events.AnalyticsEvent;

import kotlin.Pair;
import kotlin.Unit;

public final class AppOpenShowCallback extends FullScreenContentCallback {
    public final Function0<Unit> onFinished;
    public final AnalyticsEvent event;

    public AppOpenShowCallback(Function0<Unit> onFinished, AnalyticsEvent event) {
        this.onFinished = onFinished;
        this.event = event;
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        // Cleared before onFinished so code run from it can show another app open ad.
        AdsService.appOpenShowing = false;
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // appOpenShowing is not touched here because it is set only once the ad has appeared.
        AdsService.appOpenAd = null;
        String reason = adError.getMessage();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("fail_reason", reason),
                new Pair<>("ads_location", null));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_SHOW_FAILED", bundle);
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        AdsService service = AdsService.instance;
        // Emptied before loadAppOpenAd so one ad cannot be shown twice; the new load may refill
        // the slot while this ad is on screen, and appOpenShowing keeps it from being shown
        // meanwhile.
        AdsService.appOpenAd = null;
        AdsService.appOpenShowing = true;
        service.loadAppOpenAd(null);
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_OPEN", bundle);
        AnalyticsEvent analyticsEvent = this.event;
        if (analyticsEvent != null) {
            analyticsEvent.onComplete();
        }
    }
}
