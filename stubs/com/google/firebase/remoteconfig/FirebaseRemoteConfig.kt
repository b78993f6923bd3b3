// Stand-in for com.google.firebase:firebase-config (FirebaseRemoteConfig), which no registry here
// serves. It answers from the values it holds: none by default, so the app's own defaults apply.
// Values for a run come from a properties file named by the system property "remoteconfig.file"
// (read on first use); a test's setValues() puts its own values over them.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties

class FirebaseRemoteConfig private constructor() {
    /** The run's values (the properties file), held from the first use on, as a fetched config. */
    private val runValues = LinkedHashMap<String, String>()
    private val values = LinkedHashMap<String, String>()

    init {
        System.getProperty("remoteconfig.file")?.let { path ->
            val properties = Properties()
            File(path).reader().use { properties.load(it) }
            properties.stringPropertyNames().forEach { runValues[it] = properties.getProperty(it) }
        }
    }

    val all: Map<String, FirebaseRemoteConfigValue>
        get() = (runValues + values).mapValues { FirebaseRemoteConfigValue(it.value) }

    fun getString(key: String): String = values[key] ?: runValues[key] ?: ""

    /**
     * Ignores the settings; the library applies them, such as the minimum fetch interval.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Nothing to fetch: the held values are the active ones. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    /** Replaces a test's own values; the run's values stay under them. */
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
