/*
 * Checks whether the installed Play Store package meets a minimum version for Install Referrer
 * support. It uses the app context taken from the component at construction, and writes to the
 * failure log whenever the check cannot be made.
 */
package app.measurement;

import wrappers.ContextHolder;
import wrappers.ContextResolver;

public final class PlayStoreCompat {
    public final AppContext host;

    public PlayStoreCompat(MeasurementComponent component) {
        this.host = component.appContext;
    }

    public final boolean isPlayStoreCompatible() {
        try {
            ContextHolder wrapper = ContextResolver.wrap(this.host.context);
            // With no wrapped context, the PackageManager is out of reach, so the check reports
            // incompatible.
            if (wrapper == null) {
                this.host.getLogger().failureLog.logMessage("Failed to get PackageManager for Install Referrer Play Store compatibility check");
                return false;
            }
            // Requires a minimum Play Store version code
            return wrapper.context.getPackageManager().getPackageInfo("com.android.vending", 128).versionCode >= 80837300;
        } catch (Exception e) {
            this.host.getLogger().failureLog.logWithArg("Failed to retrieve Play Store version for Install Referrer", e);
            return false;
        }
    }
}
