/*
 * Tracks a playback position that advances with the time source once started, scaled by the
 * current playback speed.
 */
package app.ui.callback;

import app.model.PlaybackParams;
import app.util.TimeSource;
import app.util.Units;

public final class PausableClock implements MediaClock {
    public long baseElapsedMs;
    public PlaybackParams playbackParameters;
    public boolean started;
    public long systemClockMs;
    public final TimeSource timeSource;

    public PausableClock(TimeSource timeSource) {
        this.timeSource = timeSource;
        this.playbackParameters = PlaybackParams.DEFAULT;
    }

    /**
     * While running, this also re-anchors the start time so that elapsed time counts from the new
     * base.
     */
    public void setPosition(long positionUs) {
        this.baseElapsedMs = positionUs;
        if (this.started) {
            this.systemClockMs = this.timeSource.now();
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParams playbackParameters) {
        // Freezes the position reached under the old speed into the base first, so the new speed
        // applies only to time after this call.
        if (this.started) {
            setPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    public void start() {
        // Calling start twice keeps the original anchor time.
        if (this.started) {
            return;
        }
        this.systemClockMs = this.timeSource.now();
        this.started = true;
    }

    @Override
    public PlaybackParams getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.baseElapsedMs;
        if (this.started) {
            long deltaMs = this.timeSource.now() - this.systemClockMs;
            PlaybackParams playbackParams = this.playbackParameters;
            // Normal speed converts elapsed time with Units.scale; other speeds multiply by the
            // rate instead, so rate 2 with 10 elapsed adds 20.
            if (playbackParams.speed == 1.0f) {
                positionUs += Units.scale(deltaMs);
            } else {
                positionUs += playbackParams.rate * deltaMs;
            }
        }
        return positionUs;
    }
}
