// Stand-in for androidx.media3:media3-common (ExoPlayer, not served): playback speed and pitch,
// which the app only hands on to a Player.Listener.
package androidx.media3.common;

public final class PlaybackParameters {
    public final float speed;
    public final float pitch;

    public PlaybackParameters(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }
}
