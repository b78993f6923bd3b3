/*
 * A MeasurementHelperBase for AppMeasurementImpl whose isEnabled always returns false.
 */
package app.measurement;

public final class NoOpMeasurementHelper extends MeasurementHelperBase {
    public NoOpMeasurementHelper(AppMeasurementImpl appMeasurement) {
        super(appMeasurement);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
