package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.activity.m_2;

import bj.a_2;

import ga.c_2;

import app.tasks.j_2;

import pi.f_2;
import pi.l_2;

/**
 * Stores a loaded interstitial in the slot matching its position and reports load failures to
 * analytics.
 */
public final class InterstitialLoadCallback extends c_2 {
    public final a_2<l_2> onFinished;
    public final AdsService.AdsPosition position;

    public InterstitialLoadCallback(a_2<l_2> onFinished, AdsService.AdsPosition position) {
        this.onFinished = onFinished;
        this.position = position;
    }

    @Override // ga.c_2
    public void v0(j_2 loadAdError) {
        a_2<l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
        String name = this.position.name();
        Bundle bundle = m_2.a(new f_2<>("ads_type", "INTERSTITIAL_ADS"), new f_2<>("ads_location", name),
                new f_2<>("fail_reason", null));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_LOAD_FAILED", bundle, false, true, null);
    }

    @Override // ga.c_2
    public void x0(Object loadedAd) {
        z9.a_2 ad = (z9.a_2) loadedAd;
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
        a_2<l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
    }
}
