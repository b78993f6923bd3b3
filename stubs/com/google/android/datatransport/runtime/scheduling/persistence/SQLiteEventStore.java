// Stand-in for com.google.android.datatransport:transport-runtime (not served): the event store's
// counts of dropped events per log source (client health metrics), held in memory.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.HashMap;
import java.util.Map;

public class SQLiteEventStore implements ClientHealthMetricsStore {
    public static final Encoding PROTOBUF_ENCODING = Encoding.of("proto");
    private final Map<String, Long> dropped = new HashMap<>();

    @Override
    public synchronized void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long current = dropped.get(key);
        dropped.put(key, (current == null ? 0 : current) + eventsDroppedCount);
    }

    @Override
    public synchronized void resetClientMetrics() {
        dropped.clear();
    }

    public interface Function<T, U> {
        U apply(T input);
    }
}
