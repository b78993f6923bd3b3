/*
 * Runs one of four deferred actions chosen by kind, casting target and payload to the types each
 * needs. The actions are sending a converted ad request to a remote service, reporting a load
 * IOException to a player event listener, handing an item to a consumer, and completing a service
 * connection. The two constructors differ only in which argument becomes target and which becomes
 * payload.
 */
package app.tasks;

import ab.Item;
import ab.ItemConsumer;
import ab.LoadListener;
import ab.LoadOperation;
import ab.Logger;
import ab.LoggerHolder;
import ab.PlayerEventListener;
import ab.VideoLoadHandler;

import android.os.RemoteException;

import java.io.IOException;
import java.util.Objects;

import app.measurement.AppContext;
import app.measurement.MeasurementService;
import app.measurement.RemoteServiceClient;
import app.measurement.ServiceConnectionHandler;

import w9.UserPropertyOwner;

public final class ServiceTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public ServiceTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
    /**
     * The marker is never read; it only selects this overload, which puts the first argument in
     * payload.
     */
    public ServiceTask(Object obj, Object obj2, int i, android.support.v4.media.a_2 marker) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                RequestLoader loader = (RequestLoader) this.target;
                UserPropertyOwner userPropertyOwner = (UserPropertyOwner) this.payload;
                // A null loader fails here with NullPointerException before any of its fields is
                // read.
                Objects.requireNonNull(loader);
                try {
                    // A RemoteException from the service is swallowed and the request is not
                    // retried.
                    loader.service.loadAd(loader.converter.convert(loader.context, userPropertyOwner));
                    return;
                } catch (RemoteException unused) {
                    Logger logger = LoggerHolder.logger;
                    return;
                }
            case 1:
                LoadListener listener = ((LoadOperation)this.payload).listener;
                IOException exception = (IOException)this.target;
                VideoLoadHandler handler = (VideoLoadHandler)listener;
                PlayerEventListener eventListener = handler.eventListener;
                if (eventListener != null) {
                    // Nothing is reported when the handler has no event listener; otherwise the
                    // settings flag chooses between an exception report and an error report.
                    if (handler.settings.reportAsException) {
                        eventListener.reportException("onLoadException", exception);
                    } else {
                        eventListener.reportError("onLoadError", exception);
                    }
                }
                return;
            case 2:
                ((ItemConsumer)this.target).accept((Item)this.payload);
                return;
            default:
                // Under the handler's lock, clears connecting and, if the client is not yet
                // connected, installs the non-null service, runs pending tasks and starts the idle
                // timer.
                synchronized ((ServiceConnectionHandler) this.payload) {
                    ((ServiceConnectionHandler) this.payload).connecting = false;
                    if (!((ServiceConnectionHandler) this.payload).client.isConnected()) {
                        ((AppContext) ((ServiceConnectionHandler) this.payload).client.context).getLog().debug.log("Connected to service");
                        RemoteServiceClient client = ((ServiceConnectionHandler) this.payload).client;
                        MeasurementService measurementService = (MeasurementService)this.target;
                        client.checkOnWorkerThread();
                        Objects.requireNonNull(measurementService, "null reference");
                        client.service = measurementService;
                        client.runPendingTasks();
                        client.startIdleTimer();
                    }
                }
                return;
        }
    }
}
