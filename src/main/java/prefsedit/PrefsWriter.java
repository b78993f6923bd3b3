/*
 * Stores one int in a named preferences file, saved asynchronously through apply().
 */
package prefsedit;

import android.content.Context;

public final class PrefsWriter {
    private PrefsWriter() {
    }

    public static void putInt(Context context, String file, int mode, String key, int value) {
        context.getSharedPreferences(file, mode).edit().putInt(key, value).apply();
    }
}
