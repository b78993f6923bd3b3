package prefs;

import android.content.Context;

/** Reads of the app's preference files. */
public final class PrefsUtils {
    private PrefsUtils() {
    }

    /** The int stored under key (defaultValue when none) plus increment; nothing is written. */
    public static int readIncrementedInt(Context context, String file, int mode, String key, int defaultValue, int increment) {
        // The sum wraps on overflow: Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE.
        return context.getSharedPreferences(file, mode).getInt(key, defaultValue) + increment;
    }
}
