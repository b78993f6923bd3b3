/*
 * Runs on the audio focus handler's thread and applies one platform focus change to its
 * AudioFocusManager, using Android's codes: 1 gain, -1 loss, -2 transient loss, -3 transient loss
 * that allows ducking. Any other code is only logged.
 */
package app.ui.callback;

import java.util.Objects;

import logging.LogHelper;
import media.AudioAttributes;

public final class FocusChangeTask implements Runnable {
    
    public final AudioFocusManager.FocusChangeListener listener;
    
    public final int focusChange;
    
    public FocusChangeTask(AudioFocusManager.FocusChangeListener listener, int focusChange) {
        this.listener = listener;
        this.focusChange = focusChange;
    }

    @Override
    public final void run() {
        AudioFocusManager.FocusChangeListener focusListener = this.listener;
        int change = this.focusChange;
        AudioFocusManager manager = focusListener.owner;
        Objects.requireNonNull(manager);
        // -2 always pauses: the player gets command 0 and the state becomes 2. -3 pauses the same
        // way only for content type 1; any other content ducks to state 3, which lowers volume to
        // 0.2 without a player notification.
        if (change != -3 && change != -2) {
            if (change != -1) {
                if (change != 1) {
                    LogHelper.warnWithValue("Unknown focus change type: ", change, "AudioFocusManager");
                } else {
                    manager.setFocusState(1);
                    manager.notifyPlayerFocusChange(1);
                }
            } else {
                // The player gets -1 before focus is released and the state is reset to 0.
                manager.notifyPlayerFocusChange(-1);
                manager.abandonAudioFocus();
            }
        } else {
            if (change == -2) {
                change = 1;
            } else {
                AudioAttributes attributes = manager.audioAttributes;
                if (attributes != null && attributes.contentType == 1) {
                    change = 1;
                } else {
                    change = 0;
                }
            }

            if (change != 0) {
                manager.notifyPlayerFocusChange(0);
                manager.setFocusState(2);
            } else {
                manager.setFocusState(3);
            }
        }

    }
}
