// Stand-in for androidx.media3:media3-common (ExoPlayer, not served): only ListenerSet.Event, the
// interface the app's merged listener classes implement for a player event sent to one listener.
package androidx.media3.common.util;

public final class ListenerSet<T> {
    private ListenerSet() {
    }

    public interface Event<T> {
        void invoke(T listener);
    }
}
