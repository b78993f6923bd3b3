package ixvelio.app.remove.repository

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import billing.BillingClientImpl
import billing.BillingResult
import billing.BillingSetupListener
import billing.Config
import billing.ProductDetailsResult
import billing.PurchaseListener
import billing.SkuDetailsResult
import billing.SkuHolder
import billing.ZalvoNorState
import billingclient.BillingClient
import billingutil.BillingLogger
import billingutil.ImmutableLists
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.model.PlanProduct
import app.network.ApiService
import repository.AcknowledgePurchaseCoroutine
import subscription.FetchPlansFallbackTask
import subscription.FetchPlansTask
import subscription.ProductDetailsQueryTask
import subscription.PurchaseCheckTask
import repository.RefreshPurchasesTask
import repository.RemoteConfigRepository
import repository.SkuDetailsQueryTask
import repository.TransactionRecordTask

class SubscriptionRepository(
  private val context: Context,
  private val remoteConfig: RemoteConfigRepository,
  private val call: ApiService
) : DefaultLifecycleObserver, PurchaseListener, BillingSetupListener {
  private var billingClient: BillingClient? = null
  private var reconnectAttempts = 0
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  val purchases = MutableStateFlow<List<Purchase>?>(null)
  val plans = MutableStateFlow<List<PlanProduct>?>(null)
  private val purchaseInProgress = MutableStateFlow(false)
  private var cachedDiscountPercent = -1

  override fun onPurchasesUpdated(
    result: BillingResult,
    list: List<Purchase>?
  ) {
    if (result.responseCode == 0) {
      processPurchases(list)
    } else {
      val error = Throwable(
        "onPurchasesUpdated: ${result.responseCode} -- ${result.debugMessage}"
      )
      for (tree in AppLogger.trees) {
        tree.log(6, error)
      }
    }
  }

  override fun c(owner: LifecycleOwner) {
    connectBillingClient()
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Cleanup runs only while the client reports ready; otherwise the client is kept and reused by
    // the next connect.
    if (!isBillingConnected()) return
    billingClient?.let { client ->
      (client as? BillingClientImpl)?.run {
        try {
          connectionManager.endConnection()
          serviceConnection?.apply {
            // The listener is cleared under the connection lock so a late callback cannot reach
            // this repository after teardown.
            synchronized(lock) {
              listener = null
              disconnected = true
            }
          }
          if (serviceConnection != null && serviceBinder != null) {
            BillingLogger.verbose("BillingClient", "Unbinding from service.")
            applicationContext.unbindService(serviceConnection!!)
            serviceConnection = null
          }
          serviceBinder = null
          executorService?.shutdownNow()
          executorService = null
        } catch (e: Exception) {
          // Failures during teardown are swallowed; the finally block still marks the connection
          // closed.
          BillingLogger.level
        } finally {
          // State 3 lets connectBillingClient build a fresh client instead of reusing this one.
          connectionState = 3
        }
      }
    }
    billingClient = null
  }

  private fun connectBillingClient() {
    // State 3 means the previous connection was closed
    if (billingClient == null || (billingClient as BillingClientImpl).connectionState ==
      3
    ) {
      if (context == null) {
        throw IllegalArgumentException("Please provide a valid Context.")
      }
      billingClient = BillingClientImpl(true, context, this)
    }
    if (!isBillingConnected()) {
      billingClient?.startConnection(this)
    }
  }

  override fun onBillingSetupFinished(result: BillingResult) {
    if (result.responseCode == 0) {
      scope.launch { queryBillingPlans() }
      scope.launch { syncPurchases() }
    }
  }

  override fun onBillingServiceDisconnected() {
    // Reconnection is capped at five attempts; the counter is never reset, so the cap covers the
    // repository's lifetime.
    if (reconnectAttempts < 5) {
      billingClient?.startConnection(this)
      reconnectAttempts++
    }
  }

  internal suspend fun getDiscountPercent(): Int {
    // -1 marks "not computed"; any value from 0 up, including 0, is cached for the life of this
    // repository.
    if (cachedDiscountPercent != -1) return cachedDiscountPercent
    val premiumPlans = RemoteConfigRepository.getPremiumPlans() ?: emptyList()
    // Plans with a null or empty product id are dropped; if none remain the percent is fixed at 0
    // without waiting for billing plans.
    val skus = premiumPlans.map { it.productId ?: "" }.filter { it.isNotEmpty() }
    if (skus.isEmpty()) {
      cachedDiscountPercent = 0
      return 0
    }
    // Suspends until the first emission; because the flow starts at null, this can return
    // immediately with null and cache 0.
    val fetchedPlans = plans.first()
    cachedDiscountPercent = if (fetchedPlans != null) {
      var maxPercent = 0
      // The result is the largest discount among discounted plans, e.g. plans at 10 and 25 percent
      // give 25; no discounted plans gives 0.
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

  private fun processPurchases(currentPurchases: List<Purchase>?) {
    // A null list or one equal to the current value is emitted as-is (null becomes empty) with no
    // acknowledgement pass, so repeated callbacks with the same list never re-acknowledge.
    if ((currentPurchases == null) || (currentPurchases == purchases.value)) {
      scope.launch {
        purchases.emit(currentPurchases ?: emptyList())
      }
      return
    }
    scope.launch {
      // Raised before acknowledging and cleared only after the follow-up sync, so observers see a
      // purchase as pending for the whole acknowledge-and-refresh sequence.
      purchaseInProgress.value = currentPurchases.any { !it.isAcknowledged }
      var productActivated = false
      currentPurchases
        .filter { !it.isAcknowledged }
        .forEach { purchase ->
          val token = purchase.purchaseToken
          // Acknowledgement runs on the IO dispatcher one purchase at a time; a later purchase
          // waits for the earlier one to finish.
          val isAcknowledged = withContext(Dispatchers.IO) {
            AcknowledgePurchaseCoroutine(token, this@SubscriptionRepository)
          }
          if (isAcknowledged) {
            productActivated = true
            // Purchases without a SKU record an empty product id rather than being skipped.
            val productId = purchase.skus.firstOrNull().orEmpty()
            if ("PROD" == "PROD") {
              scope.launch(Dispatchers.IO) {
                TransactionRecordTask(productId = productId, repository = this@SubscriptionRepository)
              }
            }
          }
        }
      // Purchases are re-synced only when at least one acknowledgement succeeded, and the list is
      // emitted after that sync.
      if (productActivated) syncPurchases()
      purchaseInProgress.value = false
      purchases.emit(currentPurchases)
    }

  }

  private suspend fun queryBillingPlans() {
    // When not connected this only starts a connection and returns; plans are loaded later from
    // onBillingSetupFinished.
    if (!isBillingConnected()) {
      connectBillingClient()
      return
    }
    val supportsFallback = (billingClient as? BillingClientImpl)?.let { client ->
      val featureState = if (!client.isReady) {
        ZalvoNorState.serviceDisconnected
      } else if (client.subscriptionsSupported) {
        ZalvoNorState.ok
      } else {
        ZalvoNorState.featureNotSupported
      }
      // The fallback task is chosen only when the client is ready and subscriptions are supported.
      featureState.responseCode == 0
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
      RefreshPurchasesTask(billingInfo = this@SubscriptionRepository)
    }
  }

  private fun isBillingConnected(): Boolean {
    return billingClient?.isReady == true
  }

  companion object {
    suspend fun queryPurchases(
      repository: SubscriptionRepository,
      productType: String,
      tags: List<String>
    ): SkuDetailsResult {
      // An empty tag list returns an empty result without querying billing.
      if (tags.isEmpty()) return SkuDetailsResult(BillingResult(), emptyList())
      val skuList = tags.toMutableList()
      val params = SkuHolder()
      params.type = productType
      params.items = skuList
      return withContext(Dispatchers.Main) {
        SkuDetailsQueryTask(
          repository = repository,
          params = params
        )
      }
    }

    suspend fun queryProductDetails(
      repository: SubscriptionRepository,
      productType: String,
      productIds: List<String>
    ): ProductDetailsResult {
      return if (productIds.isEmpty()) {
        ProductDetailsResult(BillingResult(), emptyList())
      } else {
        val list = productIds.map { productId ->
          val builder = Config.Options.Builder()
          builder.name = productId
          builder.value = productType
          // Each id is checked before building its option, and mixing "inapp" and "subs" in one
          // request is rejected.
          if (builder.name == null) {
            throw IllegalArgumentException("Product id must be provided.")
          }
          Config.Options(builder)
        }
        val configBuilder = Config.ConfigBuilder()
        if (list.isEmpty()) {
          throw IllegalArgumentException("Product list cannot be empty.")
        }
        var hasInApp = false
        var hasSubs = false
        for (option in list) {
          hasInApp = hasInApp or (option.value == "inapp")
          hasSubs = hasSubs or (option.value == "subs")
        }
        if (hasInApp && hasSubs) {
          throw IllegalArgumentException("All products should be of the same product type.")
        }
        configBuilder.productList = ImmutableLists.copyOf(list)
        val config = Config(configBuilder)
        withContext(Dispatchers.IO) {
          ProductDetailsQueryTask(
            repository = repository,
            params = config
          )
        }
      }
    }

    suspend fun isProductPurchased(
      repository: SubscriptionRepository,
      productId: String
    ): Boolean? {
      // Returns null, not false, when billing is not connected, so callers can tell "unknown" from
      // "not purchased"; a connection attempt is started for a later call.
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
