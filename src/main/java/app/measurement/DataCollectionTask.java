/*
 * Runs one of two jobs, chosen by the case index given at construction: case 0 starts a held
 * service, and every other index applies a new default data collection state to a measurement
 * host, logs how it compares with the prior state, then asks the host to update data collection.
 */
package app.measurement;

public final class DataCollectionTask implements Runnable {
    public final Object target;
    public final boolean enabled;
    /**
     * Selects the branch in run; the target must be a ServiceHolder for 0 and an
     * AppMeasurementHost otherwise, or the cast throws ClassCastException.
     */
    public final int caseIndex;

    public DataCollectionTask(Object obj, boolean z, int i) {
        this.caseIndex = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override
    public final void run() {
        // Case 0 starts the service; any other case updates the default data collection state.
        switch (this.caseIndex) {
            case 0:
                ((ServiceHolder) this.target).service.start();
                return;
            default:
                // Both flags are read before the default is overwritten, so the checks below
                // compare against the state in force before this task ran.
                boolean isDataCollectionEnabled = ((AppContext) ((AppMeasurementHost) this.target).service).isDataCollectionEnabled();
                boolean isDefaultDataCollectionEnabled = ((AppContext) ((AppMeasurementHost) this.target).service).isDefaultDataCollectionEnabled();
                ((AppContext) ((AppMeasurementHost) this.target).service).dataCollectionDefault = this.enabled;
                if (isDefaultDataCollectionEnabled == this.enabled) {
                    ((AppContext) ((AppMeasurementHost) this.target).service).getLogger().info.log("Default data collection state already set to", Boolean.valueOf(this.enabled));
                }
                if (((AppContext) ((AppMeasurementHost) this.target).service).isDataCollectionEnabled() == isDataCollectionEnabled || ((AppContext) ((AppMeasurementHost) this.target).service).isDataCollectionEnabled() != ((AppContext) ((AppMeasurementHost) this.target).service).isDefaultDataCollectionEnabled()) {
                    ((AppContext) ((AppMeasurementHost) this.target).service).getLogger().warning.log("Default data collection is different than actual status", Boolean.valueOf(this.enabled), Boolean.valueOf(isDataCollectionEnabled));
                }
                ((AppMeasurementHost) this.target).updateDataCollection();
                return;
        }
    }
}
