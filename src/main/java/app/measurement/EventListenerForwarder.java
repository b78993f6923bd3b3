/*
 * Forwards each event callback, with its two strings, bundle and long, to a remote listener
 * reached across a binder.
 */
package app.measurement;

import analytics.RemoteEventListener;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerForwarder implements EventCallback {
    public final AppMeasurementDynamiteService service;
    public final RemoteEventListener listener;

    public EventListenerForwarder(AppMeasurementDynamiteService appMeasurementDynamiteService, RemoteEventListener remoteEventListener) {
        this.service = appMeasurementDynamiteService;
        this.listener = remoteEventListener;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        try {
            this.listener.notifyEvent(str, str2, bundle, j);
        } catch (RemoteException e) {
            AppContext appContext = this.service.A;
            if (appContext != null) {
                appContext.getLogger().error.log("Event listener threw exception", e);
            }
        }
    }
}
