// Stand-in for AndroidX Media3 (androidx.media3 1.x, not served): a player over android.media.MediaPlayer
// with the members the app calls; PlayerView shows its video on a SurfaceView.
package androidx.media3.exoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a single item through android.media.MediaPlayer and tells listeners only of play state
 * changes and errors, while Media3's ExoPlayer also sends track, parameter and metadata callbacks,
 * which this stub never does.
 */
public interface ExoPlayer extends Player {
    /** Where the video is drawn (PlayerView hands its surface over). */
    void setVideoSurfaceHolder(SurfaceHolder holder);

    final class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public ExoPlayer build() {
            return new MediaPlayerExoPlayer(context);
        }
    }

    /** One media item played by android.media.MediaPlayer. */
    final class MediaPlayerExoPlayer implements ExoPlayer {
        private final Context context;
        private final List<Listener> listeners = new ArrayList<>();
        private MediaPlayer mediaPlayer;
        private MediaItem mediaItem;
        private SurfaceHolder surfaceHolder;
        private boolean playWhenReady;
        private boolean prepared;
        private boolean playing;
        private long startPositionMs;

        MediaPlayerExoPlayer(Context context) {
            this.context = context;
        }

        /**
         * Media3's setMediaItem resets the position to the item's default; this stub keeps an
         * earlier seekTo position and applies it after preparing.
         */
        @Override
        public void setMediaItem(MediaItem item) {
            releasePlayer();
            mediaItem = item;
        }

        @Override
        public void prepare() {
            if (mediaItem == null || mediaPlayer != null) return;
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            try {
                player.setDataSource(context, mediaItem.uri);
                if (surfaceHolder != null) player.setDisplay(surfaceHolder);
                player.setOnPreparedListener(mp -> {
                    prepared = true;
                    if (startPositionMs > 0) mp.seekTo((int) startPositionMs);
                    if (playWhenReady) start();
                });
                player.setOnCompletionListener(mp -> setPlaying(false));
                player.setOnErrorListener((mp, what, extra) -> {
                    // The code is MediaPlayer's what (0 after a setup exception), not a Media3
                    // PlaybackException ERROR_CODE constant.
                    notifyError(new PlaybackException("MediaPlayer error " + what, null, what));
                    return true;
                });
                player.prepareAsync();
            } catch (Exception e) {
                notifyError(new PlaybackException(e.getMessage(), e, 0));
            }
        }

        @Override
        public void play() {
            setPlayWhenReady(true);
        }

        @Override
        public void pause() {
            setPlayWhenReady(false);
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            this.playWhenReady = playWhenReady;
            if (!prepared) return;
            if (playWhenReady) {
                start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlaying(false);
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        /**
         * mediaItemIndex is ignored in this stub; Media3 seeks to that item.
         */
        @Override
        public void seekTo(int mediaItemIndex, long positionMs) {
            startPositionMs = positionMs;
            if (prepared) mediaPlayer.seekTo((int) positionMs);
        }

        @Override
        public long getCurrentPosition() {
            return prepared ? mediaPlayer.getCurrentPosition() : startPositionMs;
        }

        @Override
        public int getCurrentMediaItemIndex() {
            return 0;
        }

        @Override
        public Timeline getCurrentTimeline() {
            return new Timeline(mediaItem == null ? 0 : 1);
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public void setVideoSurfaceHolder(SurfaceHolder holder) {
            surfaceHolder = holder;
            if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
        }

        @Override
        public void release() {
            releasePlayer();
            listeners.clear();
        }

        private void start() {
            mediaPlayer.start();
            setPlaying(true);
        }

        private void releasePlayer() {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            prepared = false;
            setPlaying(false);
        }

        private void setPlaying(boolean isPlaying) {
            if (playing == isPlaying) return;
            playing = isPlaying;
            for (Listener listener : new ArrayList<>(listeners)) listener.onIsPlayingChanged(isPlaying);
        }

        private void notifyError(PlaybackException error) {
            for (Listener listener : new ArrayList<>(listeners)) listener.onPlayerError(error);
        }
    }
}
