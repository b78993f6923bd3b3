package app.remove.editor

import android.content.Context
import android.graphics.Bitmap
import app.network.ApiService
import base.BaseViewModel
import ixvelio.app.remove.repository.SubscriptionRepository
import repository.BitmapHandler

/**
 * The remove-object editor's view model under the name the one-touch actions give it; the one
 * object is ObjectEraseViewModel.
 */
abstract class RemoveObjectViewModel(
    bitmapHandler: BitmapHandler,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    call: ApiService
) : BaseViewModel(bitmapHandler, subscriptionRepository, context, call) {

    /** One touch's "Remove all": erases the suggestions [selectedIds] of the shown [bitmap]. */
    abstract fun eraseWithOneTouch(selectedIds: List<String>, bitmap: Bitmap)

    /** The server calls under the name the large-image save (SaveLargeImageCall) reads. */
    @JvmField
    var apiCall: ApiService = call
}
