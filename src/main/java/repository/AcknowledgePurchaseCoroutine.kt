package repository

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository
import billing.a_2
import billing.c_2
import billing.d_2
import billing.f0_2
import billing.j_2
import billing.p0_2
import billing.q0_2

suspend fun acknowledgePurchase(
    purchaseToken: String?,
    repository: SubscriptionRepository
): Boolean {

    if (purchaseToken == null) {
        throw IllegalArgumentException("Purchase token must be set")
    }

    val params = a_2()

    params.a = purchaseToken

    // A missing billing client is reported as not acknowledged instead of throwing.
    val client = repository.billingClient ?: return false

    val deferredResult = CompletableDeferred<j_2>()
    val listener = d_2(deferredResult)
    val clientImpl = client as c_2
    // Each early check completes the deferred with a fixed result. When h1 accepts the request,
    // the listener completes it later, with a 30000 ms limit.
    when {
        !clientImpl.j0() -> deferredResult.complete(f0_2.l)
        TextUtils.isEmpty(params.a) -> deferredResult.complete(f0_2.i)
        !clientImpl.N -> deferredResult.complete(f0_2.b)
        clientImpl.h1(
            p0_2(clientImpl, params, listener, 0), 30000L,
            q0_2(listener, 0), clientImpl.d1()
        ) == null -> deferredResult.complete(clientImpl.f1())
    }

    // Result code 0 is the only outcome treated as success.
    return deferredResult.await().a == 0
}
