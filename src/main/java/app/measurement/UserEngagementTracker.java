package app.measurement;

import android.os.Bundle;

import common.FlagLoader;

/**
 * Measures how long the current screen has been in front of the user and reports it as an
 * engagement event, restarting a one-hour timer after each record.
 */
public final class UserEngagementTracker
{
    public final ActivityLifecycleTracker host;

    /**
     * Rescheduled on every recorded engagement, so it fires only after an hour with nothing
     * recorded.
     */
    public final DelayedRunnable timer;
    public long startTime;
    /**
     * Unlike startTime, this moves only when an event is actually logged, so logged durations
     * never overlap.
     */
    public long lastEventTime;

    public UserEngagementTracker(final ActivityLifecycleTracker tracker)
    {
        host = tracker;
        timer = new EngagementTimer(this, (AppContext) tracker.app);
        // Both marks start at the same elapsed-realtime reading, so the first duration counts from
        // construction.
        lastEventTime = startTime = ((AppContext) tracker.app).clock.elapsedRealtime();
    }

    /**
     * Calculates the time the user spent on the current screen
     * and logs it as an "_e" event.
     *
     * @param start True to record even if the screen was exposed for less than 1000 ms.
     * @param stop  True to measure from the start time without logging the event.
     * @param time  The current time.
     * @return False if the exposure was too short to be recorded.
     */
    public final boolean recordEngagement(boolean start, boolean stop, long time) {
        // Must run on the host's thread after initialization, since the start and last-event
        // fields are updated here without locking.
        host.verifyThread();
        host.verifyInitialized();
        FlagLoader.load();
        // With the check flag on, the last engagement time is stored only while the app reports
        // itself active. With it off, it is always stored.
        if (((AppContext)host.app).config.getBoolean(null, MeasurementFlags.ENGAGEMENT_TIME_CHECK)) {
            if (((AppContext)host.app).isActive()) {
                ((AppContext)host.app).getPreferences().lastEngagementTime.set(((AppContext)host.app).clock.currentTimeMillis());
            }
        }
        else {
            ((AppContext)host.app).getPreferences().lastEngagementTime.set(((AppContext)host.app).clock.currentTimeMillis());
        }
        // Screen exposure since the last record. For example, startTime 10000 and time 10600 give
        // 600 ms, which is dropped unless start is true.
        long time2 = time - startTime;
        if (!start && time2 < 1000L) {
            ((AppContext)host.app).getLogger().verbose.log("Screen exposed for less than 1000 ms. Event not sent. time", time2);
            // startTime is left unchanged here, so a later call still measures from the same
            // point.
            return false;
        }
        if (!stop) {
            // The logged duration counts from the last logged event, not from startTime. With
            // lastEventTime 4000 and time 9000, _et is 5000.
            time2 = time - lastEventTime;
            lastEventTime = time;
        }
        ((AppContext) host.app).getLogger().verbose.log("Recording user engagement, ms", time2);
        final Bundle parameters = new Bundle();
        parameters.putLong("_et", time2);
        boolean enabled = ((AppContext) host.app).config.isFeatureEnabled();
        // Default parameters are merged into the bundle alongside _et. The argument passed is the
        // inverse of the feature flag.
        BundleUtils.putParameters(((AppContext) host.app).getParameterSource().getParameters(!enabled), parameters, true);
        if (!stop) {
            ((AppContext) host.app).getEventLogger().logEvent("auto", "_e", parameters);
        }
        // Advanced even when stop suppresses logging, so the next exposure is measured from here.
        startTime = time;
        // restart the timer with a one hour delay
        timer.cancel();
        timer.schedule(3600000L);
        return true;
    }
}
