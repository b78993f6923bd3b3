package repository

import android.text.TextUtils
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class SkuDetailsQueryTask(
    private val repository: SubscriptionRepository,
    private val request: v5.r_2
) {
    suspend operator fun invoke(): v5.t_2? {
        val billingClient = repository.billingClient ?: return null
        val result = CompletableDeferred<v5.t_2>()
        val callback = v5.g(result)
        if (!(billingClient as v5.c_2).j0()) {
            callback.a(v5.f0_2.l, null)
        } else {
            val sku = request.a
            val list = request.b
            if (TextUtils.isEmpty(sku)) {
                ib.i.a
                callback.a(v5.f0_2.f, null)
            } else if (list == null) {
                ib.i.a
                callback.a(v5.f0_2.e, null)
            } else {
                val skuItemList = ArrayList<v5.i0_2>()
                for (skuWrapper in list as List<String>) {
                    val builder = v5.h0_2()
                    builder.B = skuWrapper
                    if (!TextUtils.isEmpty(skuWrapper)) {
                        skuItemList.add(v5.i0_2(builder.B as String))
                    } else {
                        throw IllegalArgumentException("SKU must be set.")
                    }
                }
                val currentSkuDetailsQueryTask =
                    (billingClient as v5.c_2).h1(
                        v5.n0_2(
                            billingClient,
                            sku,
                            skuItemList,
                            callback
                        ), 30000, v5.u_2(callback, 0), billingClient.d1()
                    )
                if (currentSkuDetailsQueryTask == null) {
                    callback.a(
                        (billingClient as v5.c_2).f1(),
                        null
                    )
                }
            }
        }
        return result.await()
    }
}
