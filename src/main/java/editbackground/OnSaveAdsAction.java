/*
 * Wraps, as a no-argument Kotlin function, a request to show the on-save interstitial ad for the
 * fragment's activity, passing a SaveAdsSkippedAction built on the same fragment; invoke returns
 * Unit.
 */
package editbackground;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;

public final class OnSaveAdsAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final EditBackgroundFragment fragment;

    public OnSaveAdsAction(EditBackgroundFragment editBackgroundFragment) {
        super(0);
        this.fragment = editBackgroundFragment;
    }

    @Override
    public Object invoke() {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity.
        AdsService.instance.showInterstitialAd(this.fragment.requireActivity(), AdsService.AdsPosition.ON_SAVE,
                new SaveAdsSkippedAction(this.fragment));
        return kotlin.Unit.INSTANCE;
    }
}
