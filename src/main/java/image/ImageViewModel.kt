package image

import android.content.Context
import app.network.ApiService
import base.BaseViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import repository.BitmapHandler

/**
 * View model registered in dataModule under this name.
 * It holds only what the start needs: the Koin factory in app/di/modules builds it
 * with the dependencies every BaseViewModel takes.
 */
class ImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call)
