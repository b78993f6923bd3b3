/*
 * Reads Firebase Remote Config keys and turns their JSON strings into typed settings with Gson,
 * falling back to built-in defaults or null when a key is missing or cannot be parsed. fetch sets
 * the fetch interval from the CONFIG key, fetches and activates values, then records ad-related
 * user properties in Analytics. Premium plans and home services are parsed once, on first access,
 * and kept for the life of the process, so a later fetch does not change them. Every other getter
 * parses again on each call. Ad configs come back only while isAdsEnabled holds.
 */
package repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.ktx.remoteConfig
import common.convertSnapService
import common.orFalse
import kotlinx.coroutines.tasks.await
import listeners.AdsRemovalState
import model.AnimeTransformConfig
import model.HomeServices
import ixvelio.app.remove.data.AppOpenAdsConfig
import ixvelio.app.remove.data.AvailableTiersConfig
import ixvelio.app.remove.data.EnhanceImageConfig
import ixvelio.app.remove.data.FetchConfig
import ixvelio.app.remove.data.InterstitialAdsConfig
import ixvelio.app.remove.data.NativeAdsConfig
import ixvelio.app.remove.data.PremiumPlan
import ixvelio.app.remove.data.RemoveBgConfig
import ixvelio.app.remove.data.RemoveObjectConfig
import ixvelio.app.remove.data.RestorationConfig
import ixvelio.app.remove.data.RestyleConfig
import ixvelio.app.remove.data.ServicesConfig
import ixvelio.app.remove.data.ZalvoNorConfig
import ixvelio.app.remove.data.UserPropertyConfig
import ixvelio.app.remove.data.VersionConfig
import timber.log.Timber
import util.isSupported
import util.parseVersion
import java.util.concurrent.TimeUnit

object RemoteConfigRepository {

    private val parser = Gson()


    /**
     * Captured once when the object initializes, so it holds only the values active at that
     * moment.
     */
    private val remoteConfigDefaults: Map<String, FirebaseRemoteConfigValue> = Firebase.remoteConfig.all


    /**
     * Parsed on the first call to getPremiumPlans. Malformed JSON gives null, and that null is
     * cached like a real result.
     */
    private val premiumPlansLazy = lazy {
        val json = Firebase.remoteConfig.getString("PREMIUM_PLANS")
        try {
            parser.fromJson<List<PremiumPlan>>(json, object : TypeToken<List<PremiumPlan>>() {}.type)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A missing or unparsable SERVICES_CONFIG, or one without a service list, falls back to
     * ServicesConfig.default. Each banner, selector and popup list keeps only entries that also
     * appear in availableServices and pass isSupported, and then maps them through
     * convertSnapService. For example, a supported banner entry that is absent from
     * availableServices is dropped.
     */
    private val servicesLazy = lazy {
        val servicesConfig = try {
            val remoteServicesConfig = requireNotNull(
                getRemoteValue(
                    json = Firebase.remoteConfig.getString("SERVICES_CONFIG"),
                    target = ServicesConfig::class.java
                )
            )
            // Gson can leave a non-null Kotlin field null when the JSON lacks it. This check sends
            // that case to the default instead.
            checkNotNull(remoteServicesConfig.availableServices)
            remoteServicesConfig
        } catch (e: Exception) {
            ServicesConfig.default
        }

        HomeServices(
            servicesConfig.availableServices.filter { it.isSupported() },
            servicesConfig.homeTopBannerServices
                .filter(servicesConfig.availableServices::contains)
                .filter { it.isSupported() }
                .map(::convertSnapService),
            servicesConfig.homeSelectorServices
                .filter(servicesConfig.availableServices::contains)
                .filter { it.isSupported() }
                .map(::convertSnapService),
            servicesConfig.savedSuccessPopupServices
                .filter(servicesConfig.availableServices::contains)
                .filter { it.isSupported() }
                .map(::convertSnapService)
        )
    }


    /**
     * Any parse failure becomes null, and Gson also returns null for an empty string, so each
     * caller supplies its own fallback.
     */
    fun <T> getRemoteValue(json: String, target: Class<T>): T? {
        return try {
            parser.fromJson(json, target)
        } catch (e: Exception) {
            null
        }
    }


    /**
     * The minimum fetch interval comes from the currently active CONFIG value, and 0 hours when
     * that value is absent, which allows a fetch on every call. The code waits for the settings to
     * apply, then fetches and activates, and only then logs ad status. Failures are logged and
     * swallowed, so earlier or default values stay in effect.
     */
    suspend fun fetch() {

        try {
            val config = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().apply {
                setMinimumFetchIntervalInSeconds(
                    TimeUnit.HOURS.toSeconds(
                        getFetchConfig().fetchIntervalInHours ?: 0L
                    )
                )
            }.build()
            config.setConfigSettingsAsync(configSettings).await()
            config.fetchAndActivate().await()
            logAdsStatus()
        } catch (e: Exception) {
            Timber.e(e)
            val message = "Something went wrong when setting up firebase, reason ${e.message}"
            // A second log entry under the LogService tag carries only the message, without the
            // throwable.
            Timber.tag("LogService").e(null as Throwable?, message)
        }
    }


    fun getAnimeTransformConfig(): AnimeTransformConfig = getRemoteValue(
        json = Firebase.remoteConfig.getString("ANIME_TRANSFORM_CONFIG"),
        target = AnimeTransformConfig::class.java
    ) ?: AnimeTransformConfig(
        1280L,
        listOf("super", "simple"),
        false,
        "inter"
    )

    /**
     * When ads are disabled the key is not read at all, and null is returned, the same as for a
     * missing key.
     */
    fun getAppOpenAdsConfig(): AppOpenAdsConfig? = if (isAdsEnabled()) getRemoteValue(
        json = Firebase.remoteConfig.getString("APP_OPEN_ADS"),
        target = AppOpenAdsConfig::class.java
    ) else null

    fun getServices(): HomeServices = servicesLazy.value

    fun getAvailableTiersConfig() = getRemoteValue(
        json = Firebase.remoteConfig.getString("AVAILABLE_TIERS"),
        target = AvailableTiersConfig::class.java
    ) ?: AvailableTiersConfig.defaultConfig

    fun getEnhanceImageConfig() = getRemoteValue(
        json = Firebase.remoteConfig.getString("ENHANCE_IMAGE_CONFIG"),
        target = EnhanceImageConfig::class.java
    ) ?: EnhanceImageConfig.defaultConfig

    fun getFetchConfig(): FetchConfig =
        getRemoteValue(
            json = Firebase.remoteConfig.getString("CONFIG"),
            target = FetchConfig::class.java
        ) ?: FetchConfig.defaultConfig


    fun getInterstitialAdsConfig(): InterstitialAdsConfig? = if (isAdsEnabled()) getRemoteValue(
        json = Firebase.remoteConfig.getString("INTERSTITIAL_ADS"),
        target = InterstitialAdsConfig::class.java
    ) else null

    fun getNativeAdsConfig(): NativeAdsConfig? = if (isAdsEnabled()) getRemoteValue(
        json = Firebase.remoteConfig.getString("NATIVE_ADS"),
        target = NativeAdsConfig::class.java
    ) else null

    fun getPremiumPlans(): List<PremiumPlan>? = premiumPlansLazy.value

    fun getRemoveBgConfig(): RemoveBgConfig = getRemoteValue(
        json = Firebase.remoteConfig.getString("REMOVE_BACKGROUND_CONFIG"),
        target = RemoveBgConfig::class.java
    )
        ?: RemoveBgConfig(
            Int.MAX_VALUE,
            Int.MAX_VALUE,
            "inter",
            "inter"
        )


    fun getRemoveObjectConfig(): RemoveObjectConfig = getRemoteValue(
        json = Firebase.remoteConfig.getString("REMOVE_OBJECT_CONFIG"),
        target = RemoveObjectConfig::class.java
    ) ?: RemoveObjectConfig.default

    fun getRestorationConfig(): RestorationConfig = getRemoteValue(
        json = Firebase.remoteConfig.getString("RESTORATION_CONFIG"),
        target = RestorationConfig::class.java
    ) ?: RestorationConfig(
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        "inter",
        "inter"
    )

    /**
     * Unlike most getters here, this one has no fallback, so a missing or bad key gives null.
     */
    fun getRestyleConfig() = getRemoteValue(
        json = Firebase.remoteConfig.getString("RESTYLE_IMAGE_CONFIG"),
        target = RestyleConfig::class.java
    )

    fun getZalvoNorConfig(): ZalvoNorConfig = getRemoteValue(
        json = Firebase.remoteConfig.getString("SKY_WIZARD_CONFIG"),
        target = ZalvoNorConfig::class.java
    ) ?: ZalvoNorConfig(
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        Int.MAX_VALUE,
        "inter",
        "inter"
    )


    /**
     * RemoveObjectConfig.default applies when the key fails to parse, and 1200 is used only when
     * the resulting config's standardDimension is null.
     */
    fun getStandardDimension2(): Int {
        return getRemoveObjectConfig().standardDimension ?: 1200
    }

    fun getVersionConfig(): VersionConfig? = getRemoteValue(
        json = Firebase.remoteConfig.getString("VERSION_CONFIG"),
        target = VersionConfig::class.java
    )


    /**
     * Ads stay on only when the version parsed from 3.8.0 compares at or below the one parsed from
     * VERSION_ENABLE_ADMOB, and AdsRemovalState does not report removal.
     */
    fun isAdsEnabled(): Boolean {
        val currentVersion = "3.8.0".parseVersion()
        val allowVersion = Firebase.remoteConfig.getString("VERSION_ENABLE_ADMOB").parseVersion()
        return currentVersion <= allowVersion && AdsRemovalState.isRemoved().not()
    }

    /**
     * Writes each ad flag as a "true" or "false" string, and a null config, from disabled ads or a
     * bad key, is logged as false. Then each key listed in DYNAMIC_USER_PROPERTY_KEYS_CONFIG is
     * copied from Remote Config into a user property with the same name.
     */
    fun logAdsStatus() {
        Firebase.analytics.setUserProperty("ads_enabled", "${isAdsEnabled()}")
        Firebase.analytics.setUserProperty(
            "native_ads_enabled",
            "${getNativeAdsConfig()?.enable.orFalse()}"
        )
        Firebase.analytics.setUserProperty(
            "app_open_ads_enabled",
            "${getAppOpenAdsConfig()?.enable.orFalse()}"
        )
        Firebase.analytics.setUserProperty(
            "interstitial_ads_enabled",
            "${getInterstitialAdsConfig()?.enable.orFalse()}"
        )

        // Log dynamic user property keys
        getRemoteValue(
            json = Firebase.remoteConfig.getString("DYNAMIC_USER_PROPERTY_KEYS_CONFIG"),
            target = UserPropertyConfig::class.java
        )?.keys
            ?.forEach { property ->
                val value = Firebase.remoteConfig.getString(property)
                // Keys with empty values are skipped, so a listed key that is missing from Remote
                // Config sets nothing.
                if (value.isNotEmpty()) {
                    Firebase.analytics.setUserProperty(property, value)
                }
            }
    }

}
