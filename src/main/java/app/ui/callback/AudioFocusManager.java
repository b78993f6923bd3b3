/*
 * Requests and releases Android audio focus for a player, and turns focus changes into player
 * commands and a volume multiplier. The player calls setAudioAttributes and then updateAudioFocus
 * with its play-when-ready flag and playback state. That call either abandons focus or requests
 * it, through AudioFocusRequest on API 26+ or through the stream-type call below that level.
 * Platform callbacks reach FocusChangeListener, which posts a FocusChangeTask to the given
 * Handler; that task drives setFocusState, notifyPlayerFocusChange and abandonAudioFocus. All
 * paths share focusState: 0 none, 1 held, 2 paused by a transient loss, 3 ducked.
 */
package app.ui.callback;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

import media.AudioAttributes;
import playerutil.Util;

public final class AudioFocusManager {
    /**
     * Volume scale used only in state 3; a player volume of 0.5 becomes 0.5 * 0.2 = 0.1.
     */
    private static final float VOLUME_MULTIPLIER_DUCK = 0.2F;
    private static final float VOLUME_MULTIPLIER_DEFAULT = 1.0F;
    public final AudioManager audioManager;
    public final FocusChangeListener focusChangeListener;
    public AudioFocusCallback listener;
    public AudioAttributes audioAttributes;
    /**
     * The constructor sets it to 0, and after that only setFocusState changes it.
     */
    public int focusState;
    /**
     * setAudioAttributes sets it to 1 when attributes are present and to 0 when they are null.
     * With 0, updateAudioFocus abandons focus before any request is built, which is why the
     * requireNonNull checks on the attributes hold.
     */
    public int focusGain;
    public float volumeMultiplier = 1.0F;
    /**
     * Built on the first API 26+ request, then reused for each later request and for abandoning.
     */
    public AudioFocusRequest audioFocusRequest;

    public AudioFocusManager(Context context, Handler handler, AudioFocusCallback callback) {
        // The application context is used, and the passed context itself is not stored.
        AudioManager manager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        Objects.requireNonNull(manager);
        this.audioManager = manager;
        this.listener = callback;
        this.focusChangeListener = new FocusChangeListener(handler);
        this.focusState = 0;
    }

    public final void abandonAudioFocus() {
        // With state 0 there is nothing to release, and the state change is skipped too.
        if (this.focusState != 0) {
            if (Util.SDK_INT >= 26) {
                AudioFocusRequest request = this.audioFocusRequest;
                if (request != null) {
                    // On API 26+ focus is released with the same request object it was gained
                    // with; if none was built, no platform call is made.
                    this.audioManager.abandonAudioFocusRequest(request);
                }
            } else {
                this.audioManager.abandonAudioFocus(this.focusChangeListener);
            }

            // Going back to 0 also restores the volume multiplier to 1.0 if it was ducked.
            this.setFocusState(0);
        }
    }

    /**
     * The callback must be a SaveImageCoroutine.ComponentListener or the cast throws. The player
     * re-evaluates its current play-when-ready value with the given command: FocusChangeTask
     * passes 1 after a gain, 0 after a transient loss and -1 after a loss.
     */
    public final void notifyPlayerFocusChange(int focusChange) {
        AudioFocusCallback callback = this.listener;
        if (callback != null) {
            SaveImageCoroutine.ComponentListener componentListener = (SaveImageCoroutine.ComponentListener) callback;
            boolean playWhenReady = componentListener.owner.getPlayWhenReady();
            componentListener.owner.updatePlayWhenReady(playWhenReady, focusChange,
                    SaveImageCoroutine.getPlayWhenReadyChangeReason(playWhenReady, focusChange));
        }
    }

    public void setAudioAttributes(AudioAttributes attributes) {
        // Equal attributes change nothing, so focusGain keeps its value.
        if (!Util.areEqual(this.audioAttributes, attributes)) {
            this.audioAttributes = attributes;
            this.focusGain = attributes == null ? 0 : 1;
        }
    }

    /**
     * Only a real state change recomputes the multiplier, and renderers get a message only when
     * the multiplier itself changes. Going from 1 to 2 keeps 1.0 and sends nothing. Entering 3
     * drops it to 0.2 and sends volume times 0.2 through sendRendererMessage(1, 2, ...).
     */
    public final void setFocusState(int focusState) {
        if (this.focusState != focusState) {
            this.focusState = focusState;
            float multiplier;
            if (focusState == 3) {
                multiplier = VOLUME_MULTIPLIER_DUCK;
            } else {
                multiplier = VOLUME_MULTIPLIER_DEFAULT;
            }

            if (this.volumeMultiplier != multiplier) {
                this.volumeMultiplier = multiplier;
                AudioFocusCallback callback = this.listener;
                if (callback != null) {
                    SaveImageCoroutine player = ((SaveImageCoroutine.ComponentListener) callback).owner;
                    player.sendRendererMessage(1, 2, player.volume * player.audioFocusManager.volumeMultiplier);
                }

            }
        }
    }

    /**
     * Returns 1 or -1. Focus is abandoned when playbackState is 1 or focusGain is 0, and the
     * result then only mirrors playWhenReady. Otherwise a false playWhenReady returns -1 and
     * leaves focus alone, and state 1 returns 1 at once. Any other state, such as 2 after a
     * transient loss, requests focus again: a grant sets state 1 and returns 1, a refusal sets
     * state 0 and returns -1.
     */
    public int updateAudioFocus(boolean playWhenReady, int playbackState) {
        int result = 1;
        int shouldAbandon;
        if (playbackState != 1 && this.focusGain == 1) {
            shouldAbandon = 0;
        } else {
            shouldAbandon = 1;
        }

        if (shouldAbandon != 0) {
            this.abandonAudioFocus();
            return !playWhenReady ? -1 : result;
        }

        int command = -1;
        if (playWhenReady) {
            if (this.focusState != 1) {
                int requestResult;
                if (Util.SDK_INT >= 26) {
                    if (this.audioFocusRequest == null) {
                        AudioFocusRequest.Builder builder;
                        if (this.audioFocusRequest == null) {
                            builder = new AudioFocusRequest.Builder(this.focusGain);
                        } else {
                            builder = new AudioFocusRequest.Builder(this.audioFocusRequest);
                        }

                        boolean willPauseWhenDucked;
                        // Content type 1 asks the platform to pause this request instead of
                        // ducking it, which matches how FocusChangeTask handles -3 for that
                        // content type.
                        if (this.audioAttributes != null && this.audioAttributes.contentType == 1) {
                            willPauseWhenDucked = true;
                        } else {
                            willPauseWhenDucked = false;
                        }

                        AudioAttributes attributes = this.audioAttributes;
                        Objects.requireNonNull(attributes);
                        this.audioFocusRequest = builder.setAudioAttributes(attributes.getPlatformAttributes().audioAttributes).setWillPauseWhenDucked(willPauseWhenDucked).setOnAudioFocusChangeListener(this.focusChangeListener).build();
                    }

                    requestResult = this.audioManager.requestAudioFocus(this.audioFocusRequest);
                } else {
                    AudioManager manager = this.audioManager;
                    FocusChangeListener changeListener = this.focusChangeListener;
                    AudioAttributes attributes = this.audioAttributes;
                    Objects.requireNonNull(attributes);
                    // Below API 26 the request uses a stream type derived from the attributes'
                    // usage and the same listener object, and abandonAudioFocus later passes that
                    // listener to release focus.
                    requestResult = manager.requestAudioFocus(changeListener, Util.getStreamTypeForUsage(attributes.usage), this.focusGain);
                }

                // 1 is AudioManager's granted result; every other value is treated as a refusal.
                if (requestResult == 1) {
                    this.setFocusState(1);
                } else {
                    this.setFocusState(0);
                    result = -1;
                }
            }
            command = result;
        }

        return command;
    }

    public interface AudioFocusCallback {
    }

    public class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        public final Handler handler;
        
        final AudioFocusManager owner;

        public FocusChangeListener(Handler handler) {
            this.owner = AudioFocusManager.this;
            this.handler = handler;

        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Posting runs each FocusChangeTask on the handler's thread, so focus state changes
            // there and not on the platform caller's thread.
            handler.post(new FocusChangeTask(this, focusChange));
        }
    }
}
