package app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import ixvelio.app.remove.screen.home.HomeActivity
import util.hide
import util.repeatOnState

class HomeProBannerSetupLauncher(private val activity: HomeActivity) {
  /**
   * Handles pro user callback to setup pro assets and loading ads
   */
  suspend operator fun invoke() {
    activity.repeatOnState(state = Lifecycle.State.STARTED) {
      activity.viewModel.proUserFlow.collect { isPro ->
        // Setup visibility for suitable assets
        with(activity.binding) {
          ivUnlockProBanner.visibility = if (isPro) View.GONE else View.VISIBLE
          ivProBadge.visibility = if (isPro) View.VISIBLE else View.GONE
          // discountText is nullable in the binding, so it is only updated when present. INVISIBLE
          // keeps its layout space.
          discountText?.visibility = if (isPro) View.INVISIBLE else View.VISIBLE
        }
        if (isPro) {
          // Hide ads if user is pro
          activity.binding.nativeAdView.hide()
        } else {
          // Ads are requested only if the ad view is already visible. A view hidden earlier stays
          // hidden after pro is lost.
          if (activity.binding.nativeAdView.visibility == View.VISIBLE) {
            activity.viewModel.showAds()
          }
        }
      }
    }
  }
}
