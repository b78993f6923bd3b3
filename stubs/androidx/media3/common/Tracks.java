// Stand-in for androidx.media3:media3-common (ExoPlayer, not served): the tracks of a media item;
// the app only hands them on to a Player.Listener.
package androidx.media3.common;

public final class Tracks {
    public static final Tracks EMPTY = new Tracks();

    private Tracks() {
    }
}
