package ixvelio.app.remove.repository;

import bj.l_2;

import ga.b_2;
import ga.c_2;

import app.tasks.j_2;

/**
 * Stores a loaded reward ad in its position slot; a load failure is only logged and onLoaded is
 * not called.
 */
public final class RewardAdLoadCallback extends c_2 {
    public final AdsService.AdsPosition position;
    public final l_2<b_2, pi.l_2> onLoaded;

    public RewardAdLoadCallback(AdsService.AdsPosition position, l_2<? super b_2, pi.l_2> onLoaded) {
        this.position = position;
        this.onLoaded = (l_2<b_2, pi.l_2>) onLoaded;
    }

    @Override // ga.c_2
    public void v0(j_2 loadAdError) {
        String message = "unable to load reward ads " + loadAdError.b;
        in.a_2.b_2 logger = in.a_2.a;
        logger.l("LogService");
        logger.e(null, message);
    }

    @Override // ga.c_2
    public void x0(Object loadedAd) {
        b_2 ad = (b_2) loadedAd;
        String message = "Rewarded ads loaded with adapter " + ad.a().a();
        in.a_2.b_2 logger = in.a_2.a;
        logger.l("LogService");
        logger.a(message);
        // This mapping must match showRewardAd and RewardAdFullScreenCallback; positions without
        // their own slot go to defaultRewardAd.
        switch (this.position) {
            case ENHANCING:
                AdsService.enhancingRewardAd = ad;
                break;
            case ANIME:
                AdsService.animeRewardAd = ad;
                break;
            case REMOVE_BG:
                AdsService.removeBgRewardAd = ad;
                break;
            case RESTORATION:
                AdsService.restorationRewardAd = ad;
                break;
            case SKY_WIZARD:
                AdsService.zalvoNorRewardAd = ad;
                break;
            case MAX_FREE_REWARD_ADS:
                AdsService.maxFreeRewardAd = ad;
                break;
            default:
                AdsService.defaultRewardAd = ad;
                break;
        }
        l_2<b_2, pi.l_2> callback = this.onLoaded;
        if (callback != null) {
            callback.b(ad);
        }
    }
}
