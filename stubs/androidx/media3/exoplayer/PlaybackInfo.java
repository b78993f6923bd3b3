// Stand-in for androidx.media3:media3-exoplayer (ExoPlayer, not served): the player state the app's
// merged listener reads the selected tracks from.
package androidx.media3.exoplayer;

import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

public final class PlaybackInfo {
    public final TrackSelectorResult trackSelectorResult;

    public PlaybackInfo(TrackSelectorResult trackSelectorResult) {
        this.trackSelectorResult = trackSelectorResult;
    }
}
