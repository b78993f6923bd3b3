/*
 * Prepares the measurement manager and hands it a ServiceRunnable, built from two strings, fresh
 * client info and a callback, through runOnWorker, so run itself only sets up and queues the work.
 */
package app.measurement;

import analytics.ServiceCallback;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class ServiceInitTask implements Runnable {
    public final AppMeasurementDynamiteService service;
    public final ServiceCallback callback;
    public final String firstArgument;
    public final String secondArgument;

    public ServiceInitTask(AppMeasurementDynamiteService appMeasurementDynamiteService, ServiceCallback serviceCallback, String str, String str2) {
        this.service = appMeasurementDynamiteService;
        this.callback = serviceCallback;
        this.firstArgument = str;
        this.secondArgument = str2;
    }

    @Override
    public final void run() {
        MeasurementManager measurementManager = this.service.A.getMeasurementManager();
        ServiceCallback serviceCallback = this.callback;
        String str = this.firstArgument;
        String str2 = this.secondArgument;
        // The manager is started and initialized before buildClientInfo is called on it; false is
        // passed as that call's only argument.
        measurementManager.ensureStarted();
        measurementManager.initialize();
        ClientInfo buildClientInfo = measurementManager.buildClientInfo(false);
        measurementManager.runOnWorker(new ServiceRunnable(measurementManager, str, str2, buildClientInfo, serviceCallback));
    }
}
