package prefs;

import android.content.Context;

public final class PrefsReader {
    private PrefsReader() {
    }

    /**
     * Reads an int of the preferences file; bit 1 of mask means the caller left defaultValue out,
     * which is then 0.
     */
    public static int readInt(Context context, String file, int mode, String key, int defaultValue, int mask) {
        // With bit 1 set the passed default is ignored, e.g. mask 1 and default 5 read with
        // default 0.
        if ((mask & 1) != 0) {
            defaultValue = 0;
        }
        return context.getSharedPreferences(file, mode).getInt(key, defaultValue);
    }
}
