/*
 * Decides how a save starts. Premium users save at once through the view model. Other users first
 * see an interstitial ad at the ON_SAVE position when the remote interstitial config enables the
 * saved-image popup, and otherwise save at once.
 */
package app.remove.editor;

import repository.RemoteConfigRepository;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

public final class SaveAdAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final RemoveObjectActivity activity;

    public SaveAdAction(RemoveObjectActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Boolean b = null;
        if (((Boolean) premium.SubscriptionChecker.isPremium())) {
            this.activity.getViewModel().saveImage();
        } else {
            InterstitialAdsConfig config = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
            // A null config yields a null Boolean, which Boolean.TRUE.equals rejects, so missing
            // config falls back to saving directly.
            if (Boolean.TRUE.equals(config != null ? Boolean.valueOf(config.getSavedImagePopupEnabled()) : b)) {
                AdsService service = AdsService.instance;
                RemoveObjectActivity activity = this.activity;
                // Saving on this path is left to the SaveAfterAdAction passed in, and this branch
                // does not call saveImage itself.
                service.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, new SaveAfterAdAction(activity));
            } else {
                this.activity.getViewModel().saveImage();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
