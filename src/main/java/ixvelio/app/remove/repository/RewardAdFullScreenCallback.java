/*
 * Follows one rewarded ad on screen, attached by AdsService.showRewardAd. When the ad appears, it
 * raises AdsService.rewardAdShowing, empties the slot for the position and, if asked, loads a
 * replacement. On dismissal it lowers the flag and calls onRewardAdViewed or onRewardAdCanceled,
 * depending on whether the reward listener set AdsService.rewardEarned.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class RewardAdFullScreenCallback extends FullScreenContentCallback {
    public final AdsService.AdsPosition position;
    public final boolean reloadAfterShow;
    public final Function0<Unit> onRewardAdViewed;
    public final Function0<Unit> onRewardAdCanceled;

    public RewardAdFullScreenCallback(AdsService.AdsPosition position, boolean reloadAfterShow, Function0<Unit> onRewardAdViewed, Function0<Unit> onRewardAdCanceled) {
        this.position = position;
        this.reloadAfterShow = reloadAfterShow;
        this.onRewardAdViewed = onRewardAdViewed;
        this.onRewardAdCanceled = onRewardAdCanceled;
    }

    @Override // FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        AdsService.rewardAdShowing = false;
        // Exactly one of the two callbacks runs per dismissal, chosen by the flag that
        // showRewardAd reset before showing.
        if (AdsService.rewardEarned) {
            this.onRewardAdViewed.invoke();
        } else {
            this.onRewardAdCanceled.invoke();
        }
    }

    @Override // FullScreenContentCallback
    public void onAdShowedFullScreenContent() {
        AdsService service = AdsService.instance;
        AdsService.rewardAdShowing = true;
        AdsService.AdsPosition adsPosition = this.position;
        // Mirrors the slot mapping in showRewardAd and RewardAdLoadCallback; any position without
        // its own slot empties defaultRewardAd.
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
        // Must come after the slot is emptied, because loadRewardAd does nothing while the slot
        // still holds an ad.
        if (this.reloadAfterShow) {
            service.loadRewardAd(this.position, null);
        }
    }
}
