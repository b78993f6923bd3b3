/*
 * Acknowledges a Play Billing purchase by its token and suspends until a BillingResult arrives,
 * returning true only when that result's response code is 0. If the client is not ready or the
 * token is blank, it builds a local non-zero result and does not call the service.
 */
package repository

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult

suspend fun acknowledgePurchase(
    purchaseToken: String?,
    repository: SubscriptionRepository
): Boolean {

    if (purchaseToken == null) {
        throw IllegalArgumentException("Purchase token must be set")
    }

    val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()

    // With no billing client yet, the function returns false instead of throwing.
    val client = repository.billingClient ?: return false

    val deferredResult = CompletableDeferred<BillingResult>()
    when {
        !client.isReady -> deferredResult.complete(BillingResult.newBuilder().setResponseCode(-1).build())
        TextUtils.isEmpty(params.purchaseToken) -> deferredResult.complete(BillingResult.newBuilder().setResponseCode(5).build())
        else -> client.acknowledgePurchase(params) { deferredResult.complete(it) }
    }

    return deferredResult.await().responseCode == 0
}
