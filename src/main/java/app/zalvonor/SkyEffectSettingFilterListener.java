/*
 * Logs SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER to Firebase Analytics each time a drag starts on the
 * slider this listener is attached to. Releasing the slider logs nothing. The analytics instance
 * is created on first use under AnalyticsKt.lock and shared after that.
 */
package app.zalvonor;

import android.os.Bundle;

import com.google.android.material.slider.Slider;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.FirebaseApp;
import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.analytics.ktx.AnalyticsKt;

public final class SkyEffectSettingFilterListener implements Slider.OnSliderTouchListener {
    @Override
    public void onStartTrackingTouch(Slider slider) {
        Bundle bundle = new Bundle();
        // lazily create the shared analytics instance
        if (AnalyticsKt.instance == null) {
            synchronized (AnalyticsKt.lock) {
                // It is checked again inside the lock so that two threads which both saw null
                // create only one instance.
                if (AnalyticsKt.instance == null) {
                    FirebaseApp app = FirebaseApp.getInstance();
                    AnalyticsKt.instance = FirebaseAnalytics.getInstance(app.getApplicationContext());
                }
            }
        }
        FirebaseAnalytics analytics = AnalyticsKt.instance;
        Intrinsics.checkNotNull(analytics);
        analytics.logEvent("SKY_EDITOR_EFFECT_SETTING_CLICK_FILTER", bundle);
    }

    @Override
    public void onStopTrackingTouch(Slider slider) {
        // do nothing
    }
}
