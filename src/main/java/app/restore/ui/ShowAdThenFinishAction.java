/*
 * Shows the ON_SAVE interstitial ad over the held activity and passes a
 * RestorationWrapUpActionThree as its callback, so the view model's saveToGallery is reached
 * through that callback rather than called here.
 */
package app.restore.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.restore.RestorationActivity;

public final class ShowAdThenFinishAction extends Lambda implements Function0 {
    public final RestorationActivity activity;

    public ShowAdThenFinishAction(RestorationActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        AdsService instance = AdsService.instance;
        RestorationActivity activity = this.activity;
        instance.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, new RestorationWrapUpActionThree(activity));
        return Unit.INSTANCE;
    }
}
