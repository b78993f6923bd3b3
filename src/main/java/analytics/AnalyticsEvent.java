package analytics;

import android.os.Bundle;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.analytics.ktx.AnalyticsKt;
import com.google.firebase.ktx.Firebase;

/** One analytics event that a screen part (such as the app's toast) logs when its moment comes. */
public final class AnalyticsEvent {
    public final String name;
    public final Bundle params;
    public final int type;

    public AnalyticsEvent(String name, Bundle params, int type) {
        this.name = name;
        this.params = params;
        this.type = type;
    }

    /**
     * Each call logs one more event to the default Firebase Analytics instance; params may be
     * null.
     */
    public void log() {
        FirebaseAnalytics analytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
        analytics.logEvent(name, params);
    }
}
