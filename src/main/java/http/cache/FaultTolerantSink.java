/*
 * Wraps a sink so that the first IOException from write, flush or close goes to the callback
 * instead of being thrown. After that the sink does nothing: writes only drain the caller's
 * buffer, and flush and close return at once. Other exceptions still propagate and leave the error
 * flag unset.
 */
package http.cache;

import java.io.IOException;

import functions.Function1;

import streams.Buffer;
import streams.ForwardingSink;
import streams.Sink;

import lang.Unit;

import runtime.Intrinsics;

public class FaultTolerantSink extends ForwardingSink {
    public final Function1<IOException, Unit> onException;
    /**
     * Set to true on the first IOException and never reset, so the callback runs at most once.
     */
    public boolean hasErrored;

    public FaultTolerantSink(Sink delegate, Function1<? super IOException, Unit> onException) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.onException = (Function1<IOException, Unit>) onException;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (hasErrored) {
            // Skipping consumes the bytes, so the caller's buffer still shrinks by byteCount as if
            // they had been written.
            source.skip(byteCount);
            return;
        }
        try {
            super.write(source, byteCount);
        } catch (Exception e) {
            // The delegate doesn't declare IOException, so it is caught as Exception.
            if (!(e instanceof IOException)) {
                throw e;
            }
            // The flag is set before the callback runs, so a callback that uses this sink again
            // finds it already failed.
            hasErrored = true;
            onException.invoke((IOException) e);
        }
    }

    @Override
    public void close() {
        if (hasErrored) return;
        try {
            super.close();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            hasErrored = true;
            onException.invoke((IOException) e);
        }
    }

    @Override
    public void flush() {
        if (hasErrored) return;
        try {
            super.flush();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            hasErrored = true;
            onException.invoke((IOException) e);
        }
    }
}
