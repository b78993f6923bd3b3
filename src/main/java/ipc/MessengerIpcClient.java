/*
 * Process-wide client that queues IPC requests: getInstance creates one shared instance on first
 * call, backed by a one-thread scheduled executor, and sendRequest adds each request to the
 * current RequestQueue, replacing that queue with a new one when it refuses the request.
 */
package ipc;

import android.content.Context;
import android.util.Log;

import concurrent.NamedThreadFactory;

import tasks.Task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class MessengerIpcClient {
    public final Context context;
    public final ScheduledExecutorService executor;
    public static MessengerIpcClient instance;
    public RequestQueue requestQueue = new RequestQueue(this);
    public int nextMessageId = 1;

    public MessengerIpcClient(Context context, ScheduledExecutorService scheduledExecutorService) {
        this.executor = scheduledExecutorService;
        // Keeps the application context rather than the caller's, since the instance lives for the
        // process.
        this.context = context.getApplicationContext();
    }

    public static synchronized MessengerIpcClient getInstance(Context context) {
        MessengerIpcClient messengerIpcClient;
        synchronized (MessengerIpcClient.class) {
            if (instance == null) {
                // The first caller's context decides the instance; contexts passed later are
                // ignored.
                instance = new MessengerIpcClient(context, Executors.unconfigurableScheduledExecutorService(Executors.newScheduledThreadPool(1, new NamedThreadFactory("MessengerIpcClient"))));
            }
            messengerIpcClient = instance;
        }
        return messengerIpcClient;
    }

    public final synchronized <T> Task<T> sendRequest(Request<T> request) {
        // Only sizes a debug message; nothing is logged.
        if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
            String valueOf = String.valueOf(request);
            new StringBuilder(valueOf.length() + 9);
        }
        // If the current queue rejects the request, a new queue takes it and becomes the current
        // one.
        if (!this.requestQueue.add(request)) {
            this.requestQueue = new RequestQueue(this);
            this.requestQueue.add(request);
        }
        return request.result.a;
    }
}
