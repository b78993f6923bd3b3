/*
 * Caches one long preference. The first get reads it, falling back to its default, and later gets
 * return the cached copy.
 */
package app.measurement;

import android.content.SharedPreferences;

import common.Checks;

/**
 * Simple number preferences.
 */
public final class LongPreference {
    public final long defaultValue;
    public final String key;
    public final PreferenceStore owner;
    public long cachedValue;
    public boolean loaded;

    public LongPreference(PreferenceStore owner, String key, long defaultValue) {
        this.owner = owner;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final long get() {
        if (!loaded) {
            loaded = true;
            cachedValue = owner.getPreferences().getLong(key, defaultValue);
        }
        return cachedValue;
    }

    public final void set(long value) {
        SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.putLong(key, value);
        edit.apply();
        // loaded is left as it is. If set comes before any get, that first get rereads the key,
        // which already holds the new value because apply updates memory at once.
        cachedValue = value;
    }
}
