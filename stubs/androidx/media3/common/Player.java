// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.common;

public interface Player {
    interface Listener {
        default void onPlayerError(PlaybackException error) {}

        default void onIsPlayingChanged(boolean isPlaying) {}

        default void onTracksChanged(Tracks tracks) {}

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

        default void onMediaMetadataChanged(MediaMetadata mediaMetadata) {}
    }

    void play();

    void pause();

    void prepare();

    void release();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(int mediaItemIndex, long positionMs);

    long getCurrentPosition();

    int getCurrentMediaItemIndex();

    Timeline getCurrentTimeline();

    void setMediaItem(MediaItem mediaItem);

    void addListener(Listener listener);

    boolean isPlaying();
}
