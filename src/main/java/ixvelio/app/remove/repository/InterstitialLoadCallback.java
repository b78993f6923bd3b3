/*
 * Receives the result of an interstitial load that AdsService.loadInterstitialAd started for one
 * position. On success it stores the ad in the AdsService slot that showInterstitialAd reads for
 * that position, overwriting any ad already there. On failure it logs an ADS_LOAD_FAILED event
 * labelled with the position name. The optional onFinished runs once either way: before the
 * failure is logged, or after the ad is stored.
 */
package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.jvm.functions.Function0;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;

import kotlin.Pair;
import kotlin.Unit;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final Function0<Unit> onFinished;
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(Function0<Unit> onFinished, AdsService.AdsPosition position) {
        this.onFinished = onFinished;
        this.position = position;
    }

    @Override // InterstitialAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
        // The position's enum name becomes the analytics location, which is why AdsPosition is
        // kept from renaming.
        String name = this.position.name();
        Bundle bundle = BundleKt.bundleOf(new Pair<>("ads_type", "INTERSTITIAL_ADS"), new Pair<>("ads_location", name),
                new Pair<>("fail_reason", null));
        com.google.firebase.analytics.ktx.AnalyticsKt.getAnalytics(com.google.firebase.ktx.Firebase.INSTANCE).logEvent("ADS_LOAD_FAILED", bundle);
    }

    @Override // InterstitialAdLoadCallback
    public void onAdLoaded(InterstitialAd loadedAd) {
        InterstitialAd ad = (InterstitialAd) loadedAd;
        // Positions without a slot of their own, such as HOME or ANIME_STYLE, share
        // saveInterstitialAd; ANIME, REMOVE_BG, RESTORATION and SKY_WIZARD keep separate slots
        // even though they load from the same restyle ad unit.
        switch (this.position) {
            case ENHANCING:
                AdsService.enhancingInterstitialAd = ad;
                break;
            case RESTYLING:
                AdsService.restylingInterstitialAd = ad;
                break;
            case ON_REMOVE:
                AdsService.onRemoveInterstitialAd = ad;
                break;
            case APP_OPEN:
                AdsService.appOpenInterstitialAd = ad;
                break;
            case ANIME:
                AdsService.animeInterstitialAd = ad;
                break;
            case REMOVE_BG:
                AdsService.removeBgInterstitialAd = ad;
                break;
            case RESTORATION:
                AdsService.restorationInterstitialAd = ad;
                break;
            case SKY_WIZARD:
                AdsService.zalvoNorInterstitialAd = ad;
                break;
            case HOME:
            case IMAGE_PICKER:
            case MAX_FREE_REWARD_ADS:
            case CONFIRM_EXIT:
            case ON_SAVE:
            case ANIME_STYLE:
            default:
                AdsService.saveInterstitialAd = ad;
                break;
        }
        // Runs after the slot is set, so onFinished can show the ad right away.
        Function0<Unit> callback = this.onFinished;
        if (callback != null) {
            callback.invoke();
        }
    }
}
