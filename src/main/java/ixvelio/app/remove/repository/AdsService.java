package ixvelio.app.remove.repository;

import ab.b90;
import ab.d80;
import ab.el_2;
import ab.j20;
import ab.jr;
import ab.lj0;
import ab.ls;
import ab.m80;
import ab.sz;
import ab.v50;
import ab.zp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Keep;
import androidx.lifecycle.d_2;
import androidx.lifecycle.t_2;

import bj.l_2;

import app.ui.callback.RestyleResultCallback;

import common.NativeAdEventListener;
import repository.RemoteConfigRepository;

import da.b_2;

import events.AnalyticsEvent;

import java.util.Date;
import java.util.Objects;

import app.tasks.e_2;
import app.tasks.q_2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;
import ixvelio.app.remove.data.AppOpenAdsConfig;
import ixvelio.app.remove.data.InterstitialAdsConfig;
import ixvelio.app.remove.data.NativeAdsConfig;
import ixvelio.app.remove.screen.home.ExitAppActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;
import ixvelio.app.remove.screen.splash.SplashScreenActivity;

import w9.d4_2;
import w9.f0_2;
import w9.f2_2;
import w9.f_2;
import w9.g2_2;
import w9.i;
import w9.k0_2;
import w9.n3_2;
import w9.o_2;
import w9.p;
import w9.p3_2;
import w9.w3_2;
import w9.x2_2;
import w9.x3_2;
import w9.y2_2;

/**
 * Process-wide holder of cached ads, kept in static fields so every screen shares one loaded ad
 * per slot; also observes app foregrounding and activity changes.
 */
public final class AdsService implements d_2, Application.ActivityLifecycleCallbacks {
    public static Application application;
    public static final AdsService instance = new AdsService();

    // for native ads
    public static b_2 homeNativeAd;
    public static b_2 exitNativeAd;
    public static b_2 animeStyleNativeAd;
    public static b_2 imagePickerNativeAd;
    public static b_2 saveNativeAd;
    public static l_2<? super b_2, pi.l_2> nativeAdCallback;

    // for reward ads
    public static ga.b_2 zalvoNorRewardAd;
    public static ga.b_2 restorationRewardAd;
    public static ga.b_2 defaultRewardAd;
    public static ga.b_2 removeBgRewardAd;
    public static ga.b_2 enhancingRewardAd;
    public static ga.b_2 maxFreeRewardAd;
    public static ga.b_2 animeRewardAd;
    public static boolean rewardEarned;
    public static boolean rewardAdShowing;

    // for inter ads
    public static z9.a_2 saveInterstitialAd;
    public static z9.a_2 onRemoveInterstitialAd;
    public static z9.a_2 enhancingInterstitialAd;
    public static z9.a_2 restylingInterstitialAd;
    public static z9.a_2 animeInterstitialAd;
    public static z9.a_2 removeBgInterstitialAd;
    public static z9.a_2 restorationInterstitialAd;
    /**
     * Interstitial slots are filled by InterstitialLoadCallback and read by showInterstitialAd;
     * positions without a slot of their own share saveInterstitialAd.
     */
    public static z9.a_2 zalvoNorInterstitialAd;
    public static z9.a_2 appOpenInterstitialAd;
    public static boolean interstitialShowing;
    /**
     * Compared against the remote after-remove threshold in shouldShowInterstitialAfterRemove;
     * nothing in this class increments it.
     */
    public static int removeCount = 0;

    // for resume ads
    public static boolean appOpenShowing;
    /**
     * Wall-clock milliseconds of the last successful app open load, set by AppOpenLoadCallback and
     * used to expire the cached ad after four hours.
     */
    public static long appOpenLoadTime;
    public static boolean appOpenDisabled;
    public static r9.a_2 appOpenAd;
    /**
     * Tracks the foreground activity for app open ads; splash screens are skipped on resume and
     * destroy so they never become or clear the target.
     */
    public static Activity currentActivity;

    private AdsService() {
    }

    /**
     * Default-argument bridge: bit 32 in the mask means the caller omitted reloadAfterShow, which
     * then defaults to true.
     */
    public static void showRewardAd$default(AdsService service, Activity activity, AdsPosition position, bj.a_2 onRewardAdViewed, bj.a_2 onRewardAdCanceled, bj.a_2 onAdsUnavailable, boolean reloadAfterShow, int mask) {
        if ((mask & 32) != 0) {
            reloadAfterShow = true;
        }
        service.showRewardAd(activity, position, onRewardAdViewed, onRewardAdCanceled, onAdsUnavailable, reloadAfterShow);
    }

    /**
     * The mask and the given onLoaded are ignored; the load always runs with no completion
     * callback.
     */
    public static void loadRewardAd$default(AdsService service, AdsPosition position, l_2 onLoaded, int mask) {
        service.loadRewardAd(position, null);
    }

    /**
     * Bit 2 in the mask drops onFinished; the event is always passed on as null.
     */
    public static void showAppOpenAd$default(AdsService service, AnalyticsEvent event, bj.a_2 onFinished, int mask) {
        if ((mask & 2) != 0) {
            onFinished = null;
        }
        service.showAppOpenAd(null, onFinished);
    }

    public final boolean isAppOpenAdsEnabled() {
        AppOpenAdsConfig appOpenAdsConfig = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
        // A missing config or enable flag is handed to lj0.d as null rather than false.
        return lj0.d(appOpenAdsConfig != null ? Boolean.valueOf(appOpenAdsConfig.getEnable()) : null);
    }

    public final boolean isInterstitialAdsEnabled() {
        InterstitialAdsConfig interstitialAdsConfig = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
        return lj0.d(interstitialAdsConfig != null ? interstitialAdsConfig.getEnable() : null);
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
     * Shows the cached reward ad for a position, or reports it unavailable and starts a background
     * load so a later call can succeed.
     */
    public final void showRewardAd(Activity activity, AdsPosition adsPosition, bj.a_2<pi.l_2> onRewardAdViewed, bj.a_2<pi.l_2> onRewardAdCanceled, bj.a_2<pi.l_2> onAdsUnavailable, boolean reloadAfterShow) {
        ga.b_2 rewardAd;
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
        // No ad cached for this slot: tell the caller right away rather than waiting for the load.
        if (rewardAd == null) {
            onAdsUnavailable.c();
            loadRewardAd(adsPosition, IgnoreRewardAd.INSTANCE);
        } else {
            // Reset before showing so a reward from an earlier ad cannot count for this one; the
            // listener sets it only when the user earns the reward.
            rewardEarned = false;
            rewardAd.c(activity, rewardItem -> rewardEarned = true);
            rewardAd.b(new RewardAdFullScreenCallback(adsPosition, reloadAfterShow, onRewardAdViewed, onRewardAdCanceled));
        }
    }

    /**
     * Loads an interstitial into the slot for the position; onFinished runs once loading ends
     * either way, or at once when interstitials are disabled.
     */
    public final void loadInterstitialAd(AdsPosition adsPosition, bj.a_2<pi.l_2> onFinished) {
        int adUnitResId;
        // APP_OPEN interstitials load even when the interstitial config is off, so they follow the
        // app open settings only.
        if (!isInterstitialAdsEnabled() && adsPosition != AdsPosition.APP_OPEN) {
            if (onFinished != null) {
                onFinished.c();
                return;
            }
            return;
        }
        // Several positions share one ad unit, but InterstitialLoadCallback still stores the
        // result in the slot matching the position.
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
        e_2.a_2 requestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(requestBuilder);
        Application app = application;
        z9.a_2.a(app, app.getString(adUnitResId), adRequest, new InterstitialLoadCallback(onFinished, adsPosition));
    }

    /**
     * Loads the app open ad into appOpenAd; onFinished runs on success, on failure, or at once
     * when app open ads are disabled.
     */
    public final void loadAppOpenAd(bj.a_2<pi.l_2> onFinished) {
        if (!isAppOpenAdsEnabled()) {
            if (onFinished != null) {
                onFinished.c();
                return;
            }
            return;
        }
        e_2.a_2 requestBuilder = new e_2.a_2();
        e_2 adRequest = new e_2(requestBuilder);
        Application app = application;
        String adUnitId = app.getString(R.string.admob_app_open);
        AppOpenLoadCallback appOpenLoadCallback = new AppOpenLoadCallback(onFinished);
        // Checks the ad unit id and the main UI thread precondition before any request is made.
        ra.m_2.i(adUnitId, "adUnitId cannot be null.");
        ra.m_2.d("#008 Must be called on the main UI thread.");
        zp.c(app);
        // Load on a background thread when the SDK flags allow it
        if (((Boolean) jr.d.e()).booleanValue()) {
            if (((Boolean) p.d.c.a(zp.G7)).booleanValue()) {
                d80.b.execute(new r9.b_2(app, adUnitId, adRequest, 1, appOpenLoadCallback));
                return;
            }
        }
        g2_2 request = adRequest.a;
        sz adapterCreator = new sz();
        w3_2 requestParcelFactory = w3_2.a;
        try {
            x3_2 adSize = x3_2.g();
            w9.m_2 clientApi = o_2.f.b;
            Objects.requireNonNull(clientApi);
            k0_2 adManager = (k0_2) new f_2(clientApi, app, adSize, adUnitId, adapterCreator).d(app, false);
            // Orientation value 1 is set on the ad manager before the request is sent.
            d4_2 orientation = new d4_2(1);
            if (adManager != null) {
                adManager.Y2(orientation);
                adManager.k4(new el_2(appOpenLoadCallback, adUnitId));
                adManager.K0(requestParcelFactory.a(app, request));
            }
        } catch (RemoteException e) {
            m80.f("#007 Could not call remote method.", e);
        }
    }

    /**
     * Loads a native ad for a position; onLoaded receives null at once when native ads are
     * disabled.
     */
    public final void loadNativeAd(AdsPosition adsPosition, l_2<? super b_2, pi.l_2> onLoaded) {
        int adUnitResId;
        String location;
        NativeAdsConfig nativeAdsConfig = RemoteConfigRepository.INSTANCE.getNativeAdsConfig();
        if (!lj0.d(nativeAdsConfig != null ? nativeAdsConfig.getEnable() : null)) {
            if (onLoaded != null) {
                onLoaded.b(null);
                return;
            }
            return;
        }
        p9.p.a_2 videoOptionsBuilder = new p9.p.a_2();
        videoOptionsBuilder.a = true;
        p9.p videoOptions = new p9.p(videoOptionsBuilder);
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
        // The location string labels analytics for native ad events; every position outside home,
        // exit and anime style reports as on_click_save.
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
        w9.m_2 clientApi = o_2.f.b;
        sz adapterCreator = new sz();
        Objects.requireNonNull(clientApi);
        f0_2 adLoaderBuilder = (f0_2) new i(clientApi, app, adUnitId, adapterCreator).d(app, false);
        RestyleResultCallback loadedListener = new RestyleResultCallback(adsPosition);
        try {
            // Each builder step catches its own RemoteException so one failing option does not
            // stop the others.
            adLoaderBuilder.V0(new j20(loadedListener));
        } catch (RemoteException e) {
            b90 logger = m80.a;
        }
        NativeAdEventListener adListener = new NativeAdEventListener(location);
        try {
            adLoaderBuilder.m1(new p3_2(adListener));
        } catch (RemoteException e) {
            b90 logger = m80.a;
        }
        try {
            adLoaderBuilder.G0(new ls(4, false, -1, false, 1, new n3_2(videoOptions), false, 2));
        } catch (RemoteException e) {
            b90 logger = m80.a;
        }
        p9.d_2 adLoader;
        try {
            adLoader = new p9.d_2(app, adLoaderBuilder.b(), w3_2.a);
        } catch (RemoteException e) {
            b90 logger = m80.a;
            // If building the loader fails, a placeholder loader is used so the request below
            // still runs without throwing.
            adLoader = new p9.d_2(app, new x2_2(new y2_2()), w3_2.a);
        }
        // Only one native callback is held; a second load before the first returns replaces it.
        nativeAdCallback = onLoaded;
        f2_2 requestBuilder = new f2_2();
        // This id is added to the request builder's list before the request is built.
        requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
        g2_2 request = new g2_2(requestBuilder);
        zp.c(adLoader.b);
        if (((Boolean) jr.c.e()).booleanValue()) {
            if (((Boolean) p.d.c.a(zp.G7)).booleanValue()) {
                d80.b.execute(new q_2(adLoader, request, 0));
                return;
            }
        }
        try {
            adLoader.c.G1(adLoader.a.a(adLoader.b, request));
        } catch (RemoteException e) {
            b90 logger = m80.a;
        }
    }

    /**
     * Starts a reward ad load only when the slot for the position is empty, so a cached ad is
     * never replaced; onLoaded runs only on success.
     */
    public final void loadRewardAd(AdsPosition adsPosition, l_2<? super ga.b_2, pi.l_2> onLoaded) {
        int adUnitResId;
        ga.b_2 rewardAd;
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
        // Positions without their own ad unit still load into their own slot, for example
        // REMOVE_BG uses the remove object unit but fills removeBgRewardAd.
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
            e_2.a_2 requestBuilder = new e_2.a_2();
            e_2 adRequest = new e_2(requestBuilder);
            Application app = application;
            String adUnitId = app.getString(adUnitResId);
            RewardAdLoadCallback loadCallback = new RewardAdLoadCallback(adsPosition, onLoaded);
            ra.m_2.i(adUnitId, "AdUnitId cannot be null.");
            ra.m_2.d("#008 Must be called on the main UI thread.");
            zp.c(app);
            if (((Boolean) jr.i.e()).booleanValue()) {
                if (((Boolean) p.d.c.a(zp.G7)).booleanValue()) {
                    d80.b.execute(new ga.d_2(app, adUnitId, adRequest, loadCallback));
                    return;
                }
            }
            m80.b("Loading on UI thread");
            new v50(app, adUnitId).d(adRequest.a, loadCallback);
        }
    }

    // Shows the app open ad when the app comes to the foreground, except on the splash, premium and exit screens
    @Override // androidx.lifecycle.d_2
    public void f(t_2 owner) {
        in.a_2.a.a("Activity: onStart with %s", currentActivity != null ? currentActivity.getLocalClassName() : null);
        Activity activity = currentActivity;
        if (activity == null) {
            return;
        }
        if ((activity instanceof SplashScreenActivity) || (activity instanceof PremiumPlanActivity) || (activity instanceof ExitAppActivity)) {
            return;
        }
        Context context = IxveLioApplication.instance;
        // While first_launch is true, a separate remote flag decides whether a resume ad may show
        // at all.
        if (context.getSharedPreferences("snap_edit", 0).getBoolean("first_launch", true)) {
            AppOpenAdsConfig appOpenAdsConfig = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
            if (lj0.d(appOpenAdsConfig != null ? Boolean.valueOf(appOpenAdsConfig.getShowOnResumeFirstLaunchEnabled()) : null)) {
                showAppOpenAd$default(this, null, null, 3);
                return;
            }
            return;
        }
        AppOpenAdsConfig appOpenAdsConfig2 = RemoteConfigRepository.INSTANCE.getAppOpenAdsConfig();
        if (lj0.d(appOpenAdsConfig2 != null ? Boolean.valueOf(appOpenAdsConfig2.getShowOnResumeEnabled()) : null)) {
            showAppOpenAd$default(this, null, null, 3);
        }
    }

    /**
     * True only while a max free reward ad is cached; it is cleared once that ad starts showing.
     */
    public final boolean hasMaxFreeRewardAd() {
        return maxFreeRewardAd != null;
    }

    public final boolean shouldShowInterstitialAfterRemove() {
        InterstitialAdsConfig interstitialAdsConfig = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
        Integer afterRemoveTimes;
        int maxRemoveTimes;
        if (interstitialAdsConfig != null && (afterRemoveTimes = interstitialAdsConfig.getAfterRemoveTimes()) != null) {
            maxRemoveTimes = afterRemoveTimes;
        } else {
            maxRemoveTimes = Integer.MAX_VALUE;
        }
        // True only on the single remove count equal to the threshold plus one, for example
        // threshold 3 shows at the fourth remove only; with no threshold set it adds one to
        // Integer.MAX_VALUE.
        if (removeCount == maxRemoveTimes + 1) {
            InterstitialAdsConfig interstitialAdsConfig2 = RemoteConfigRepository.INSTANCE.getInterstitialAdsConfig();
            if (lj0.d(interstitialAdsConfig2 != null ? interstitialAdsConfig2.getEnable() : null)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows the cached app open ad when nothing else is on screen; in every other path onFinished
     * runs at once. An empty cache starts a load first.
     */
    public final void showAppOpenAd(AnalyticsEvent event, bj.a_2<pi.l_2> onFinished) {
        r9.a_2 ad;
        Activity activity;
        if (isAppOpenAdsEnabled() && appOpenAd == null) {
            loadAppOpenAd(null);
        }
        // Blocked while another app open, interstitial or reward ad shows, when app open is
        // disabled, or with no foreground activity.
        if (isAppOpenAdsEnabled() && !appOpenShowing && !appOpenDisabled && !interstitialShowing && (ad = appOpenAd) != null && !rewardAdShowing && (activity = currentActivity) != null) {
            // Reload an app open ad that was loaded more than four hours ago
            if (new Date().getTime() - appOpenLoadTime > 14400000L) {
                loadAppOpenAd(null);
                if (onFinished != null) {
                    onFinished.c();
                    return;
                }
                return;
            } else {
                ad.a(new AppOpenShowCallback(onFinished, event));
                ad.b(activity);
                return;
            }
        }
        if (onFinished != null) {
            onFinished.c();
        }
    }

    /**
     * Shows the interstitial for a position, or calls onFinished at once when disabled or nothing
     * is cached.
     */
    public final void showInterstitialAd(Activity activity, AdsPosition adsPosition, bj.a_2<pi.l_2> onFinished) {
        z9.a_2 interstitialAd;
        if (!isInterstitialAdsEnabled()) {
            onFinished.c();
            return;
        }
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
        in.a_2.b_2 logger = in.a_2.a;
        logger.l("LogService");
        logger.a(message);
        // With the requested slot empty, only the remove and save slots are refilled, not the
        // position's own slot.
        if (interstitialAd == null) {
            if (onRemoveInterstitialAd == null) {
                loadInterstitialAd(AdsPosition.ON_REMOVE, null);
            }
            if (saveInterstitialAd == null) {
                loadInterstitialAd(AdsPosition.ON_SAVE, null);
            }
            onFinished.c();
            return;
        }
        // Analytics label: only ON_SAVE reports on_click_save, all other positions report
        // after_remove.
        String location = adsPosition == AdsPosition.ON_SAVE ? "on_click_save" : "after_remove";
        interstitialAd.b(new InterstitialShowCallback(onFinished, location, adsPosition));
        interstitialAd.d(activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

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

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(Activity activity) {
        // Unlike resume, start also tracks the splash screen as the current activity.
        currentActivity = activity;
        in.a_2.a.a("Activity: onActivityStarted %s", activity.getLocalClassName());
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(Activity activity) {
    }
}
