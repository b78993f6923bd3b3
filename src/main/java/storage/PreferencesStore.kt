package storage

import android.app.Application

/** The app's preferences (file snap_edit, opened with [mode]). */
class PreferencesStore(val application: Application, val mode: Int) {
    /**
     * A getter, so each read calls getSharedPreferences again; the platform caches the instance
     * per file name.
     */
    val preferences get() = application.getSharedPreferences("snap_edit", mode)
}
