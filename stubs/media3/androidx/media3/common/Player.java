// Stand-in for androidx.media3:media3-common (ExoPlayer, not served): Player.Listener with the
// one callback the app calls (the tracks of the playing media changed).
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onTracksChanged(Tracks tracks) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }
    }
}
