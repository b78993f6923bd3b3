/*
 * Stores each loaded native ad in the AdsService static field for the position this listener was
 * built with, then hands it to the shared AdsService.nativeAdCallback if one is set. A new ad
 * overwrites whatever ad that slot held.
 */
package ixvelio.app.remove.repository;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps a loaded native ad in the slot of its position and hands it to the caller's callback.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdsService.AdsPosition position;

    public NativeAdLoadedListener(AdsService.AdsPosition position) {
        this.position = position;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // Every position other than the four matched cases shares the saveNativeAd slot.
        switch (position) {
            case HOME:
                AdsService.homeNativeAd = nativeAd;
                break;
            case CONFIRM_EXIT:
                AdsService.exitNativeAd = nativeAd;
                break;
            case ANIME_STYLE:
                AdsService.animeStyleNativeAd = nativeAd;
                break;
            case IMAGE_PICKER:
                AdsService.imagePickerNativeAd = nativeAd;
                break;
            default:
                AdsService.saveNativeAd = nativeAd;
                break;
        }
        // The callback is read into a local once, so the null check and the call see the same
        // value.
        Function1<? super NativeAd, Unit> callback = AdsService.nativeAdCallback;
        if (callback != null) {
            callback.invoke(nativeAd);
        }
    }
}
