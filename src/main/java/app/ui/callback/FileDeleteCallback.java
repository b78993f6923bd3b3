/*
 * Two callbacks that share one target field. As a listener event, it passes a PlaybackInfo's
 * suppression reason to a Player.Listener. As a task continuation, it deletes the file of a
 * successfully produced report. The target's type must match the method called, or the cast
 * throws.
 */
package app.ui.callback;

import java.io.File;
import java.util.Objects;

import media.Player;
import playerutil.ListenerSet;
import reports.ReportFile;
import reports.ReportingCoordinator;
import tasks.Continuation;
import tasks.Task;

public final class FileDeleteCallback implements ListenerSet.Event, Continuation {
    
    public final Object target;
    
    public FileDeleteCallback(Object target) {
        this.target = target;
    }

    @Override
    public void invoke(Object listener) {
        PlaybackInfo playbackInfo = (PlaybackInfo) this.target;
        ((Player.Listener) listener).onPlaybackSuppressionReasonChanged(playbackInfo.playbackSuppressionReason);
    }

    @Override
    public Object then(Task task) {
        ReportingCoordinator coordinator = (ReportingCoordinator) this.target;
        Objects.requireNonNull(coordinator);
        boolean succeeded;
        // Any successful task returns true, whether or not the file was deleted; a failed task
        // returns false and no file is touched.
        if (task.isSuccessful()) {
            ReportFile report = (ReportFile) task.getResult();
            report.getSessionId();
            File file = report.getFile();
            if (file.delete()) {
                file.getPath();
            } else {
                file.getPath();
            }

            succeeded = true;
        } else {
            task.getException();
            succeeded = false;
        }

        return succeeded;
    }
}
