/*
 * Saves an event and its bundle as a pending URI string, together with the time it was saved. It
 * also reports whether such an event exists and whether it is older than a flag-set limit.
 */
package app.measurement;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class UriEventReporter {
    public final AppContext app;

    public UriEventReporter(AppContext app) {
        this.app = app;
    }

    public final void recordUriEvent(String eventName, Bundle bundle) {
        app.getScheduler().checkOnWorkerThread();
        if (app.isRestricted()) {
            return;
        }
        String uriString = null;
        if (!bundle.isEmpty()) {
            // An empty name becomes the path auto; for example an empty name with bundle a=1 is
            // stored as auto?a=1, while an empty bundle stores nothing.
            String path = eventName.isEmpty() ? "auto" : eventName;
            Uri.Builder builder = new Uri.Builder();
            builder.path(path);
            for (String key : bundle.keySet()) {
                builder.appendQueryParameter(key, bundle.getString(key));
            }
            uriString = builder.build().toString();
        }

        if (!TextUtils.isEmpty(uriString)) {
            app.getPrefs().pendingUri.set(uriString);
            app.getPrefs().pendingUriTime.set(app.clock.currentTimeMillis());
        }
    }

    public final boolean hasPendingEvent() {
        return app.getPrefs().pendingUriTime.get() > 0L;
    }

    public final boolean isThrottled() {
        if (!hasPendingEvent()) {
            return false;
        }
        long now = app.clock.currentTimeMillis();
        // True only once the saved time is older than the URI_EVENT_TTL flag: saved at 1000, now
        // 5000 and a TTL of 3000 give 4000 > 3000.
        return now - app.getPrefs().pendingUriTime.get() > app.config.getLong(null, MeasurementFlags.URI_EVENT_TTL);
    }
}
