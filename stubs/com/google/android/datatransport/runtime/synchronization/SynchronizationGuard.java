// Stand-in for com.google.android.datatransport:transport-runtime (not served): a section of work
// run under the event store's lock.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
