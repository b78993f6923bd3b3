package ixvelio.app.remove.repository;

import a4.i;

import android.os.Bundle;

import androidx.activity.m_2;

import bj.a_2;

import pi.f_2;
import pi.l_2;

/**
 * Full screen callbacks for interstitials: reloads the slot after showing or failing, and keeps
 * interstitialShowing in step.
 */
public final class InterstitialShowCallback extends i {
    public final a_2<l_2> onFinished;
    public final String location;
    public final AdsService.AdsPosition position;

    public InterstitialShowCallback(a_2<l_2> onFinished, String location, AdsService.AdsPosition position) {
        this.onFinished = onFinished;
        this.location = location;
        this.position = position;
    }

    @Override // a4.i
    public void u0() {
        this.onFinished.c();
        AdsService.interstitialShowing = false;
    }

    @Override // a4.i
    public void w0(p9.a_2 adError) {
        AdsService.instance.loadInterstitialAd(this.position, null);
        String adsLocation = this.location;
        String reason = adError.b;
        Bundle bundle = m_2.a(new f_2<>("ads_type", "INTERSTITIAL_ADS"), new f_2<>("fail_reason", reason),
                new f_2<>("ads_location", adsLocation));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_SHOW_FAILED", bundle, false, true, null);
        this.onFinished.c();
    }

    @Override // a4.i
    public void y0() {
        String adsLocation = this.location;
        Bundle bundle = m_2.a(new f_2<>("ads_type", "INTERSTITIAL_ADS"), new f_2<>("ads_location", adsLocation));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_OPEN", bundle, false, true, null);
        // Reloads while the ad is on screen so the next request for this position finds a fresh
        // ad.
        AdsService.instance.loadInterstitialAd(this.position, null);
        AdsService.interstitialShowing = true;
    }
}
