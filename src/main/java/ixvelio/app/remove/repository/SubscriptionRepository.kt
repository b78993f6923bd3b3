/*
 * Wraps a Play Billing client as a lifecycle observer: onCreate builds and connects the client,
 * and a successful setup launches the plan and purchase queries on a Default-dispatcher scope.
 * Results are published through two state flows, purchases and plans, which hold null until a
 * first value arrives. Purchase updates from billing go to processPurchases, which acknowledges
 * unacknowledged items on IO before emitting the list again. The companion functions turn the
 * client's callback queries into suspend calls through CompletableDeferred, and return empty or
 * null results when no client or connection exists.
 */
package ixvelio.app.remove.repository

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.ProductDetailsResult
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.model.PlanProduct
import app.network.ApiService
import repository.acknowledgePurchase
import subscription.FetchPlansFallbackTask
import subscription.FetchPlansTask
import subscription.PurchaseCheckTask
import repository.RefreshPurchasesTask
import repository.RemoteConfigRepository
import repository.TransactionRecordTask

class SubscriptionRepository(
  val context: Context,
  private val remoteConfig: RemoteConfigRepository,
  val call: ApiService
) : DefaultLifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {
  /**
   * Null until connectBillingClient runs and again after onDestroy; the companion functions read
   * it directly on each call.
   */
  @JvmField
  var billingClient: BillingClient? = null
  /**
   * Counts reconnects started from onBillingServiceDisconnected; no further retries are made once
   * it reaches 5.
   */
  private var reconnectAttempts = 0
  /**
   * SupervisorJob keeps one failed launch from cancelling the other coroutines started on this
   * scope.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  /**
   * Null means no result yet; processPurchases emits an empty list rather than null when billing
   * reports none.
   */
  val purchases = MutableStateFlow<List<Purchase>?>(null)
  val plans = MutableStateFlow<List<PlanProduct>?>(null)
  /**
   * Set true while a batch containing at least one unacknowledged purchase is being acknowledged.
   */
  private val purchaseInProgress = MutableStateFlow(false)
  /**
   * -1 marks the discount as not yet computed; any other value is returned unchanged by
   * getDiscountPercent.
   */
  private var cachedDiscountPercent = -1

  override fun onPurchasesUpdated(
    result: BillingResult,
    list: List<Purchase>?
  ) {
    // Code 0 is OK; any other code is only logged, and purchases is left as it was.
    if (result.responseCode == 0) {
      processPurchases(list)
    } else {
      val error = Throwable(
        "onPurchasesUpdated: ${result.responseCode} -- ${result.debugMessage}"
      )
      Timber.e(error)
    }
  }

  override fun onCreate(owner: LifecycleOwner) {
    connectBillingClient()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    if (!isBillingConnected()) return
    billingClient?.endConnection()
    billingClient = null
  }

  internal fun connectBillingClient() {
    // State 3 means the previous connection was closed
    if (billingClient == null || billingClient!!.connectionState ==
      BillingClient.ConnectionState.CLOSED
    ) {
      if (context == null) {
        throw IllegalArgumentException("Please provide a valid Context.")
      }
      // The repository is registered as the purchases listener, so purchase results come back
      // through onPurchasesUpdated.
      billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build()
    }
    // Also reached for an existing client that is not ready, so calling this again restarts the
    // connection on the same client.
    if (!isBillingConnected()) {
      billingClient?.startConnection(this)
    }
  }

  override fun onBillingSetupFinished(result: BillingResult) {
    // Both queries are launched at the same time, and neither waits for the other.
    if (result.responseCode == 0) {
      scope.launch { queryBillingPlans() }
      scope.launch { syncPurchases() }
    }
  }

  override fun onBillingServiceDisconnected() {
    // Example: after five disconnects the counter is 5, and no further startConnection is made.
    if (reconnectAttempts < 5) {
      billingClient?.startConnection(this)
      reconnectAttempts++
    }
  }

  /**
   * Once computed, the value is cached, including 0, so later changes to remote config or plans do
   * not alter it.
   */
  internal suspend fun getDiscountPercent(): Int {
    if (cachedDiscountPercent != -1) return cachedDiscountPercent
    val premiumPlans = RemoteConfigRepository.getPremiumPlans() ?: emptyList()
    // Null or empty product ids are dropped; if none remain, the discount is 0 without reading
    // plans.
    val skus = premiumPlans.map { it.productId ?: "" }.filter { it.isNotEmpty() }
    if (skus.isEmpty()) {
      cachedDiscountPercent = 0
      return 0
    }
    // first() on a state flow returns the current value at once, so plans not yet fetched give
    // null and a discount of 0. Example: discounted plans at 10 and 25 percent give 25.
    val fetchedPlans = plans.first()
    cachedDiscountPercent = if (fetchedPlans != null) {
      var maxPercent = 0
      for (plan in fetchedPlans.filter { plan -> plan.isDiscounted() }) {
        val percent = plan.discountPercent()
        if (percent > maxPercent) maxPercent = percent
      }
      maxPercent
    } else {
      0
    }
    return cachedDiscountPercent
  }

  internal fun processPurchases(currentPurchases: List<Purchase>?) {
    // A null list, or one equal to the current value, skips acknowledgment and is just emitted,
    // with null turned into an empty list.
    if ((currentPurchases == null) || (currentPurchases == purchases.value)) {
      scope.launch {
        purchases.emit(currentPurchases ?: emptyList())
      }
      return
    }
    scope.launch {
      purchaseInProgress.value = currentPurchases.any { !it.isAcknowledged }
      var productActivated = false
      // Each acknowledgment runs on IO in turn, suspending this coroutine until it finishes.
      currentPurchases
        .filter { !it.isAcknowledged }
        .forEach { purchase ->
          val token = purchase.purchaseToken
          val isAcknowledged = withContext(Dispatchers.IO) {
            acknowledgePurchase(token, this@SubscriptionRepository)
          }
          if (isAcknowledged) {
            productActivated = true
            // Only the purchase's first SKU is passed on, and it is empty if there is none.
            val productId = purchase.skus.firstOrNull().orEmpty()
            if ("PROD" == "PROD") {
              scope.launch(Dispatchers.IO) {
                TransactionRecordTask(repository = this@SubscriptionRepository, token = productId)()
              }
            }
          }
        }
      // A resync happens only if at least one acknowledgment succeeded, and it completes before
      // the list is emitted.
      if (productActivated) syncPurchases()
      purchaseInProgress.value = false
      purchases.emit(currentPurchases)
    }

  }

  internal suspend fun queryBillingPlans() {
    // When not connected, this only starts a connection and returns; plans arrive later through
    // onBillingSetupFinished.
    if (!isBillingConnected()) {
      connectBillingClient()
      return
    }
    // True only when the client is ready and reports subscriptions as supported with code 0.
    val supportsFallback = billingClient?.let { client ->
      val featureState = client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
      client.isReady && featureState.responseCode == 0
    } == true
    val fetchedPlans = coroutineScope {
      if (supportsFallback) {
        FetchPlansFallbackTask(havingBillingInfo = this@SubscriptionRepository)
      } else {
        FetchPlansTask(havingBillingInfo = this@SubscriptionRepository)
      }
    }
    plans.update { fetchedPlans }
  }

  private suspend fun syncPurchases() {
    coroutineScope {
      // The task gets this coroutineScope, so anything it launches there is awaited before
      // syncPurchases returns.
      RefreshPurchasesTask(repository = this@SubscriptionRepository, scope = this)()
    }
  }

  internal fun isBillingConnected(): Boolean {
    return billingClient?.isReady == true
  }

  /** For the premium screen's subscribe button: whether billing is connected, and a new connection. */
  fun isClientReady(): Boolean = isBillingConnected()

  fun reconnect() = connectBillingClient()

  companion object {
    suspend fun queryPurchases(
      repository: SubscriptionRepository,
      productType: String
    ): List<Purchase> {
      // Without a client, an empty list is returned and no query is made.
      val client = repository.billingClient ?: return emptyList()
      val result = CompletableDeferred<List<Purchase>>()
      // The listener completes the deferred with the list billing reports, and the billing result
      // is not used.
      client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(productType).build()) { _, purchases ->
        result.complete(purchases)
      }
      return result.await()
    }

    suspend fun queryProductDetails(
      repository: SubscriptionRepository,
      productType: String,
      productIds: List<String>
    ): ProductDetailsResult {
      // An empty id list returns at once with a default BillingResult and no details, without
      // using the client.
      return if (productIds.isEmpty()) {
        ProductDetailsResult(BillingResult(), emptyList())
      } else {
        val products = productIds.map { productId ->
          QueryProductDetailsParams.Product.newBuilder().setProductId(productId).setProductType(productType).build()
        }
        val client = repository.billingClient ?: return ProductDetailsResult(BillingResult(), emptyList())
        val result = CompletableDeferred<ProductDetailsResult>()
        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { billingResult, details ->
          result.complete(ProductDetailsResult(billingResult, details))
        }
        result.await()
      }
    }

    suspend fun isProductPurchased(
      repository: SubscriptionRepository,
      productId: String
    ): Boolean? {
      // When not connected, this starts a connection and returns null, so callers should treat
      // null as unknown rather than as false.
      return if (repository.isBillingConnected()) {
        withContext(Dispatchers.IO) {
          PurchaseCheckTask(productId = productId, repository = repository)
        }
      } else {
        repository.connectBillingClient()
        null
      }
    }
  }
}
