package app.remove.editor;

import ab.lj0;

import repository.RemoteConfigRepository;

import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.repository.AdsService;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Save handler: saves at once when h3.i.a reports true, otherwise may show an interstitial ad
 * before saving.
 */
public final class SaveAdAction extends cj.j_2 implements bj.a_2 {
    public final RemoveObjectActivity activity;

    public SaveAdAction(RemoveObjectActivity activity) {
        this.activity = activity;
        super(0);
    }

    @Override
    public Object c() {
        Boolean b = null;
        if (((Boolean) h3.i.a(null, null, 1, null))) {
            this.activity.getViewModel().saveImage();
        } else {
            InterstitialAdsConfig config = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
            // A null ads config gives null here, which lj0.d receives in place of a flag, so a
            // missing config takes the no-ad path unless lj0.d treats null as true.
            if (lj0.d(config != null ? Boolean.valueOf(config.getSavedImagePopupEnabled()) : b)) {
                AdsService service = AdsService.instance;
                RemoveObjectActivity activity = this.activity;
                // Saving is deferred to SaveAfterAdAction, which runs after the ad flow, so the
                // image is not saved twice.
                service.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, new SaveAfterAdAction(activity));
            } else {
                this.activity.getViewModel().saveImage();
            }
        }
        return pi.l_2.a;
    }
}
