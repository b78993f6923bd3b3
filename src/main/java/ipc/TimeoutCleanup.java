/*
 * Runs when a request's task completes, whatever its outcome: it removes the request's key from
 * the registry and cancels the pending timeout.
 */
package ipc;

import tasks.OnCompleteListener;
import tasks.Task;

import java.util.concurrent.ScheduledFuture;

public final class TimeoutCleanup implements OnCompleteListener {
    public final ScheduledFuture timeoutFuture;
    public final String requestKey;
    public final RequestRegistry registry;

    public TimeoutCleanup(RequestRegistry requestRegistry, String str, ScheduledFuture scheduledFuture) {
        this.registry = requestRegistry;
        this.requestKey = str;
        this.timeoutFuture = scheduledFuture;
    }

    @Override
    public final void onComplete(Task task) {
        RequestRegistry requestRegistry = this.registry;
        String str = this.requestKey;
        ScheduledFuture scheduledFuture = this.timeoutFuture;
        // The removal holds the map's own lock; cancel(false) does not interrupt a timeout already
        // running.
        synchronized (requestRegistry.requests) {
            requestRegistry.requests.remove(str);
        }
        scheduledFuture.cancel(false);
    }
}
