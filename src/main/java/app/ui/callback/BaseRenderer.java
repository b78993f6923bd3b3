/*
 * Lifecycle and stream bookkeeping for a track renderer; subclasses supply the stream-changed,
 * position-reset and disable hooks. Preconditions.checkState guards each state move: enable 0 to
 * 1, start 1 to 2, stop 2 to 1, disable 1 to 0, and reset only at 0. enable stores the
 * configuration, installs the stream through replaceStream and then resets the position.
 * Subclasses read through readSource, which pulls from the current SampleStream, shifts times by
 * the stream offset and records the furthest position read; Long.MIN_VALUE means the stream was
 * read to its end.
 */
package app.ui.callback;

import analytics.PlayerId;

import app.checks.Preconditions;

import decoder.DecoderInputBuffer;

import java.util.Objects;

import media.Format;

import source.SampleStream;

public abstract class BaseRenderer
        implements Renderer,
                   RendererCapabilities {
    public final int trackType;
    /**
     * A single holder that getNoDataBuffer hands out; it is cleared on every handout and on
     * disable and reset.
     */
    public final FormatHolder noDataBuffer;
    public RendererConfiguration listener;
    public int index;
    public int state;
    public SampleStream sampleStream;
    public Format[] streamFormats;
    /**
     * Furthest offset-adjusted sample time read so far. Long.MIN_VALUE means the end of the stream
     * was reached, and hasReadStreamToEnd reports that.
     */
    public long readingPositionUs;
    /**
     * While true, replaceStream fails its precondition and an end-of-stream read returns -4
     * instead of -3.
     */
    public boolean streamIsFinal;
    public long streamOffsetUs;
    /**
     * Blocks re-entry into supportsFormat while an exception is being built.
     */
    public boolean inFormatCheck;
    public PlayerId formatHolder;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        this.noDataBuffer = new FormatHolder();
        // Starts at the end marker, so the first replaceStream seeds it with the start position.
        this.readingPositionUs = Long.MIN_VALUE;
    }

    public final RendererException createRendererException(Throwable cause, Format format, int errorCode) {
        return this.createRendererExceptionInternal(cause, format, false, errorCode);
    }

    /**
     * Format support is the supportsFormat result masked to its low three bits (27 & 7 = 3). It
     * stays 4 when there is no format, when the check throws, or when this is called again from
     * inside that check.
     */
    public final RendererException createRendererExceptionInternal(Throwable cause, Format format, boolean isRecoverable, int errorCode) {
        int support = 4;
        if (format != null && !this.inFormatCheck) {
            this.inFormatCheck = true;

            try {
                support = this.supportsFormat(format) & 7;
            } catch (RendererException ignored) {
                // Keep the default support value when the check itself fails.
            } finally {
                // Cleared in finally, so a throwing check does not block later checks.
                this.inFormatCheck = false;
            }
        }

        String name = this.getName();
        int rendererIndex = this.index;
        int formatSupport;
        if (format == null) {
            formatSupport = 4;
        } else {
            formatSupport = support;
        }

        RendererException exception = new RendererException(1, cause, null, errorCode, name, rendererIndex, format, formatSupport, isRecoverable);
        return exception;
    }

    public final FormatHolder getNoDataBuffer() {
        // All callers share this one instance, so old contents are wiped before it is handed out.
        this.noDataBuffer.clear();
        return this.noDataBuffer;
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) {
    }

    @Override
    public final void enable(RendererConfiguration configuration, Format[] formats, SampleStream stream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws RendererException {
        Preconditions.checkState(this.state == 0);
        this.listener = configuration;
        this.state = 1;
        // Runs before replaceStream, so the new stream reaches subclasses first through
        // onStreamChanged.
        this.onEnabled(joining, mayRenderStartOfStream);
        this.replaceStream(formats, stream, startPositionUs, offsetUs);
        this.streamIsFinal = false;
        // Overrides any start position that replaceStream just seeded with the requested play
        // position.
        this.readingPositionUs = positionUs;
        this.onPositionReset(positionUs, joining);
    }

    @Override
    public final void replaceStream(Format[] formats, SampleStream stream, long startPositionUs, long offsetUs) {
        Preconditions.checkState(!this.streamIsFinal);
        this.sampleStream = stream;
        // The position is seeded only at the end marker; a stream swapped in mid-read keeps the
        // furthest position already reached.
        if (this.readingPositionUs == Long.MIN_VALUE) {
            this.readingPositionUs = startPositionUs;
        }

        this.streamFormats = formats;
        this.streamOffsetUs = offsetUs;
        this.onStreamChanged(formats, startPositionUs, offsetUs);
    }

    @Override
    public final long getReadingPositionUs() {
        return this.readingPositionUs;
    }

    @Override
    public final void resetPosition(long positionUs) throws RendererException {
        this.streamIsFinal = false;
        this.readingPositionUs = positionUs;
        // Unlike enable, this always passes joining = false.
        this.onPositionReset(positionUs, false);
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return this.readingPositionUs == Long.MIN_VALUE;
    }

    @Override
    public final void setCurrentStreamFinal() {
        this.streamIsFinal = true;
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return this.streamIsFinal;
    }

    public abstract void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs);

    public abstract void onPositionReset(long positionUs, boolean joining) throws RendererException;

    @Override
    public final void start() {
        Preconditions.checkState(this.state == 1);
        this.state = 2;
        this.onStarted();
    }

    public void onStarted() {
    }

    @Override
    public final void stop() {
        Preconditions.checkState(this.state == 2);
        this.state = 1;
        this.onStopped();
    }

    public void onStopped() {
    }

    @Override
    public final void disable() {
        Preconditions.checkState(this.state == 1);
        // The stream and formats are dropped, so maybeThrowStreamError and readSource throw
        // NullPointerException until the next enable.
        this.noDataBuffer.clear();
        this.state = 0;
        this.sampleStream = null;
        this.streamFormats = null;
        this.streamIsFinal = false;
        this.onDisabled();
    }

    public abstract void onDisabled();

    @Override
    public final void reset() {
        Preconditions.checkState(this.state == 0);
        this.noDataBuffer.clear();
        this.onReset();
    }

    public void onReset() {
    }

    @Override
    public void handleMessage(int messageType, Object message) throws RendererException {
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() {
        return 0;
    }

    @Override
    public final void init(int index, PlayerId playerId) {
        this.index = index;
        this.formatHolder = playerId;
    }

    @Override
    public final int getTrackType() {
        return this.trackType;
    }

    @Override
    public final RendererCapabilities getCapabilities() {
        return this;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    @Override
    public final SampleStream getStream() {
        return this.sampleStream;
    }

    @Override
    public final int getState() {
        return this.state;
    }

    @Override
    public final void maybeThrowStreamError() {
        SampleStream stream = this.sampleStream;
        // Throws NullPointerException when no stream is installed, that is before enable or after
        // disable.
        Objects.requireNonNull(stream);
        stream.maybeThrowError();
    }

    /**
     * Returns the stream's result code. For -4 with a filled buffer, the buffer time is shifted by
     * streamOffsetUs and readingPositionUs rises to it: a sample at 1,000,000 us with offset
     * 500,000 comes out at 1,500,000. For -5, a format was written into holder.
     */
    public final int readSource(FormatHolder holder, DecoderInputBuffer buffer, int readFlags) {
        SampleStream stream = this.sampleStream;
        Objects.requireNonNull(stream);
        int result = stream.readData(holder, buffer, readFlags);
        if (result == -4) {
            // End of stream sets the end marker and reports -3 unless the stream was marked final.
            if (buffer.isEndOfStream()) {
                this.readingPositionUs = Long.MIN_VALUE;
                if (this.streamIsFinal) {
                    result = -4;
                } else {
                    result = -3;
                }

                return result;
            }

            long timeUs = buffer.timeUs + this.streamOffsetUs;
            buffer.timeUs = timeUs;
            this.readingPositionUs = Math.max(this.readingPositionUs, timeUs);
        } else if (result == -5) {
            Format format = (Format) holder.format;
            Objects.requireNonNull(format);
            // Long.MAX_VALUE means no subsample offset and is left as is; otherwise the format is
            // rebuilt with the stream offset added.
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                Format.Builder builder = format.buildUpon();
                builder.subsampleOffsetUs = format.subsampleOffsetUs + this.streamOffsetUs;
                holder.format = builder.build();
            }
        }

        return result;
    }
}
