package callbacks

import android.os.Bundle
import android.view.View
import app.service.ServiceModel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import io.reactivex.rxjava3.functions.Consumer
import ixvelio.app.remove.screen.home.HomeActivity
import timber.log.Timber

/**
 * Click on a service tile: kind 6 = Home's grid, kind 2 = the tools sheet (which closes). Asks for
 * the storage permission for the service, then logs SELECTOR_CLICK_SERVICE.
 */
class ServiceCallback(private val activity: HomeActivity, private val kind: Int) :
    OnModelClickListener<EpoxyModel<*>, Any> {
    override fun onClick(model: EpoxyModel<*>, parentView: Any, clickedView: View, position: Int) {
        // A grid tile is a ServiceModel. Any other model is cast to BottomSheetBaseModel, which
        // throws for another type or for an unset service.
        val service = (model as? ServiceModel)?.service?.service
            ?: (model as app.service.BottomSheetBaseModel).service!!.service
        activity.requestFeaturePermission(service)
        // Only the tools sheet closes; the grid stays as it is.
        if (kind == 2) {
            activity.binding.toolsView.dismiss()
        }
        // The event is logged for every click, whatever the kind.
        Firebase.analytics.logEvent("SELECTOR_CLICK_SERVICE", Bundle().apply { putString("service_name", service) })
    }
}

/** Puts each ad of Home's ad slot into the native ad view and fades the banner image out. */
class StateCallback(private val activity: HomeActivity) : Consumer<NativeAd> {
    override fun accept(ad: NativeAd) {
        val binding = activity.binding
        binding.nativeAdView.bind(ad)
        binding.nativeAdView.visibility = View.VISIBLE
        // The banner is hidden only once an ad arrives, so with no ad it stays visible.
        binding.imgBanner.root.visibility = View.GONE
    }
}

/** Errors of Home's ad slot are logged. */
object SelectorFunction : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
