/*
 * Runs when an activity pauses. It checks it is on the worker thread, logs the pause time,
 * schedules a DelayedRunnable two seconds later carrying the current clock time and that pause
 * time, and resets the engagement tracker when the config has pause tracking on.
 */
package app.measurement;

import ads.ScheduledTaskHolder;

public final class ActivityPauseTask implements Runnable {
    public final MeasurementHost owner;
    public final long timestamp;

    public ActivityPauseTask(MeasurementHost owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        MeasurementHost host = owner;
        long ts = timestamp;
        host.checkOnWorkerThread();
        host.checkInitialized();

        ((AppContext) host.context).getLogger().verbose.logValue("Activity paused, time", ts);

        // Hand the pause time to a task that runs two seconds later.
        ScheduledTaskHolder holder = host.pauseTask;
        // startTime is the clock reading taken now, while endTime is the pause timestamp this task
        // was built with.
        DelayedRunnable r = new DelayedRunnable(holder, ((AppContext) ((MeasurementHost) holder.host).context).clock.currentTimeMillis(), ts);
        holder.task = r;
        ((MeasurementHost) holder.host).handler.postDelayed(r, 2000L);

        if (((AppContext) host.context).config.isPauseTrackingEnabled()) {
            host.engagement.tracker.reset();
        }
    }
}
