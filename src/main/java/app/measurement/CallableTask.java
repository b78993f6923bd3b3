/*
 * Runs one of two jobs, chosen by id, as a Callable. Id 0 treats the target as a UserPropertyOwner
 * and reads stored app data for the String argument. Any other id treats the target as
 * AppMeasurementImpl and returns the app instance id for a ClientInfo, or null when analytics
 * storage consent is refused.
 */
package app.measurement;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    public final int id;
    public final Object argument;
    public final Object target;

    public CallableTask(Object target, Object argument, int id) {
        this.id = id;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (id) {
            case 0:
                UserPropertyOwner userProperties = (UserPropertyOwner) target;
                userProperties.measurement.ensureInitialized();
                MeasurementStore store = userProperties.measurement.store;
                AppMeasurementImpl.requireInitialized(store);
                return store.readAppData((String) argument);
            default:
                AppMeasurementImpl appMeasurement = (AppMeasurementImpl) target;
                ClientInfo record = (ClientInfo) argument;
                // A null appId throws NullPointerException with the message null reference.
                Objects.requireNonNull(record.appId, "null reference");
                ConsentSettings settings = appMeasurement.getConsentSettings(record.appId);
                CropImageViewModel analyticsStorage = CropImageViewModel.ANALYTICS_STORAGE;
                // Consent is checked twice: first the settings stored for this app id, then those
                // parsed from the record's own consent string. Either refusal logs and yields
                // null.
                if (!settings.isGranted(analyticsStorage)) {
                    appMeasurement.getLogger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                ConsentSettings recordSettings = ConsentSettings.parse(record.consentString);
                if (!recordSettings.isGranted(analyticsStorage)) {
                    appMeasurement.getLogger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return appMeasurement.getAppInfo(record).getAppInstanceId();
        }
    }
}
