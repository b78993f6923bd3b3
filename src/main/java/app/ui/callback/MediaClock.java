/*
 * Source of a playback position in microseconds, with adjustable playback parameters, for
 * renderers.
 */
package app.ui.callback;

import media.PlaybackParameters;

public interface MediaClock {
    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();

    long getPositionUs();
}
