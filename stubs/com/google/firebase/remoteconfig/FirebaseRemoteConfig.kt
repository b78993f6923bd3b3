// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no registry here
// serves. It answers from the values it holds: none by default, so the app's own defaults apply.
// Values for a run come from a properties file named by the system property "remoteconfig.file"
// (read on first use), or from setValues() in a test.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    private val values = LinkedHashMap<String, String>()

    init {
        System.getProperty("remoteconfig.file")?.let { path ->
            val properties = Properties()
            File(path).reader().use { properties.load(it) }
            properties.stringPropertyNames().forEach { values[it] = properties.getProperty(it) }
        }
    }

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = values.mapValues { FirebaseRemoteConfigValue(it.value) }

    fun getString(key: String): String = values[key] ?: ""

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Nothing to fetch: the held values are the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    /** Replaces the held values (a test's or a run's own config). */
    fun setValues(newValues: Map<String, String>) {
        values.clear()
        values.putAll(newValues)
    }

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig = instance ?: FirebaseRemoteConfig().also { instance = it }
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString(): String = value
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 0L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}
