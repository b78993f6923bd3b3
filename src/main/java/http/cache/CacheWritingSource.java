package http.cache;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import streams.Buffer;
import streams.BufferedSink;
import streams.BufferedSource;
import streams.Source;
import streams.Timeout;

import internal.Util;

import runtime.Intrinsics;

/**
 * Copies everything read from the source into the cache sink. If reading fails, or the rest of
 * the body can't be discarded in time on close, the cache write is aborted.
 */
public final class CacheWritingSource implements Source {
    /** Set once the cache write has been completed or aborted. */
    public boolean closed;
    public final BufferedSource source;
    public final CacheRequest cacheRequest;
    public final BufferedSink cacheSink;

    public CacheWritingSource(BufferedSource source, CacheRequest cacheRequest, BufferedSink sink) {
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.cacheSink = sink;
    }

    /**
     * Every byte handed to the caller is also copied to the cache. An IOException aborts the cache
     * write, at most once.
     */
    @Override
    public long read(Buffer sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead;
        try {
            bytesRead = source.read(sink, byteCount);
        } catch (Exception e) {
            // The read doesn't declare IOException, so it is caught as Exception and rethrown as it is.
            if (e instanceof IOException && !closed) {
                closed = true;
                cacheRequest.abort();
            }
            throw e;
        }

        // End of stream closes the cache sink, only once.
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true;
                cacheSink.close();
            }
            return -1L;
        }

        // The new bytes are the last bytesRead bytes of sink. Example: sink held 100 bytes and 20
        // were read, so size is 120 and the copy covers offset 100, length 20.
        sink.copyTo(cacheSink.buffer(), sink.size - bytesRead, bytesRead);
        // Full segments go to the cache now instead of piling up in its buffer.
        cacheSink.emitCompleteSegments();
        return bytesRead;
    }

    @Override public Timeout timeout() {
        return source.timeout();
    }

    @Override public void close() {
        // Tries to drain the rest of the body within 100 ms so the cache entry is complete, and
        // aborts the write if that fails. The upstream source is closed in every case.
        if (!closed && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
            closed = true;
            cacheRequest.abort();
        }

        source.close();
    }
}
