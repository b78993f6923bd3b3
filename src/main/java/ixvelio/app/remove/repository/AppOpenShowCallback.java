package ixvelio.app.remove.repository;

import a4.i;

import android.os.Bundle;

import androidx.activity.m_2;

import bj.a_2;

import events.AnalyticsEvent;

import pi.f_2;
import pi.l_2;

/**
 * Full screen callbacks for the app open ad: keeps appOpenShowing in step and always ends with
 * onFinished, on dismiss or on show failure.
 */
public final class AppOpenShowCallback extends i {
    public final a_2<l_2> onFinished;
    public final AnalyticsEvent event;

    public AppOpenShowCallback(a_2<l_2> onFinished, AnalyticsEvent event) {
        this.onFinished = onFinished;
        this.event = event;
    }

    @Override // a4.i
    public void u0() {
        AdsService.appOpenShowing = false;
        a_2<l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
    }

    @Override // a4.i
    public void w0(p9.a_2 adError) {
        AdsService.appOpenAd = null;
        String reason = adError.b;
        Bundle bundle = m_2.a(new f_2<>("ads_type", "APP_OPEN_ADS"), new f_2<>("fail_reason", reason),
                new f_2<>("ads_location", null));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_SHOW_FAILED", bundle, false, true, null);
        a_2<l_2> callback = this.onFinished;
        if (callback != null) {
            callback.c();
        }
    }

    @Override // a4.i
    public void y0() {
        AdsService service = AdsService.instance;
        AdsService.appOpenAd = null;
        AdsService.appOpenShowing = true;
        service.loadAppOpenAd(null);
        Bundle bundle = m_2.a(new f_2<>("ads_type", "APP_OPEN_ADS"), new f_2<>("ads_location", null));
        nd.a_2.a(a0.a_2.D).a.d(null, "ADS_OPEN", bundle, false, true, null);
        AnalyticsEvent analyticsEvent = this.event;
        if (analyticsEvent != null) {
            analyticsEvent.onComplete();
        }
    }
}
