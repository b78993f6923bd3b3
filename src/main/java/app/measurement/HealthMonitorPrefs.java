/*
 * Holds the three fixed preference keys of the health monitor and its interval. restart clears the
 * stored count and value and records the current time as the new start.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Checks;

public final class HealthMonitorPrefs {
    public final String countKey;
    public final PreferenceStore owner;
    public final String startKey;
    public final String valueKey;
    public final long intervalMillis;

    public HealthMonitorPrefs(PreferenceStore owner, long interval) {
        this.owner = owner;
        Checks.checkNotEmpty("health_monitor");
        // A zero or negative interval fails this argument check.
        Checks.checkArgument(interval > 0);
        this.startKey = "health_monitor:start";
        this.countKey = "health_monitor:count";
        this.valueKey = "health_monitor:value";
        this.intervalMillis = interval;
    }

    public final void restart() {
        owner.checkOnWorkerThread();
        long now = ((AppContext) owner.context).clock.currentTimeMillis();
        SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.remove(this.countKey);
        edit.remove(this.valueKey);
        edit.putLong(this.startKey, now);
        // apply writes to disk asynchronously but updates the in-memory preferences at once.
        edit.apply();
    }
}
