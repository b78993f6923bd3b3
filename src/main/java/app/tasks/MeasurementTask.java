/*
 * Runs one of several unrelated deferred actions chosen by kind, casting target and payload to the
 * types that action needs. The actions are loading an ad request, queueing a request, streaming a
 * length-prefixed byte array, applying a playback update, notifying analytics listeners, storing
 * and sending default event parameters, finishing a remote service connection, and sending a
 * current value to a receiver. The constructor used decides which operand lands in which field, so
 * callers must match the kind to the argument order they pass.
 */
package app.tasks;

import ab.AnalyticsCollector;
import ab.AppEnvironment;
import ab.Checks;
import ab.DeviceInfo;
import ab.EventTime;
import ab.ExceptionReporter;
import ab.ListenerEvent;
import ab.ListenerHandle;
import ab.ListenerImpl;
import ab.ListenerSet;
import ab.Logger;
import ab.LoggerHolder;
import ab.MediaTimeline;
import ab.PeriodId;
import ab.PlaybackController;
import ab.PlaybackInfo;
import ab.PlaybackUpdate;
import ab.PlayerListener;
import ab.PlaylistTimeline;
import ab.QueuedRequest;
import ab.RequestDispatcher;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import hb.ValueReceiver;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

import app.measurement.AppContext;
import app.measurement.BundleUtils;
import app.measurement.ClientInfo;
import app.measurement.DefaultParametersManager;
import app.measurement.MeasurementService;
import app.measurement.RemoteServiceClient;
import app.measurement.ServiceConnectionHandler;

import v9.AdServices;

import w9.ServiceClientTask;

public final class MeasurementTask implements Runnable {
    /**
     * Selects the branch of run; any value outside 0 through 7 falls to the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Stores the first argument as target and the second as payload.
     */
    public MeasurementTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }
    /**
     * Reverses the argument order, so the first argument becomes payload and the second target;
     * the marker is never read and only picks this overload.
     */
    public MeasurementTask(Object obj, Object obj2, int i, android.support.v4.media.a_2 marker) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void run() {
        boolean z;
        long j;
        switch (this.kind) {
            case 0:
                // Kind 0 loads the request's inner value through the view's field A; an
                // IllegalStateException is reported with the view's context and the tag
                // BaseAdView.loadAd instead of propagating.
                BaseAdView adView = (BaseAdView) this.target;
                AdRequest adRequest = (AdRequest) this.payload;
                try {
                    adView.A.loadAd(adRequest.a);
                    return;
                } catch (IllegalStateException e) {
                    ExceptionReporter.forContext(adView.getContext()).report(e, "BaseAdView.loadAd");
                    return;
                }
            case 1:
                // Kind 1: put can block until the dispatcher's queue has room; if interrupted, the
                // interrupt flag is set again so later code on this thread can still see it, and
                // the request is not queued.
                QueuedRequest request = (QueuedRequest) this.target;
                try {
                    ((RequestDispatcher) this.payload).queue.put(request);
                    return;
                } catch (InterruptedException unused) {
                    Thread.currentThread().interrupt();
                    return;
                }
            case 2:
                return;
            case 3:
                // Kind 3 writes a 4-byte big-endian length and then the bytes, so a reader knows
                // how much to read; a 10-byte array produces 14 bytes on the stream.
                OutputStream outputStream = (OutputStream) this.target;
                byte[] bArr = (byte[]) this.payload;
                DataOutputStream dataOutputStream = null;
                try {
                    try {
                        try {
                            dataOutputStream = new DataOutputStream(outputStream);
                            dataOutputStream.writeInt(bArr.length);
                            dataOutputStream.write(bArr);
                        } catch (IOException e2) {
                            Logger logger = LoggerHolder.logger;
                            AppEnvironment environment = AdServices.instance.environment;
                            ExceptionReporter.create(environment.context, environment.versionInfo).report(e2, "LargeParcelTeleporter.pipeData.1");
                            if (dataOutputStream == null) {
                                if (outputStream != null) {
                                    outputStream.close();
                                    return;
                                }
                                return;
                            }
                        }
                        dataOutputStream.close();
                        return;
                    } catch (IOException unused2) {
                        return;
                    }
                } catch (Throwable th) {
                    // Any other failure closes the wrapper, or the raw stream if the wrapper was
                    // never created, ignores errors from closing, and rethrows the original.
                    if (dataOutputStream == null) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException unused3) {
                            }
                        }
                    } else {
                        try {
                            dataOutputStream.close();
                        } catch (IOException unused4) {
                        }
                    }
                    throw th;
                }
            case 4:
                // Kind 4: each update acknowledges ackCount pending operations, and the update is
                // applied only when the count reaches zero. With 3 pending and an update carrying
                // 2, the count becomes 1 and only the discontinuity and pending reason are
                // recorded.
                PlaybackController controller = (PlaybackController) this.target;
                PlaybackUpdate update = (PlaybackUpdate) this.payload;
                int i = controller.pendingAcks - update.ackCount;
                controller.pendingAcks = i;
                if (update.hasDiscontinuity) {
                    controller.discontinuityReason = update.discontinuityReason;
                    controller.hasDiscontinuity = true;
                }
                if (update.hasPendingReason) {
                    controller.pendingReason = update.pendingReason;
                }
                if (i == 0) {
                    MediaTimeline timeline = update.playbackInfo.timeline;
                    // Going from a non-empty to an empty timeline resets the masked index to -1
                    // and the masked position to 0.
                    if (!controller.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        controller.maskedIndex = -1;
                        controller.maskedPosition = 0L;
                    }
                    // A non-empty timeline is cast to PlaylistTimeline; its child timelines must
                    // match the holders one for one or checkState fails, and each holder then gets
                    // the child at its index.
                    if (!timeline.isEmpty()) {
                        List<MediaTimeline> timelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);
                        Checks.checkState(timelines.size() == controller.holders.size());
                        for (int i2 = 0; i2 < timelines.size(); i2++) {
                            controller.holders.get(i2).timeline = timelines.get(i2);
                        }
                    }
                    if (controller.hasDiscontinuity) {
                        // A recorded discontinuity counts as a position change only if the period
                        // differs or the new start position differs from the current position.
                        if (update.playbackInfo.periodId.equals(controller.playbackInfo.periodId) && update.playbackInfo.startPosition == controller.playbackInfo.position) {
                            z = false;
                        } else {
                            z = true;
                        }
                        if (z) {
                            // For an empty timeline or an ad period the start position is passed
                            // as is; otherwise it is converted with toWindowPosition against the
                            // new timeline.
                            if (timeline.isEmpty() || update.playbackInfo.periodId.isAd()) {
                                j = update.playbackInfo.startPosition;
                            } else {
                                PlaybackInfo info = update.playbackInfo;
                                PeriodId periodId = info.periodId;
                                j = controller.toWindowPosition(timeline, periodId, info.startPosition);
                            }
                        } else {
                            // With no position change, this fixed constant is passed in place of a
                            // position.
                            j = -9223372036854775807L;
                        }
                    } else {
                        z = false;
                        j = -9223372036854775807L;
                    }
                    // The discontinuity flag is cleared before applying the update so the next
                    // batch of acknowledgements starts without it.
                    controller.hasDiscontinuity = false;
                    controller.updatePlaybackInfo(update.playbackInfo, 1, controller.pendingReason, false, z, controller.discontinuityReason, j, -1);
                    return;
                }
                return;
            case 5:
                // Kind 5 stamps an event time, records it under code 1012 in the collector's map,
                // queues a ListenerEvent carrying the string and code 4, and flushes so listeners
                // receive it immediately.
                ListenerHandle handle = (ListenerHandle) this.target;
                String str = (String) this.payload;
                PlayerListener playerListener = handle.listener;
                int sdkLevel = DeviceInfo.sdkLevel;
                AnalyticsCollector collector = (AnalyticsCollector) ((ListenerImpl) playerListener).owner.analytics;
                EventTime eventTime = collector.createEventTime();
                ListenerEvent event = new ListenerEvent(eventTime, str, 4);
                collector.eventTimes.put(1012, eventTime);
                ListenerSet listeners = collector.listeners;
                listeners.queueEvent(1012, event);
                listeners.flushEvents();
                return;
            case 6:
                // Kind 6 merges the bundle into the stored default event parameters, caps their
                // count, saves them and hands them to the remote service client.
                DefaultParametersManager manager = (DefaultParametersManager) this.target;
                Bundle bundle = (Bundle) this.payload;
                // A null bundle replaces the stored defaults with an empty Bundle, and nothing is
                // sent.
                if (bundle == null) {
                    ((AppContext) manager.context).getPreferences().defaultEventParameters.set(new Bundle());
                    return;
                }
                Bundle defaults = ((AppContext) manager.context).getPreferences().defaultEventParameters.get();
                for (String str2 : bundle.keySet()) {
                    Object obj = bundle.get(str2);
                    // Each key is checked in this order. A non-null value that is not a String,
                    // Long or Double is rejected with a warning, plus error 27 if it is
                    // bundle-like. A bad name is rejected, and a null value deletes the key. Any
                    // other value is stored only if isValidValue accepts it with the limit 100.
                    if (obj != null && !(obj instanceof String) && !(obj instanceof Long) && !(obj instanceof Double)) {
                        if (((AppContext) manager.context).getUtils().isBundleLike(obj)) {
                            ((AppContext) manager.context).getUtils().logError(manager.errorCallback, null, 27, null, null, 0);
                        }
                        ((AppContext) manager.context).getLog().warn.log("Invalid default event parameter type. Name, value", str2, obj);
                    } else if (BundleUtils.isInvalidName(str2)) {
                        ((AppContext) manager.context).getLog().warn.log("Invalid default event parameter name. Name", str2);
                    } else if (obj == null) {
                        defaults.remove(str2);
                    } else if (((AppContext) manager.context).getUtils().isValidValue("param", str2, 100, obj)) {
                        ((AppContext) manager.context).getUtils().putValue(defaults, str2, obj);
                    }
                }
                ((AppContext) manager.context).getUtils();
                int maxCount = ((AppContext) manager.context).config.getMaxParameterCount();
                // Over the limit, keys are walked in sorted order and every key after the first
                // maxCount is removed; with a limit of 2 and keys c, a, b, only c is dropped.
                // Iterating a TreeSet copy lets the bundle change during the loop without
                // disturbing the iteration.
                if (defaults.size() > maxCount) {
                    int i5 = 0;
                    Iterator it = new TreeSet(defaults.keySet()).iterator();
                    while (it.hasNext()) {
                        String str3 = (String) it.next();
                        i5++;
                        if (i5 > maxCount) {
                            defaults.remove(str3);
                        }
                    }
                    ((AppContext) manager.context).getUtils().logError(manager.errorCallback, null, 26, null, null, 0);
                    ((AppContext) manager.context).getLog().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                }
                ((AppContext) manager.context).getPreferences().defaultEventParameters.set(defaults);
                // The client must be on its worker thread and initialized before client info is
                // built; runOrQueue then runs or defers the send task of kind 3.
                RemoteServiceClient serviceClient = ((AppContext) manager.context).getServiceClient();
                serviceClient.checkOnWorkerThread();
                serviceClient.ensureInitialized();
                ClientInfo clientInfo = serviceClient.buildClientInfo(false);
                serviceClient.runOrQueue(new ServiceClientTask(serviceClient, clientInfo, defaults, 3));
                return;
            case 7:
                // Kind 7: under the handler's lock, clears its connecting flag and, unless the
                // client is already connected, installs the service, runs tasks waiting for it and
                // starts the idle timer.
                synchronized ((ServiceConnectionHandler) this.payload) {
                    ((ServiceConnectionHandler) this.payload).connecting = false;
                    if (!((ServiceConnectionHandler) this.payload).client.isConnected()) {
                        ((AppContext) ((ServiceConnectionHandler) this.payload).client.context).getLog().verbose.log("Connected to remote service");
                        RemoteServiceClient client = ((ServiceConnectionHandler) this.payload).client;
                        MeasurementService measurementService = (MeasurementService)this.target;
                        client.checkOnWorkerThread();
                        // A null service throws NullPointerException with the message null
                        // reference before the client's service field changes.
                        Objects.requireNonNull(measurementService, "null reference");
                        client.service = measurementService;
                        client.runPendingTasks();
                        client.startIdleTimer();
                    }
                }
                return;
            // Any other kind sends the current value obtained through the service's field A to the
            // receiver held in target.
            default:
                ((AppMeasurementDynamiteService) this.payload).A.getUtils().sendValue((ValueReceiver) this.target, ((AppMeasurementDynamiteService) this.payload).A.getCurrentValue());
                return;
        }
    }
}
