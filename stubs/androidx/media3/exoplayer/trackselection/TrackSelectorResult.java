// Stand-in for androidx.media3:media3-exoplayer (ExoPlayer, not served): a track selection's
// result, of which the app reads the tracks.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Tracks;

public final class TrackSelectorResult {
    public final Tracks tracks;

    public TrackSelectorResult(Tracks tracks) {
        this.tracks = tracks;
    }
}
