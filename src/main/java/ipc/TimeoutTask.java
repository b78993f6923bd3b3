/*
 * Fails the captured completion source with an IOException "TIMEOUT"; trySetException does nothing
 * if a response already settled it.
 */
package ipc;

import java.io.IOException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TimeoutTask implements Runnable {
    public final TaskCompletionSource completionSource;

    public TimeoutTask(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        this.completionSource.trySetException(new IOException("TIMEOUT"));
    }
}
