/*
 * Reads and writes single values in the app's private preferences file, which each accessor takes
 * from getPreferences. Missing longs read as 0 and missing strings as null, and writes go through
 * apply(), so they are saved asynchronously.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences
import ixvelio.app.remove.IxveLioApplication

/**
 * The app's preferences file "snap_edit", the one AuthorizationAuthenticator writes the
 * refreshed token to.
 */
object SharedPrefsHelper {

    fun getPreferences(): SharedPreferences =
        IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    fun getLong(prefs: SharedPreferences, key: String): Long = prefs.getLong(key, 0L)

    fun getString(prefs: SharedPreferences, key: String): String? = prefs.getString(key, null)

    fun putString(prefs: SharedPreferences, key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    fun putLong(prefs: SharedPreferences, key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}
