// Stand-in for com.google.android.datatransport:transport-runtime (not served): the store of the
// client health metrics (dropped event counts).
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface ClientHealthMetricsStore {
    void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource);

    void resetClientMetrics();
}
