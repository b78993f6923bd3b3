/*
 * Passes values from the view model's discountFlow, through collectWith, to the unlock-pro
 * banner's setDiscount.
 */
package app.home

import ixvelio.app.remove.screen.home.HomeActivity
import util.collectWith

class HomeDiscountSetupLauncher(private val activity: HomeActivity) {
  suspend operator fun invoke() {
    activity.viewModel.discountFlow.collectWith {
      activity.binding.ivUnlockProBanner.setDiscount(value = it)
    }
  }
}
