package premium

import android.content.Context
import app.network.ApiService
import app.model.PlanProduct
import subscription.SubscriptionViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import repository.BitmapHandler

/**
 * View model of the premium plans screen (registered under HandleViewModel's key by HandleViewModelDef).
 * It holds what the start needs (the Koin factory in app/di/modules builds it with the
 * dependencies every BaseViewModel takes) and what PremiumPlanSubscriptionsQuery reports to (the
 * premium screen's view model, PremiumPlanViewModel to its callers). It is the subscription view
 * model the premium screen's subscribe button reads.
 */
class PremiumViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : SubscriptionViewModel(bitmapHandler, subscriptionRepository, context, call) {
    /** Errors of the plan query, for the screen to show. */
    val statusChannel = MutableSharedFlow<PremiumError>()

    /** The store's products of the configured plans, in the configured order. */
    val purchasedPlansChannel = MutableSharedFlow<List<PlanProduct>>()

    /** Restore purchase found nothing in the store. */
    val noPurchaseFound = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
