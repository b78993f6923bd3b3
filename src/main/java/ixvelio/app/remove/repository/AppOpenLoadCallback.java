/*
 * Receives the result of an app open ad load started by AdsService.loadAppOpenAd. A loaded ad goes
 * into AdsService.appOpenAd with the current time as its load time, which showAppOpenAd uses to
 * reject ads older than four hours. A failure logs an ADS_LOAD_FAILED analytics event with the
 * error message and empties the slot. In both cases the optional onFinished runs once, followed by
 * a debug log line.
 */
package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import java.util.Date;

import com.google.android.gms.ads.LoadAdError;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    /**
     * May be null; both outcomes check it before calling.
     */
    public final Function0<Unit> onFinished;

    public AppOpenLoadCallback(Function0<Unit> onFinished) {
        this.onFinished = onFinished;
    }

    @Override // AppOpenAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String reason = loadAdError.getMessage();
        // For app open ads, ads_location is always null; only fail_reason carries detail.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "APP_OPEN_ADS"), new Pair<>("ads_location", null),
                new Pair<>("fail_reason", reason));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
        // With the slot empty, the next showAppOpenAd starts a fresh load.
        AdsService.appOpenAd = null;
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("LogService");
        logger.d("AppOpenAd failed to load");
    }

    @Override // AppOpenAdLoadCallback
    public void onAdLoaded(AppOpenAd loadedAd) {
        AppOpenAd ad = (AppOpenAd) loadedAd;
        AdsService.appOpenAd = ad;
        AdsService.appOpenLoadTime = new Date().getTime();
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("LogService");
        logger.d("AppOpenAd loaded");
    }
}
