/*
 * Central holder for AdMob native, rewarded, interstitial and app open ads, kept in static fields
 * with one slot per screen or feature position. Load methods pick an ad unit from the AdsPosition,
 * and the callback classes in this package fill the matching slot when the ad arrives. Show
 * methods read that slot, attach a callback that clears or reloads it, and report back through the
 * caller's lambdas. Remote config flags gate native, interstitial and app open ads; rewarded ads
 * have no such check here. The activity callbacks track the current activity, and onStart shows
 * the app open ad on returning to the foreground unless another full-screen ad is up.
 */
package ixvelio.app.remove.repository;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import common.NativeAdEventListener;
import repository.RemoteConfigRepository;

import shared.BoolUtils;

import events.AnalyticsEvent;

import java.util.Date;

import timber.log.Timber;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;


/**
 * One object serves as both the process lifecycle observer and the per-activity callback; because
 * every ad slot and flag is static, all callers share one state.
 */
public final class AdsService implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Source of ad unit strings; it must be set before any load that passes its enable check,
     * because each such load calls getString on it.
     */
    public static Application application;
    /**
     * Shared instance the callback classes use to start reloads; the private constructor allows no
     * other.
     */
    public static final AdsService instance = new AdsService();

    // for native ads
    public static NativeAd homeNativeAd;
    public static NativeAd exitNativeAd;
    public static NativeAd animeStyleNativeAd;
    public static NativeAd imagePickerNativeAd;
    public static NativeAd saveNativeAd;
    /**
     * Callback from the most recent loadNativeAd call; a later call replaces it even while an
     * earlier load is pending, and a disabled native config leaves it unchanged.
     */
    public static Function1<? super NativeAd, Unit> nativeAdCallback;

    // for reward ads
    public static RewardedAd zalvoNorRewardAd;
    public static RewardedAd restorationRewardAd;
    public static RewardedAd defaultRewardAd;
    public static RewardedAd removeBgRewardAd;
    public static RewardedAd enhancingRewardAd;
    public static RewardedAd maxFreeRewardAd;
    public static RewardedAd animeRewardAd;
    /**
     * Reset to false by showRewardAd before each show and set true by the reward listener;
     * RewardAdFullScreenCallback reads it on dismiss to pick the viewed or canceled callback.
     */
    public static boolean rewardEarned;
    /**
     * True from the moment a reward ad appears until it is dismissed; showAppOpenAd does not show
     * while it is set.
     */
    public static boolean rewardAdShowing;

    // for inter ads
    public static InterstitialAd saveInterstitialAd;
    public static InterstitialAd onRemoveInterstitialAd;
    public static InterstitialAd enhancingInterstitialAd;
    public static InterstitialAd restylingInterstitialAd;
    public static InterstitialAd animeInterstitialAd;
    public static InterstitialAd removeBgInterstitialAd;
    public static InterstitialAd restorationInterstitialAd;
    public static InterstitialAd zalvoNorInterstitialAd;
    public static InterstitialAd appOpenInterstitialAd;
    /**
     * Raised and lowered by InterstitialShowCallback; while true, showAppOpenAd does not show.
     */
    public static boolean interstitialShowing;
    /**
     * Compared by shouldShowInterstitialAfterRemove with the remote afterRemoveTimes value;
     * nothing in this class changes it.
     */
    public static int removeCount = 0;

    // for resume ads
    public static boolean appOpenShowing;
    /**
     * Wall-clock milliseconds at which appOpenAd was loaded, set by AppOpenLoadCallback and used
     * for the staleness check in showAppOpenAd.
     */
    public static long appOpenLoadTime;
    /**
     * When true, showAppOpenAd never shows an ad; this class only reads it.
     */
    public static boolean appOpenDisabled;
    /**
     * The single ready app open ad; emptied when it appears or fails to show, refilled by
     * loadAppOpenAd.
     */
    public static AppOpenAd appOpenAd;
    /**
     * Activity that the app open ad is shown on; kept current by the activity callbacks below.
     */
    public static Activity currentActivity;
    /**
     * Set while the base screen shows an update popup (DialogUtils).
     */
    public static boolean isShowingUpdatePopup;

    private AdsService() {
    }

    /**
     * Fills in the default for reloadAfterShow: when bit 32 of mask is set it becomes true,
     * otherwise the passed value is kept; every other argument is passed through unchanged.
     */
    public static void showRewardAd$default(AdsService service, Activity activity, AdsPosition position, Function0 onRewardAdViewed, Function0 onRewardAdCanceled, Function0 onAdsUnavailable, boolean reloadAfterShow, int mask) {
        if ((mask & 32) != 0) {
            reloadAfterShow = true;
        }
        service.showRewardAd(activity, position, onRewardAdViewed, onRewardAdCanceled, onAdsUnavailable, reloadAfterShow);
    }

    /**
     * Starts a reward ad load for the position with a null load callback.
     */
    public static void loadRewardAd$default(AdsService service, AdsPosition position, Function1 onLoaded, int mask) {
        service.loadRewardAd(position, null);
    }

    /**
     * With bit 2 of mask set, onFinished becomes null; the app open ad is then requested with a
     * null analytics event.
     */
    public static void showAppOpenAd$default(AdsService service, AnalyticsEvent event, Function0 onFinished, int mask) {
        if ((mask & 2) != 0) {
            onFinished = null;
        }
        service.showAppOpenAd(null, onFinished);
    }

    /**
     * Reads the enable flag of the remote app open config; when no config exists, null is handed
     * to BoolUtils.isTrue instead.
     */
    public final boolean isAppOpenAdsEnabled() {
        AppOpenAdsConfig appOpenAdsConfig = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
        return BoolUtils.isTrue(appOpenAdsConfig != null ? Boolean.valueOf(appOpenAdsConfig.getEnable()) : null);
    }

    /**
     * Same pattern for the interstitial config; both loadInterstitialAd and showInterstitialAd
     * gate on it.
     */
    public final boolean isInterstitialAdsEnabled() {
        InterstitialAdsConfig interstitialAdsConfig = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
        return BoolUtils.isTrue(interstitialAdsConfig != null ? interstitialAdsConfig.getEnable() : null);
    }

    @Keep
    public enum AdsPosition {
        HOME,
        ON_REMOVE,
        ON_SAVE,
        IMAGE_PICKER,
        ENHANCING,
        RESTYLING,
        MAX_FREE_REWARD_ADS,
        APP_OPEN,
        CONFIRM_EXIT,
        ANIME,
        ANIME_STYLE,
        REMOVE_BG,
        RESTORATION,
        SKY_WIZARD,
    }

    /**
     * Picks the stored reward ad for the position; HOME, IMAGE_PICKER, ON_REMOVE, ON_SAVE,
     * ANIME_STYLE, CONFIRM_EXIT and unlisted positions such as RESTYLING and APP_OPEN all share
     * defaultRewardAd.
     */
    public final void showRewardAd(Activity activity, AdsPosition adsPosition, Function0<Unit> onRewardAdViewed, Function0<Unit> onRewardAdCanceled, Function0<Unit> onAdsUnavailable, boolean reloadAfterShow) {
        RewardedAd rewardAd;
        switch (adsPosition) {
            case ANIME:
                rewardAd = animeRewardAd;
                break;
            case CONFIRM_EXIT:
            case HOME:
            case IMAGE_PICKER:
            case ON_REMOVE:
            case ANIME_STYLE:
            case ON_SAVE:
                rewardAd = defaultRewardAd;
                break;
            case REMOVE_BG:
                rewardAd = removeBgRewardAd;
                break;
            case ENHANCING:
                rewardAd = enhancingRewardAd;
                break;
            case MAX_FREE_REWARD_ADS:
                rewardAd = maxFreeRewardAd;
                break;
            case SKY_WIZARD:
                rewardAd = zalvoNorRewardAd;
                break;
            case RESTORATION:
                rewardAd = restorationRewardAd;
                break;
            default:
                rewardAd = defaultRewardAd;
                break;
        }
        // With no ad ready, the caller is told at once and a background load starts whose result
        // is only stored, so a later call can find it.
        if (rewardAd == null) {
            onAdsUnavailable.invoke();
            loadRewardAd(adsPosition, IgnoreRewardAd.INSTANCE);
        } else {
            // Cleared before show so a reward from an earlier ad cannot count; the content
            // callback is attached before show so the shown and dismissed events are caught.
            rewardEarned = false;
            rewardAd.setFullScreenContentCallback(new RewardAdFullScreenCallback(adsPosition, reloadAfterShow, onRewardAdViewed, onRewardAdCanceled));
            rewardAd.show(activity, rewardItem -> rewardEarned = true);
        }
    }

    /**
     * Requests an interstitial, which InterstitialLoadCallback stores; onFinished, if given, runs
     * once the load succeeds or fails. APP_OPEN loads even when interstitials are disabled; for
     * any other position a disabled config runs onFinished at once.
     */
    public final void loadInterstitialAd(AdsPosition adsPosition, Function0<Unit> onFinished) {
        int adUnitResId;
        if (!isInterstitialAdsEnabled() && adsPosition != AdsPosition.APP_OPEN) {
            if (onFinished != null) {
                onFinished.invoke();
                return;
            }
            return;
        }
        // ANIME, REMOVE_BG, RESTORATION and SKY_WIZARD share the restyle unit, and every unnamed
        // position uses the save unit; the callback still stores each result in its own position's
        // slot.
        switch (adsPosition) {
            case ENHANCING:
                adUnitResId = R.string.admob_interstitial_enhance;
                break;
            case ANIME:
            case REMOVE_BG:
            case RESTORATION:
            case SKY_WIZARD:
            case RESTYLING:
                adUnitResId = R.string.admob_interstitial_restyle;
                break;
            case ON_REMOVE:
                adUnitResId = R.string.admob_interstitial_remove;
                break;
            case APP_OPEN:
                adUnitResId = R.string.admob_interstitial_app_open;
                break;
            case CONFIRM_EXIT:
            case HOME:
            case IMAGE_PICKER:
            case MAX_FREE_REWARD_ADS:
            case ANIME_STYLE:
            case ON_SAVE:
            default:
                adUnitResId = R.string.admob_interstitial_save;
                break;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        Application app = application;
        // No check for an existing ad: each call starts a new request, and its result overwrites
        // the slot.
        InterstitialAd.load(app, app.getString(adUnitResId), adRequest, new InterstitialLoadCallback(onFinished, adsPosition));
    }

    /**
     * Requests one app open ad; AppOpenLoadCallback stores it with its load time or empties the
     * slot, and calls onFinished in either case. When disabled, onFinished runs at once and
     * nothing loads.
     */
    public final void loadAppOpenAd(Function0<Unit> onFinished) {
        if (!isAppOpenAdsEnabled()) {
            if (onFinished != null) {
                onFinished.invoke();
                return;
            }
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        Application app = application;
        String adUnitId = app.getString(R.string.admob_app_open);
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(onFinished);
        AppOpenAd.load(app, adUnitId, adRequest, appOpenLoadCallback);
    }

    /**
     * Requests a native ad, whose result goes to a NativeAdLoadedListener built for the position;
     * when the native config is disabled, onLoaded is called with null and nothing loads.
     */
    public final void loadNativeAd(AdsPosition adsPosition, Function1<? super NativeAd, Unit> onLoaded) {
        int adUnitResId;
        String location;
        NativeAdsConfig nativeAdsConfig = RemoteConfigRepository.INSTANCE.getNativeAdsConfig();
        if (!BoolUtils.isTrue(nativeAdsConfig != null ? nativeAdsConfig.getEnable() : null)) {
            if (onLoaded != null) {
                onLoaded.invoke(null);
                return;
            }
            return;
        }
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Only HOME has its own ad unit; every other position uses the save unit.
        switch (adsPosition) {
            case HOME:
                adUnitResId = R.string.admob_native_ads_home;
                break;
            case CONFIRM_EXIT:
            case IMAGE_PICKER:
            case ON_REMOVE:
            case ANIME_STYLE:
            case ON_SAVE:
            default:
                adUnitResId = R.string.admob_native_ads_save;
                break;
        }
        // Location label for NativeAdEventListener; positions without a label of their own,
        // including IMAGE_PICKER and ON_REMOVE, are reported as on_click_save.
        switch (adsPosition) {
            case HOME:
                location = "home_screen";
                break;
            case CONFIRM_EXIT:
                location = "exit_popup";
                break;
            case ANIME_STYLE:
                location = "anime_style";
                break;
            case IMAGE_PICKER:
            case ON_REMOVE:
            case ON_SAVE:
                location = "on_click_save";
                break;
            default:
                location = "on_click_save";
                break;
        }
        Application app = application;
        String adUnitId = app.getString(adUnitResId);
        NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(adsPosition);
        NativeAdEventListener adListener = new NativeAdEventListener(location);
        AdLoader adLoader = new AdLoader.Builder(app, adUnitId).forNativeAd(loadedListener).withAdListener(adListener).withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build()).build();
        // Stored before loadAd so it is already in place when the load completes.
        nativeAdCallback = onLoaded;
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Starts a request only when the position's slot is empty, so calls made while an ad is ready
     * do nothing; RewardAdLoadCallback fills the slot and then calls onLoaded.
     */
    public final void loadRewardAd(AdsPosition adsPosition, Function1<? super RewardedAd, Unit> onLoaded) {
        int adUnitResId;
        RewardedAd rewardAd;
        // ANIME and ENHANCING have their own units; every other position, MAX_FREE_REWARD_ADS and
        // RESTORATION included, loads from the remove object unit.
        switch (adsPosition) {
            case ANIME:
                adUnitResId = R.string.admob_restyle_rewarded_ads;
                break;
            case ENHANCING:
                adUnitResId = R.string.admob_enhance_rewarded_ads;
                break;
            case HOME:
            case IMAGE_PICKER:
            case REMOVE_BG:
            default:
                adUnitResId = R.string.admob_remove_object_rewarded_ads;
                break;
        }
        // Must match the slot mapping in showRewardAd and both reward callbacks, or a loaded ad
        // would be stored where show never looks.
        switch (adsPosition) {
            case ANIME:
                rewardAd = animeRewardAd;
                break;
            case ENHANCING:
                rewardAd = enhancingRewardAd;
                break;
            case HOME:
            case IMAGE_PICKER:
            case ON_REMOVE:
            case ANIME_STYLE:
            case ON_SAVE:
            default:
                rewardAd = defaultRewardAd;
                break;
            case MAX_FREE_REWARD_ADS:
                rewardAd = maxFreeRewardAd;
                break;
            case REMOVE_BG:
                rewardAd = removeBgRewardAd;
                break;
            case RESTORATION:
                rewardAd = restorationRewardAd;
                break;
            case SKY_WIZARD:
                rewardAd = zalvoNorRewardAd;
                break;
        }
        if (rewardAd == null) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Application app = application;
            String adUnitId = app.getString(adUnitResId);
            RewardAdLoadCallback loadCallback = new RewardAdLoadCallback(adsPosition, onLoaded);
            RewardedAd.load(app, adUnitId, adRequest, loadCallback);
        }
    }

    // Shows the app open ad when the app comes to the foreground, except on the splash, premium and exit screens
    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public void onStart(LifecycleOwner owner) {
        Timber.d("Activity: onStart with %s", currentActivity != null ? currentActivity.getLocalClassName() : null);
        Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        if ((activity instanceof SplashScreenActivity) || (activity instanceof PremiumPlanActivity) || (activity instanceof ExitAppActivity)) {
            return;
        }
        Context context = IxveLioApplication.instance;
        // The first_launch flag in the snap_edit preferences defaults to true, so until something
        // writes false, the first-launch config flag decides instead of the normal resume flag.
        if (context.getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true)) {
            AppOpenAdsConfig appOpenAdsConfig = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
            if (BoolUtils.isTrue(appOpenAdsConfig != null ? Boolean.valueOf(appOpenAdsConfig.getShowOnResumeFirstLaunchEnabled()) : null)) {
                // Mask 3 leaves both the analytics event and onFinished null.
                showAppOpenAd$default(this, null, null, 3);
                return;
            }
            return;
        }
        AppOpenAdsConfig appOpenAdsConfig2 = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
        if (BoolUtils.isTrue(appOpenAdsConfig2 != null ? Boolean.valueOf(appOpenAdsConfig2.getShowOnResumeEnabled()) : null)) {
            showAppOpenAd$default(this, null, null, 3);
        }
    }

    /**
     * Stays true from load until that ad appears, when RewardAdFullScreenCallback empties the
     * slot.
     */
    public final boolean hasMaxFreeRewardAd() {
        return maxFreeRewardAd != null;
    }

    /**
     * True for exactly one remove count, when removeCount equals afterRemoveTimes + 1 and
     * interstitials are enabled; with afterRemoveTimes 2, counts 0 to 2 give false, 3 gives true
     * and 4 onward give false again.
     */
    public final boolean shouldShowInterstitialAfterRemove() {
        InterstitialAdsConfig interstitialAdsConfig = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
        Integer afterRemoveTimes;
        int maxRemoveTimes;
        if (interstitialAdsConfig != null && (afterRemoveTimes = interstitialAdsConfig.getAfterRemoveTimes()) != null) {
            maxRemoveTimes = afterRemoveTimes;
        } else {
            // With no config, Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE, so the check below
            // passes only if removeCount equals that value.
            maxRemoveTimes = Integer.MAX_VALUE;
        }
        if (removeCount == maxRemoveTimes + 1) {
            InterstitialAdsConfig interstitialAdsConfig2 = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
            if (BoolUtils.isTrue(interstitialAdsConfig2 != null ? interstitialAdsConfig2.getEnable() : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the stored app open ad on currentActivity when every gate passes; in all other cases
     * onFinished, if given, runs at once and nothing is shown.
     */
    public final void showAppOpenAd(AnalyticsEvent event, Function0<Unit> onFinished) {
        AppOpenAd ad;
        Activity activity;
        // The load is asynchronous, so when the slot was empty this call still finds appOpenAd
        // null below and ends without an ad.
        if (isAppOpenAdsEnabled() && appOpenAd == null) {
            loadAppOpenAd(null);
        }
        // An app open, interstitial or reward ad already on screen blocks this one, as do
        // appOpenDisabled and a missing activity.
        if (isAppOpenAdsEnabled() && !appOpenShowing && !appOpenDisabled && !interstitialShowing && (ad = appOpenAd) != null && !rewardAdShowing && (activity = currentActivity) != null) {
            // Reload an app open ad that was loaded more than four hours ago
            if (new Date().getTime() - appOpenLoadTime > 14400000L) {
                // A stale ad is replaced, not shown: one loaded 4 h 1 min ago is 14,460,000 ms
                // old, above 14,400,000, so a new load starts and onFinished runs.
                loadAppOpenAd(null);
                if (onFinished != null) {
                    onFinished.invoke();
                    return;
                }
                return;
            } else {
                // AppOpenShowCallback empties the slot once the ad appears and calls onFinished on
                // dismissal or failure.
                ad.setFullScreenContentCallback(new AppOpenShowCallback(onFinished, event));
                ad.show(activity);
                return;
            }
        }
        if (onFinished != null) {
            onFinished.invoke();
        }
    }

    /**
     * Shows the interstitial stored for the position and calls onFinished when it is dismissed or
     * fails to show; onFinished runs at once when interstitials are disabled or the slot is empty.
     */
    public final void showInterstitialAd(Activity activity, AdsPosition adsPosition, Function0<Unit> onFinished) {
        InterstitialAd interstitialAd;
        if (!isInterstitialAdsEnabled()) {
            onFinished.invoke();
            return;
        }
        // Must mirror the slot mapping in InterstitialLoadCallback.onAdLoaded.
        switch (adsPosition) {
            case ENHANCING:
                interstitialAd = enhancingInterstitialAd;
                break;
            case ANIME:
                interstitialAd = animeInterstitialAd;
                break;
            case REMOVE_BG:
                interstitialAd = removeBgInterstitialAd;
                break;
            case RESTORATION:
                interstitialAd = restorationInterstitialAd;
                break;
            case SKY_WIZARD:
                interstitialAd = zalvoNorInterstitialAd;
                break;
            case RESTYLING:
                interstitialAd = restylingInterstitialAd;
                break;
            case ON_REMOVE:
                interstitialAd = onRemoveInterstitialAd;
                break;
            case APP_OPEN:
                interstitialAd = appOpenInterstitialAd;
                break;
            case CONFIRM_EXIT:
            case HOME:
            case IMAGE_PICKER:
            case MAX_FREE_REWARD_ADS:
            case ANIME_STYLE:
            case ON_SAVE:
            default:
                interstitialAd = saveInterstitialAd;
                break;
        }
        String message = "show interstitial on " + adsPosition.name();
        Timber.Forest logger = Timber.Forest;
        // A Timber tag applies only to the next log call.
        logger.tag("LogService");
        logger.d(message);
        // Only the on-remove and save slots are refilled here, and only when empty; any other
        // position's empty slot is left as it is.
        if (interstitialAd == null) {
            if (onRemoveInterstitialAd == null) {
                loadInterstitialAd(AdsPosition.ON_REMOVE, null);
            }
            if (saveInterstitialAd == null) {
                loadInterstitialAd(AdsPosition.ON_SAVE, null);
            }
            onFinished.invoke();
            return;
        }
        // Analytics location is on_click_save for ON_SAVE and after_remove for every other
        // position.
        String location = adsPosition == AdsPosition.ON_SAVE ? "on_click_save" : "after_remove";
        interstitialAd.setFullScreenContentCallback(new InterstitialShowCallback(onFinished, location, adsPosition));
        interstitialAd.show(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Destroying any activity other than the splash screen clears currentActivity, even when a
     * different activity is the current one.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityDestroyed(Activity activity) {
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        currentActivity = null;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(Activity activity) {
    }

    /**
     * The splash screen is skipped on resume, though onActivityStarted below still records it.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(Activity activity) {
        if (activity instanceof SplashScreenActivity) {
            return;
        }
        currentActivity = activity;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * Unlike onActivityResumed, this records every activity, the splash screen included.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Timber.d("Activity: onActivityStarted %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
