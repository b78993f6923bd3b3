/*
 * When ActivityPauseTask's delayed post fires, this does no work itself; it posts an
 * IndexedRunnable wrapping itself, with index 6, to the host's scheduler.
 */
package app.measurement;

import ads.IndexedRunnable;
import ads.ScheduledTaskHolder;

public final class DelayedRunnable implements Runnable {
    public final ScheduledTaskHolder owner;
    public final long startTime;
    public final long endTime;

    public DelayedRunnable(ScheduledTaskHolder scheduledTaskHolder, long startTime, long endTime) {
        this.owner = scheduledTaskHolder;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final void run() {
        WorkScheduler scheduler = ((AppContext) ((MeasurementHost) owner.host).context).getScheduler();
        IndexedRunnable task = new IndexedRunnable(this, 6);
        scheduler.post(task);
    }
}
