package subscription

import android.content.Context
import app.network.ApiService
import base.BaseViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import repository.BitmapHandler

/**
 * View model of the subscription screen (built by SecondaryViewModelDef).
 * It holds only what the start needs: the Koin factory in app/di/modules builds it
 * with the dependencies every BaseViewModel takes.
 */
open class SubscriptionViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call)
