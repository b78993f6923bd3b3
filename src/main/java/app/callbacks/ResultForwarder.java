/*
 * Dual-role callback around one completer object. As a listener event it reports start for an
 * event info, and as a task continuation it copies a finished task's outcome into a TaskSource.
 */
package app.callbacks;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import executors.ExecutorHolder;
import listeners.ListenerSet;
import tasks.Continuation;
import tasks.Task;
import tasks.TaskSource;

public final class ResultForwarder implements ListenerSet.Event, Continuation {
    public final Object completer;

    public ResultForwarder(Object completer) {
        this.completer = completer;
    }

    @Override
    public void invoke(Object receiver) {
        EventListener handler = (EventListener) receiver;
        EventListener.EventInfo t = (EventListener.EventInfo) completer;
        handler.onStarted(t);
    }

    @Override
    public Object then(Task result) {
        TaskSource taskCompletionSource = (TaskSource) completer;
        ExecutorService executor = ExecutorHolder.executor;
        // A failed task forwards its exception, which must be non-null, and a successful one
        // forwards its result. Returning null leaves the continuation's own task without a value.
        boolean success = result.isSuccessful();
        if (!success) {
            Exception exception = result.getException();
            Objects.requireNonNull(exception);
            taskCompletionSource.setException(exception);
        } else {
            taskCompletionSource.setResult(result.getResult());
        }
        return null;
    }
}
