/*
 * Relays renderer playback callbacks to an ExoPlayerImpl: readiness sets its ready flag, and a
 * stall sends message 2 to its message queue.
 */
package app.ui.callback;

public class PlaybackListener implements PlaybackRenderer.PlaybackCallback {
    public final ExoPlayerImpl owner;

    public PlaybackListener(ExoPlayerImpl playerW) {
        this.owner=playerW;
    }

    @Override
    public void onPlaybackReady(){
        owner.ready=true;
    }

    @Override
    public void onPlaybackStalled(){
        owner.messageQueue.send(2);
    }
}
