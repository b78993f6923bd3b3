/*
 * Hooks a player uses to decide buffering: whether to keep loading or start playback, given
 * buffered duration and speed. It also covers the back-buffer policy, the shared allocator and
 * lifecycle notifications.
 */
package app.ui.callback;

import selection.TrackSelection;
import source.TrackGroupArray;
import upstream.Allocator;

public interface PlaybackLoadControl {
    boolean retainBackBufferFromKeyframe();
    long getBackBufferDurationUs();
    void onTracksSelected(Renderer[] renderers, TrackGroupArray trackGroups, TrackSelection[] trackSelections);
    void onStopped();
    boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs);
    boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed);
    Allocator getAllocator();
    void onReleased();
    void onPrepared();
}
