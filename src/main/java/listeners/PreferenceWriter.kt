/*
 * Writes one boolean to a named preferences file; apply() saves it asynchronously.
 */
package listeners

import android.content.Context

object PreferenceWriter {
    @JvmStatic
    fun putBoolean(context: Context, file: String, mode: Int, key: String, value: Boolean) {
        context.getSharedPreferences(file, mode).edit().putBoolean(key, value).apply()
    }
}
