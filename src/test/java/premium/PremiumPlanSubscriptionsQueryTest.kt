/*
 * Checks that PremiumPlanSubscriptionsQuery.run turns the repository's plans into what the premium
 * view model emits, and reports an error when billing is not connected. setUp builds a fresh
 * SubscriptionRepository and PremiumViewModel for each test, using a Retrofit ApiService aimed at
 * localhost. Each test starts collecting the first emission of the relevant channel with
 * UNDISPATCHED async, so the collector is already waiting before run() is called. tearDown stops
 * Koin and clears the Remote Config values.
 */
package premium

import android.content.Context
import app.model.PlanProduct
import app.network.ApiService
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.BitmapHandler
import repository.RemoteConfigRepository
import retrofit2.Retrofit

/**
 * The premium screen's plan list: remote config's shown plans, as the store sells them, in order.
 * The plans are the test run's Remote Config (src/test/resources/remoteconfig.properties: yearly
 * index 2, monthly index 1, weekly hidden), read once a process as the program reads them.
 */
@RunWith(RobolectricTestRunner::class)
class PremiumPlanSubscriptionsQueryTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(ApiService::class.java)
    private lateinit var repository: SubscriptionRepository
    private lateinit var viewModel: PremiumViewModel

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        FirebaseRemoteConfig.getInstance().setValues(emptyMap())
    }

    @Before
    fun setUp() {
        repository = SubscriptionRepository(context, RemoteConfigRepository, api)
        viewModel = PremiumViewModel(BitmapHandler(context), repository, context, api)
    }

    @Test
    fun listsTheStoresProductsOfTheShownPlansInTheirIndexOrder() = runBlocking {
        // The repository is the client's purchases listener; the connection is started with a
        // listener that ignores its callbacks.
        repository.billingClient = BillingClient.newBuilder(context).setListener(repository).build()
            .also { it.startConnection(NoSetup) }
        // Four plans in list order: weekly and other are dropped, and the result follows the
        // configured index, not this order.
        repository.plans.value = listOf(plan("weekly"), plan("yearly"), plan("other"), plan("monthly"))

        val listed = async(start = CoroutineStart.UNDISPATCHED) { viewModel.purchasedPlansChannel.first() }
        PremiumPlanSubscriptionsQuery.run(viewModel)

        assertEquals(listOf("monthly", "yearly"), listed.await().map { it.productId })
    }

    @Test
    fun withoutBillingConnectionReportsAnErrorAndConnects() = runBlocking {
        val status = async(start = CoroutineStart.UNDISPATCHED) { viewModel.statusChannel.first() }
        PremiumPlanSubscriptionsQuery.run(viewModel)

        // With no billing client set, run() reports APIError and leaves the repository with a
        // connected client.
        assertEquals(PremiumError.APIError, status.await())
        assertTrue(repository.billingClient!!.isReady)
    }

    /**
     * The plans differ only in their id.
     */
    private fun plan(id: String) = PlanProduct(id, BillingClient.ProductType.SUBS, "P1M", false, 1_000_000, null)

    /**
     * A state listener that ignores both billing callbacks.
     */
    private object NoSetup : BillingClientStateListener {
        override fun onBillingSetupFinished(result: BillingResult) {}
        override fun onBillingServiceDisconnected() {}
    }
}
