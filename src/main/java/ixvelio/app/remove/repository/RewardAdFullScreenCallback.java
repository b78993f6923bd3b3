package ixvelio.app.remove.repository;

import a4.i;

import bj.a_2;

import pi.l_2;

/**
 * Full screen callbacks for a reward ad: clears the shown slot and picks the viewed or canceled
 * callback from rewardEarned.
 */
public final class RewardAdFullScreenCallback extends i {
    public final AdsService.AdsPosition position;
    public final boolean reloadAfterShow;
    public final a_2<l_2> onRewardAdViewed;
    public final a_2<l_2> onRewardAdCanceled;

    public RewardAdFullScreenCallback(AdsService.AdsPosition position, boolean reloadAfterShow, a_2<l_2> onRewardAdViewed, a_2<l_2> onRewardAdCanceled) {
        this.position = position;
        this.reloadAfterShow = reloadAfterShow;
        this.onRewardAdViewed = onRewardAdViewed;
        this.onRewardAdCanceled = onRewardAdCanceled;
    }

    @Override // a4.i
    public void u0() {
        AdsService.rewardAdShowing = false;
        if (AdsService.rewardEarned) {
            this.onRewardAdViewed.c();
        } else {
            this.onRewardAdCanceled.c();
        }
    }

    @Override // a4.i
    public void y0() {
        AdsService service = AdsService.instance;
        AdsService.rewardAdShowing = true;
        AdsService.AdsPosition adsPosition = this.position;
        switch (adsPosition) {
            case ANIME:
                AdsService.animeRewardAd = null;
                break;
            case ENHANCING:
                AdsService.enhancingRewardAd = null;
                break;
            case REMOVE_BG:
                AdsService.removeBgRewardAd = null;
                break;
            case RESTORATION:
                AdsService.restorationRewardAd = null;
                break;
            case SKY_WIZARD:
                AdsService.zalvoNorRewardAd = null;
                break;
            case MAX_FREE_REWARD_ADS:
                AdsService.maxFreeRewardAd = null;
                break;
            default:
                AdsService.defaultRewardAd = null;
                break;
        }
        if (this.reloadAfterShow) {
            service.loadRewardAd(this.position, null);
        }
    }
}
