package app.zalvonor;

import android.os.Bundle;

import com.google.android.material.slider.Slider;
import com.google.firebase.analytics.FirebaseAnalytics;

import firebase.FirebaseApp;
import kotlin.jvm.internal.Intrinsics;
import slider.SliderListener;
import tracking.AnalyticsHolder;

/**
 * Logs a filter-effect click to analytics on every slider change; release does nothing.
 */
public final class SkyEffectSettingFilterListener implements SliderListener<Slider> {
    @Override
    public void onSliderChanged(Slider slider) {
        Bundle bundle = new Bundle();
        // lazily create the shared analytics instance
        if (AnalyticsHolder.analytics == null) {
            synchronized (AnalyticsHolder.lock) {
                // Second null check under the lock so two threads racing past the first check
                // create the analytics instance only once.
                if (AnalyticsHolder.analytics == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    app.checkNotDeleted();
                    AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(app.applicationContext);
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsHolder.analytics;
        // Fails here if the holder is still null after lazy creation.
        Intrinsics.checkNotNull(analytics);
        analytics.a.d(null, "SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER", bundle, false, true, null);
    }

    @Override
    public void onSliderReleased(Slider slider) {
        // do nothing
    }
}
