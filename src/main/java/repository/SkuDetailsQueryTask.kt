/*
 * Turns a callback-based SKU details query into a suspend call: a listener completes a
 * CompletableDeferred, and every outcome (client not ready, missing SKU type, missing list,
 * submitted query, timeout or failed submission) reports through that same listener. invoke
 * suspends on await until the first completion. Later reports are ignored, because complete
 * returns false once the deferred is done.
 */
package repository

import android.text.TextUtils
import billing.SkuDetailsResult
import billing.SkuHolder
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.BillingHelper
import com.android.billingclient.api.Results
import com.android.billingclient.api.SkuDetailsQuery
import com.android.billingclient.api.SkuDetailsResponseListener
import com.android.billingclient.api.SkuItem
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class SkuDetailsQueryTask(
    private val repository: SubscriptionRepository,
    private val request: SkuHolder
) {
    suspend operator fun invoke(): SkuDetailsResult? {
        // Returns null without querying when the repository has no billing client.
        val billingClient = repository.billingClient ?: return null
        val result = CompletableDeferred<SkuDetailsResult>()
        val callback = SkuDetailsResponseListener { billingResult, list -> result.complete(SkuDetailsResult(billingResult, list)) }
        if (!(billingClient as BillingClientImpl).isReady()) {
            callback.onSkuDetailsResponse(Results.SERVICE_DISCONNECTED, null)
        } else {
            val sku = request.name
            val list = request.items
            // An empty or null type name is rejected before any item is built.
            if (TextUtils.isEmpty(sku)) {
                BillingHelper.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.")
                callback.onSkuDetailsResponse(Results.SKU_TYPE_NOT_SET, null)
            } else if (list == null) {
                BillingHelper.logWarn("BillingClient", "Please fix the input params. The list of SKUs can't be empty - set SKU list or SkuWithOffer list.")
                callback.onSkuDetailsResponse(Results.SKU_LIST_NOT_SET, null)
            } else {
                val skuItemList = ArrayList<SkuItem>()
                // An empty SKU string throws instead of reporting through the callback, so the
                // exception escapes invoke.
                for (skuWrapper in list as List<String>) {
                    val builder = SkuItem.Builder()
                    builder.B = skuWrapper
                    if (!TextUtils.isEmpty(skuWrapper)) {
                        skuItemList.add(SkuItem(builder.B as String))
                    } else {
                        throw IllegalArgumentException("SKU must be set.")
                    }
                }
                // The query is submitted with a 30000 ms timeout whose action reports TIMEOUT
                // through the same listener.
                val currentSkuDetailsQueryTask =
                    (billingClient as BillingClientImpl).submitTask(
                        SkuDetailsQuery(
                            billingClient,
                            sku,
                            skuItemList,
                            callback
                        ), 30000, { callback.onSkuDetailsResponse(Results.TIMEOUT, null) }, billingClient.mainHandler
                    )
                // When submitTask returns null, the current connection state result is reported so
                // that await does not wait forever.
                if (currentSkuDetailsQueryTask == null) {
                    callback.onSkuDetailsResponse(
                        (billingClient as BillingClientImpl).connectionStateResult(),
                        null
                    )
                }
            }
        }
        return result.await()
    }
}
