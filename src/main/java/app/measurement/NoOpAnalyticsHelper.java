/*
 * A MeasurementHelper whose isEnabled always returns false.
 */
package app.measurement;

public final class NoOpAnalyticsHelper extends MeasurementHelper {
    public NoOpAnalyticsHelper(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
