package ixvelio.app.remove.repository;

import android.os.Bundle;

import androidx.activity.m_2;

import java.util.Date;

import app.tasks.j_2;

import pi.f_2;

import r9.a_2;

/**
 * Caches the loaded app open ad together with its load time, which showAppOpenAd uses to expire
 * it.
 */
public final class AppOpenLoadCallback extends a_2.a_3 {
    public final bj.a_2<pi.l_2> onFinished;

    public AppOpenLoadCallback(bj.a_2<pi.l_2> onFinished) {
        this.onFinished = onFinished;
    }

    @Override // r9.a_2.a_3
    public void v0(j_2 loadAdError) {
        String reason = loadAdError.b;
        Bundle bundle = m_2.a(new f_2<>("ads_type", "APP_OPEN_ADS"), new f_2<>("ads_location", null),
                new f_2<>("fail_reason", reason));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_LOAD_FAILED", bundle, false, true, null);
        AdsService.appOpenAd = null;
        bj.a_2<pi.l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
        in.a_2.b_2 logger = in.a_2.a;
        logger.l("LogService");
        logger.a("AppOpenAd failed to load");
    }

    @Override // r9.a_2.a_3
    public void x0(Object loadedAd) {
        a_2 ad = (a_2) loadedAd;
        AdsService.appOpenAd = ad;
        // Load time is wall-clock milliseconds, compared against the four hour limit when showing.
        AdsService.appOpenLoadTime = new Date().getTime();
        bj.a_2<pi.l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
        in.a_2.b_2 logger = in.a_2.a;
        logger.l("LogService");
        logger.a("AppOpenAd loaded");
    }
}
