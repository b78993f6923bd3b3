package gallery

import com.google.android.gms.ads.nativead.NativeAd
import ixvelio.app.remove.screen.picker.ImagePickerActivity

/** Shows the picker's native ad once it is loaded. */
class NativeAdLoadedCallback(private val activity: ImagePickerActivity) : (NativeAd) -> Unit {
    override fun invoke(ad: NativeAd) {
        // Binding is left to the activity; this only forwards the loaded ad.
        activity.bindNativeAd(ad)
    }
}
