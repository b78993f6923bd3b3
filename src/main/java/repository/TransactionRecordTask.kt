/*
 * Sends a purchase token to the backend as a signed transaction record. The device id, platform,
 * token, country, Unix seconds, device model, OS version and a fixed version string are joined
 * with "|" and hashed with MD5. The same values and the signature then go to sendTransaction
 * inside safeApiCall. Exceptions thrown here are logged and not rethrown.
 */
package repository

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.network.safeApiCall
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.repository.SubscriptionRepository
import timber.log.Timber
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class TransactionRecordTask(
    private val repository: SubscriptionRepository,
    private val token: String
) {
    suspend operator fun invoke() {
        try {
            val androidId = Settings.Secure.getString(repository.context.contentResolver, "android_id")
            val countryCode = IxveLioApplication.instance
                .getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                .getString("COUNTRY_CODE", null)
            // The country stored under COUNTRY_CODE in the snap_edit preferences wins; otherwise
            // the default locale's country is used.
            val country = countryCode ?: Locale.getDefault().country
            val currentTime = System.currentTimeMillis() / 1000
            val deviceModel = Build.MODEL
            val osVersion = Build.VERSION.RELEASE
            // The signature covers these fields in this exact order. The call below passes the
            // same values plus a 0 that is not signed.
            val signData = listOf(
                androidId,
                "android",
                token,
                country,
                currentTime,
                deviceModel,
                osVersion,
                "3.8.0"
            ).joinToString("|")
            // MD5 hex of the joined fields, left-padded to 32 characters
            val signature = BigInteger(1, MessageDigest.getInstance("MD5").digest(signData.toByteArray()))
                .toString(16)
                .padStart(32, '0')
            safeApiCall {
                repository.call.sendTransaction(
                    androidId,
                    "android",
                    token,
                    country,
                    currentTime,
                    deviceModel,
                    osVersion,
                    "3.8.0",
                    0,
                    signature
                )
            }
        } catch (e: Exception) {
            Timber.tag("LogService").e(e, "Unable to submit acknowledgePurchase")
            Timber.e(e)
        }
    }
}
