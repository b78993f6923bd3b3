package enhance.handlers

import android.content.Context
import app.network.ApiService
import base.BaseViewModel
import coil.ImageLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import repository.BitmapHandler

/**
 * View model of the enhance screen.
 * Its screen comes with a later issue; until then it holds only what the start needs: the
 * constructor EditorViewModelDef calls.
 */
class EnhanceImageViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService,
    val imageLoader: ImageLoader
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call)
