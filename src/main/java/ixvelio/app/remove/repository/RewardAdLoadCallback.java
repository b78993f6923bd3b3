/*
 * Receives the result of a reward ad load started by AdsService.loadRewardAd. On success it logs
 * the mediation adapter name, stores the ad in the AdsService slot for its position and passes it
 * to onLoaded if one was given. On failure it only logs an error, so the slot stays null, and the
 * next showRewardAd for that position reports the ad as unavailable and starts another load.
 */
package ixvelio.app.remove.repository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import com.google.android.gms.ads.LoadAdError;
import timber.log.Timber;

public final class RewardAdLoadCallback extends RewardedAdLoadCallback {
    public final AdsService.AdsPosition position;
    public final Function1<RewardedAd, Unit> onLoaded;

    public RewardAdLoadCallback(AdsService.AdsPosition position, Function1<? super RewardedAd, Unit> onLoaded) {
        this.position = position;
        this.onLoaded = (Function1<RewardedAd, Unit>) onLoaded;
    }

    @Override // RewardedAdLoadCallback
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        String message = "unable to load reward ads " + loadAdError.getMessage();
        Timber.Forest logger = Timber.Forest;
        logger.tag("LogService");
        // Logged with a null throwable, so only the message and the load error text are recorded.
        logger.e((Throwable) null, message);
    }

    @Override // RewardedAdLoadCallback
    public void onAdLoaded(RewardedAd loadedAd) {
        RewardedAd ad = (RewardedAd) loadedAd;
        String message = "Rewarded ads loaded with adapter " + ad.getResponseInfo().getMediationAdapterClassName();
        Timber.Forest logger = Timber.Forest;
        logger.tag("LogService");
        logger.d(message);
        // Positions without a slot of their own, such as HOME or ON_SAVE, fill defaultRewardAd,
        // which showRewardAd reads for them.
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
        // onLoaded runs after the slot is set, so it can show the ad at once.
        Function1<RewardedAd, Unit> callback = this.onLoaded;
        if (callback != null) {
            callback.invoke(ad);
        }
    }
}
