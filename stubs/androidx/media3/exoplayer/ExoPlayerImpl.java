// Stand-in for androidx.media3:media3-exoplayer (ExoPlayer, not served): the player's current
// metadata and its component listener, whose outer player (this$0) the app's merged callback reads.
package androidx.media3.exoplayer;

import androidx.media3.common.MediaMetadata;

public final class ExoPlayerImpl {
    public MediaMetadata mediaMetadata = MediaMetadata.EMPTY;

    public static final class ComponentListener {
        public final ExoPlayerImpl this$0;

        public ComponentListener(ExoPlayerImpl player) {
            this.this$0 = player;
        }
    }
}
